/*
 * Shows a full-screen newspaper image through a scene2d actor that wraps one Image. The
 * constructor starts it as a 1x1 image and, over 0.6 seconds, scales and moves it to cover the
 * screen while a sound plays. Fade slides it left, and showGameOver swaps in the game-over picture
 * and slides it back to the origin. act and draw only forward to the wrapped image, and dispose
 * frees what the constructor loaded.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Newspaper extends Actor {
    private Texture newspaperTexture;
    private Texture gameOverTexture;
    private Image newspaperImage;
    private Sound startShow;
    private GameManager gameManager;
    private int level; //pass the level to the constructor
    /**
     * True from construction until Fade is called; it flips as the slide starts, not when the
     * slide ends.
     */
    public boolean startVisible;
    public Newspaper(int level)
    {
        this.level=level;
        startVisible=true;
        gameManager=GameManager.getInstance();
        newspaperTexture=getNewsTextureByLevel();
        newspaperImage=new Image(newspaperTexture);
        startShow= Gdx.audio.newSound(Gdx.files.internal("data/newspaperStart.wav"));
        gameOverTexture=new Texture(Gdx.files.internal("parallax2/gameover.png"));
        newspaperImage.setPosition((gameManager.screen_width/2f)-1,(-gameManager.screen_height/2f)-1);
        float finalWidth=gameManager.screen_width;
        float finalHeight=gameManager.screen_height;
        // Scaling a 1x1 image by the screen size gives full size: on an 800x480 screen,
        // scaleTo(800, 480) ends at 800x480.
        newspaperImage.setSize(1,1);
        newspaperImage.setOrigin(newspaperImage.getImageHeight() / 2, newspaperImage.getImageHeight() / 2);
        ParallelAction enlargeAction = new ParallelAction(
                Actions.scaleTo(finalWidth, finalHeight, 0.6f),// Scala fino alle dimensioni dello schermo
                Actions.moveTo(0, 0, 0.6f)
        );
        newspaperImage.addAction(enlargeAction);
        //Start sound
        startShow.play(gameManager.getMusicVolume());
    }
    public void Fade()
    {
        newspaperImage.addAction(new SequenceAction(
                Actions.moveTo(-gameManager.getScreen_width()+10, 0, 0.5f),
                Actions.removeActor()
        ));
        //start exit sound
        startShow.play(gameManager.getMusicVolume());
        //start notification exit
        startVisible=false;
    }
    public void showGameOver()
    {
        // The scale reached on construction is kept, so the new texture also fills the screen once
        // it is back at the origin.
        newspaperImage.setDrawable(new TextureRegionDrawable(new TextureRegion(gameOverTexture)));
        newspaperImage.addAction(new SequenceAction(
                Actions.moveTo(0, 0, 0.5f)
        ));

    }
    @Override
    public void act(float delta)
    {
        // Without super.act, actions added to the Newspaper itself never run; only the image's
        // actions advance.
        newspaperImage.act(delta);
    }

    private Texture getNewsTextureByLevel()
    {
        switch (level)
        {
            case 2:
                return new Texture(Gdx.files.internal("parallax2/level2.png"));
            case 3:
                return new Texture(Gdx.files.internal("parallax2/level2.png"));

            default:
                return new Texture(Gdx.files.internal("parallax2/level2.png")); // Default texture
        }
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The image has no parent here, so it is drawn at its own position and this actor's
        // position has no effect.
        newspaperImage.draw(batch,parentAlpha);
    }
    // Dispose of textures to free up resources
    public void dispose() {
        newspaperTexture.dispose();
        gameOverTexture.dispose();
        startShow.dispose(); // Dispose of the sound
    }
}
