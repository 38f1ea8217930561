/*
 * Represents one collectable coin: a static circular Box2D body whose user data points back to the
 * coin, and an Image drawn in its place. On each call, scroll shifts the body left and snaps the
 * image to it. When the coin is collected, moveToBase animates the image to the top-left counter
 * corner, marks the coin for disposal and bumps the shared CoinsCounter. The set method puts the
 * coin back into use at a new spot.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Coin extends Actor {

    Body coinBody;
    final float COIN_RADIUS = 20;
    Image coinImage;
    private float screenHeight;
    /**
     * Set when the coin is collected and cleared by set, so a recycled coin becomes live again.
     */
    public boolean needDispose = false;
    private Texture texture;
    private World world;
    private float screenWidth;
    CoinsCounter cc;

    public Coin(World world, float width, float height, CoinsCounter cc) {
        this.world = world;
        this.screenWidth = width;
        this.screenHeight = height;
        // makeCoinBody runs before cc is assigned, and it does not touch the counter.
        makeCoinBody();
        this.cc = cc;
    }

    public void makeCoinBody() {
        texture = new Texture(Gdx.files.internal("particles/coin.png"));
        coinImage = new Image(texture);
        coinImage.setSize(COIN_RADIUS * 2, COIN_RADIUS * 2);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0, 0);

        coinImage.setPosition(0, 0);
        coinBody = world.createBody(bodyDef);

        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(COIN_RADIUS);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.2f;
        fixtureDef.friction = 0f;
        fixtureDef.restitution = 0f;
        coinBody.createFixture(fixtureDef);
        circleShape.dispose();
        // This user data is how CollusionManager recognises the coin. A hero-coin contact is
        // disabled in preSolve, so the hero passes through the coin.
        coinBody.setUserData(this);
    }

    public void moveToBase() {
        // The target is the top-left corner, x = 20 and y = screenHeight - 50, reached in 0.8
        // seconds; the body itself stays where it is.
        coinImage.addAction(Actions.moveTo(COIN_RADIUS, screenHeight - COIN_RADIUS * 2 - 10, 0.8f));
        needDispose = true;
        cc.addCoin();
    }

    public void scroll(float speed) {
        // A static body is moved with setTransform rather than by velocity, so speed is a distance
        // per call, not per second.
        coinBody.setTransform(coinBody.getPosition().x - speed, coinBody.getPosition().y, coinBody.getAngle());
        // Subtracting the radius turns the body's centre into the image's lower-left corner.
        coinImage.setPosition(coinBody.getPosition().x - COIN_RADIUS, coinBody.getPosition().y - COIN_RADIUS);
    }

    public float getXPos() {
        return coinBody.getPosition().x;
    }

    void set(float x, float y) {
        needDispose = false;
        // Only the body moves here; the image follows on the next scroll call.
        coinBody.setTransform(x, y, coinBody.getAngle());
    }

    @Override
    public void act(float delta) {
        coinImage.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        coinImage.draw(batch, parentAlpha);
    }

    public void dispose() {
        texture.dispose();
    }
}
