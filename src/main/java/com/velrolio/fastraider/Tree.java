/*
 * Draws one textured sprite as a scene2d actor at a position held in its own fields, rotated about
 * the bottom centre of its box. Callers move it left with scroll and can reuse the instance with
 * set, which swaps in a new texture. The actor owns its current texture, which dispose and set
 * both release.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Tree extends Actor{
    private Texture treeTexture;
    private Sprite treeSprite;
    /**
     * draw reads these fields rather than the sprite's own position, so a change from scroll shows
     * on the next draw.
     */
    private float width,height, xPos, yPos,angle;
    public boolean needDraw;

    public Tree(float xPos, float yPos, float width, float height, float angle, Texture treeTexture, boolean needDraw) {
        this.treeTexture = treeTexture;

        this.treeSprite = new Sprite(this.treeTexture);
        this.width = width;
        this.height = height;
        this.xPos = xPos;
        this.yPos = yPos;
        this.angle = angle;
        this.treeSprite.setPosition(this.xPos,this.yPos);
        this.needDraw = needDraw;
    }


    public void dispose(){
        this.treeTexture.dispose();
    }

    public void scroll(float velocity) {
        this.xPos -= velocity;
    }

    public void set(float xPos, float yPos, float width, float height, float angle, Texture treeTexture, boolean needDraw){
        this.treeTexture.dispose();
        this.treeTexture = treeTexture;

        this.width = width;
        this.height = height;
        this.xPos = xPos;
        this.yPos = yPos;
        this.angle = angle;
        this.treeSprite.setTexture(this.treeTexture);
        this.treeSprite.setPosition(this.xPos,this.yPos);
        this.needDraw = needDraw;
    }
    float getXPos(){
        return xPos;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Origin (width/2, 0) makes angle tilt the sprite about its bottom middle, with scale kept
        // at 1.
        batch.draw(treeSprite,xPos,yPos,width/2,0 ,width,height,1,1,angle);
    }


}
