/*
 * A collectible bonus: a static Box2D circle of radius 20 with a randomly chosen bonus texture
 * drawn over it. The body's user data points back at the item, and needDispose marks it as taken.
 * Items are reused rather than recreated: scroll shifts the body left on each call, and set moves
 * it to a new spot with a new random type and texture.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BonusItem extends Actor {

    private World world;
    private Texture texture;
    private Sprite bonusSprite;
    private Body bonusBody;

    private float BONUS_RADIUS = 20.0f;

    /**
     * Number of bonus textures; types run from 1 to this value.
     */
    private int BONUS_AMOUNT = 3; // количество бонусов
    public int bonusType;

    public boolean needDispose; // требуется ли удалить

    public BonusItem(World world, float startXPos, float startYPos) {
        this.world = world;
        needDispose = false;


        // получаем рандомный бонус
        int randomBonus = MathUtils.random(1, BONUS_AMOUNT);
        texture = new Texture(Gdx.files.internal("bonuses/bonus"
                + randomBonus + ".png"));
        bonusType = randomBonus;

        bonusSprite = new Sprite(texture);

        BodyDef bodyDef = new BodyDef();
        // A static body does not fall; it moves only through setTransform calls.
        bodyDef.type = BodyDef.BodyType.StaticBody; // движется или не движется
        bodyDef.position.set(startXPos, startYPos);
        bonusBody = world.createBody(bodyDef);

        CircleShape shapeBox = new CircleShape();
        shapeBox.setRadius(BONUS_RADIUS);


        FixtureDef boxFixtureDef = new FixtureDef(); // FixtureDef - if
        // necessary use fixtures
        boxFixtureDef.shape = shapeBox; // shape - circle
        boxFixtureDef.density = 0.2f; // density - plotnost
        boxFixtureDef.friction = 0f; // friction - trenie
        boxFixtureDef.restitution = 0f; // restitution - uprugost

        bonusBody.createFixture(boxFixtureDef);
        // The fixture keeps its own copy of the shape, so the shape can be freed once the fixture
        // exists.
        shapeBox.dispose();
        // Lets code that holds the body reach this item, for example to set needDispose.
        bonusBody.setUserData(this);
    }

    /**
     * Moves the body left by the given amount on each call, without scaling by frame time, and
     * keeps its y and angle.
     */
    public void scroll(float currentGameSpeed) {
        bonusBody.setTransform(bonusBody.getPosition().x - currentGameSpeed,
                bonusBody.getPosition().y, bonusBody.getAngle());
    }

    @Override
    public void clear() {
        // Only frees the texture; the sprite still refers to it until set installs a new one.
        texture.dispose();
    }

    public void dispose() {
        clear();

    }


    public float getXPos() {
        return bonusBody.getPosition().x;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Drawn 20 by 20 starting 10 below and left of the body, then scaled by 2 about its
        // centre, so the image covers 40 by 40 centred on the body, which is the circle's full
        // diameter.
        batch.draw(bonusSprite, bonusBody.getPosition().x - BONUS_RADIUS / 2,
                bonusBody.getPosition().y - BONUS_RADIUS / 2, BONUS_RADIUS / 2,
                BONUS_RADIUS / 2, BONUS_RADIUS, BONUS_RADIUS, 2F, 2F,
                bonusBody.getAngle() * MathUtils.radiansToDegrees);

    }

    void set(float xPos, float yPos) {
        // Frees the old texture first, then loads the file for a new random type and points the
        // sprite at it; the body keeps its angle.
        texture.dispose();
        bonusType = MathUtils.random(1, BONUS_AMOUNT);
        texture = new Texture(Gdx.files.internal("bonuses/bonus"
                + bonusType + ".png"));
        bonusBody.setTransform(xPos, yPos, bonusBody.getAngle());
        bonusSprite.setTexture(texture);
    }

}
