/*
 * Builds a three-part spinning saw hazard: one large kinematic circle in the Box2D world, with a
 * smaller circle touching it from above and from below, all drawn with the same saw texture, plus
 * two looping spark effects. The constructor creates every body, sprite and effect and places each
 * one relative to the large body's position. Each draw spins the bodies and renders each texture
 * rotated by its body's current angle, and dispose frees the texture and both effects. The saw is
 * drawn in the same units as the physics world, so a radius of 85 is also 85 batch units.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CircularSaw extends Actor {

    private World world;
    private GameManager gameManager;

    /**
     * Radius of the large saw in world units; the two small saws use half of it, 42.5.
     */
    private final float RAW_RADIUS = 85;
    private TextureRegion textureRegion;
    private Sprite sprite;
    private Sprite sprite2;
    private Sprite sprite3;

    /**
     * Only the large body is given user data; the two small bodies carry none.
     */
    Body body;
    Body body2;
    Body body3;

    ParticleEffect particleEffect;
    ParticleEffect particleEffect2;

    public CircularSaw(World world) {
        this.world = world;

        gameManager = GameManager.getInstance();

        textureRegion = new TextureRegion(new Texture(Gdx.files.internal("circ_saw.png")));
        sprite = new Sprite(textureRegion);
        sprite2 = new Sprite(textureRegion);
        sprite3 = new Sprite(textureRegion);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        // The large saw is centred on the left screen edge at x = 0, half way up the screen.
        bodyDef.position.set(0, gameManager.getScreen_height() / 2f);
        body = world.createBody(bodyDef);
        // The contact listener matches this string to tell the hero it has hit the boss.
        body.setUserData("saw1");
        FixtureDef fixtureDef = new FixtureDef();
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(RAW_RADIUS);
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        fixtureDef.restitution = 0.6f; // Make it bounce a little bit
        body.createFixture(fixtureDef);
        circleShape.dispose();

        BodyDef bodyDef2 = new BodyDef();
        bodyDef2.type = BodyDef.BodyType.KinematicBody;
        // The offset of 85 + 42.5 = 127.5 equals the sum of the two radii, so the small circle
        // just touches the big one from above.
        bodyDef2.position.set(body.getPosition().x, body.getPosition().y + RAW_RADIUS + RAW_RADIUS / 2);
        body2 = world.createBody(bodyDef2);
        FixtureDef fixtureDef2 = new FixtureDef();
        CircleShape circleShape2 = new CircleShape();
        circleShape2.setRadius(RAW_RADIUS / 2);
        fixtureDef2.shape = circleShape2;
        fixtureDef2.density = 0.5f;
        fixtureDef2.friction = 0.4f;
        fixtureDef2.restitution = 0.6f; // Make it bounce a little bit
        body2.createFixture(fixtureDef2);
        circleShape2.dispose();

        BodyDef bodyDef3 = new BodyDef();
        bodyDef3.type = BodyDef.BodyType.KinematicBody;
        // Mirrors the upper saw: 127.5 below the large centre, so it touches the big circle from
        // beneath.
        bodyDef3.position.set(body.getPosition().x, body.getPosition().y - RAW_RADIUS - RAW_RADIUS / 2);
        body3 = world.createBody(bodyDef3);
        FixtureDef fixtureDef3 = new FixtureDef();
        CircleShape circleShape3 = new CircleShape();
        circleShape3.setRadius(RAW_RADIUS / 2);
        fixtureDef3.shape = circleShape3;
        fixtureDef3.density = 0.5f;
        fixtureDef3.friction = 0.4f;
        fixtureDef3.restitution = 0.6f; // Make it bounce a little bit
        body3.createFixture(fixtureDef3);
        circleShape3.dispose();

        sprite.setPosition(body.getPosition().x - RAW_RADIUS, body.getPosition().y - RAW_RADIUS);
        sprite.setSize(RAW_RADIUS * 2, RAW_RADIUS * 2);

        sprite2.setPosition(body2.getPosition().x - RAW_RADIUS / 2, body2.getPosition().y - RAW_RADIUS / 2);
        sprite2.setSize(RAW_RADIUS, RAW_RADIUS);

        sprite3.setPosition(body3.getPosition().x - RAW_RADIUS / 2, body3.getPosition().y - RAW_RADIUS / 2);
        sprite3.setSize(RAW_RADIUS, RAW_RADIUS);

        // These opposite spins last only until the first draw call, which sets all three bodies to
        // 10.
        body.setAngularVelocity(1f);
        body2.setAngularVelocity(-1f);
        body3.setAngularVelocity(-1f);

        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("particles/spark.gpe"), Gdx.files.internal("particles"));
        // Only the first emitter is moved; these sparks start 5 units right of the large saw's
        // centre line, at its bottom edge.
        particleEffect.getEmitters().first().setPosition(body.getPosition().x+5, body.getPosition().y - RAW_RADIUS);
        particleEffect.start();

        particleEffect2 = new ParticleEffect();
        particleEffect2.load(Gdx.files.internal("particles/spark.gpe"), Gdx.files.internal("particles"));
        // The upper small saw's sparks sit at the lower-left corner of its square, 42.5 left of
        // and below its centre, shifted 5 to the right.
        particleEffect2.getEmitters().first().setPosition(body2.getPosition().x - RAW_RADIUS / 2 + 5, body2.getPosition().y - RAW_RADIUS / 2);
        particleEffect2.start();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Angular velocity is set to 10 radians per second on every frame, so after the first draw
        // all three saws turn in the same direction at the same rate.
        body.setAngularVelocity(10f);
        body2.setAngularVelocity(10f);
        body3.setAngularVelocity(10f);
        // The effects advance by the frame's elapsed time here, inside draw, because this actor
        // has no act override.
        particleEffect.update(Gdx.graphics.getDeltaTime());
        particleEffect2.update(Gdx.graphics.getDeltaTime());

        // Sprite extends TextureRegion, so this overload uses only its region. The corner, the
        // rotation origin at the centre (85, 85), the 170 by 170 size and the angle all come from
        // the arguments, with the body's radians converted to the degrees the batch expects.
        batch.draw(sprite,
                body.getPosition().x - RAW_RADIUS,
                body.getPosition().y - RAW_RADIUS,
                RAW_RADIUS,
                RAW_RADIUS,
                RAW_RADIUS * 2,
                RAW_RADIUS * 2,
                1,
                1,
                body.getAngle() * MathUtils.radiansToDegrees);

        // Same pattern at half size: an 85 by 85 square turning about (42.5, 42.5).
        batch.draw(sprite2,
                body2.getPosition().x - RAW_RADIUS / 2,
                body2.getPosition().y - RAW_RADIUS / 2,
                RAW_RADIUS / 2,
                RAW_RADIUS / 2,
                RAW_RADIUS,
                RAW_RADIUS,
                1,
                1,
                body2.getAngle() * MathUtils.radiansToDegrees);

        batch.draw(sprite3,
                body3.getPosition().x - RAW_RADIUS / 2,
                body3.getPosition().y - RAW_RADIUS / 2,
                RAW_RADIUS / 2,
                RAW_RADIUS / 2,
                RAW_RADIUS,
                RAW_RADIUS,
                1,
                1,
                body3.getAngle() * MathUtils.radiansToDegrees);

        particleEffect.draw(batch);
        particleEffect2.draw(batch);
        // Resetting a finished effect starts it again, so the sparks loop for as long as the saw
        // is drawn.
        if (particleEffect.isComplete()) particleEffect.reset();
        if (particleEffect2.isComplete()) particleEffect2.reset();
    }

    public void dispose() {
        // All three sprites share this one texture, so it is disposed only once.
        textureRegion.getTexture().dispose();
        particleEffect.dispose();
        particleEffect2.dispose();
    }

}
