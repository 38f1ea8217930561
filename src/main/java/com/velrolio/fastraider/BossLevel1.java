/*
 * Puts an animated boss on a static Box2D box and draws the current walk frame over it. The
 * constructor builds the body first, then loads the atlas named by atlasPath under parallax2/boss
 * and makes a looping animation from the regions RUN0 to RUN6. draw advances the animation time
 * unless isPaused is set. setPosAndAngle moves the body to the given point plus a fixed offset.
 * dispose frees the atlas.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Класс с анимированным изображением Босса
 */

public class BossLevel1 extends Actor{

    Body bossBody;
    /**
     * Box dimensions in world units; the physics box ends up twice boss_height tall because
     * setAsBox takes half-extents.
     */
    static final float boss_width = 90.f;
    static final float boss_height = 100.f;
    /**
     * Set on the fixture, but Box2D ignores mass for a static body, so it does not affect motion.
     */
    float bossDensity = 20f;

    private TextureAtlas bossTextureAtlas;
    private Animation<TextureRegion> bossWalkAnimation;
    private float stateTime;

    World world;

    float xBossPos;
    float yBossPos;
    float angle;
    public String atlasPath;

    public boolean isPaused;

    public BossLevel1(World world, float xBossPos, float yBossPos, String atlasPath) {
        this.world = world;
        this.xBossPos = xBossPos;
        this.yBossPos = yBossPos;
        this.angle = 0;

        this.isPaused = false;
        this.atlasPath = atlasPath;
        createPhysicsBody();
        createAnimation();
    }

    private void createAnimation() {
        bossTextureAtlas = new TextureAtlas(Gdx.files.internal("parallax2/boss/" + atlasPath));
        TextureRegion[] walkanim = new TextureRegion[7];
        // Seven regions at 0.1 seconds each give a loop of 0.7 seconds.
        for(int i = 0; i <= 6; i++){
            walkanim[i] = bossTextureAtlas.findRegion("RUN" + i);
        }

        bossWalkAnimation = new Animation<TextureRegion>(0.1f, walkanim);

        stateTime = 0f;
    }

    private void createPhysicsBody() {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody; // движется или не движется
        bodyDef.position.set(xBossPos, yBossPos);
        bossBody = world.createBody(bodyDef);

        PolygonShape shapeBox = new PolygonShape();


        // Half-width 45 and half-height 100, so the box is 90 wide and 200 tall, centred on the
        // body position.
        shapeBox.setAsBox(boss_width / 2, boss_height); // устанавливаем размеры
        // прямоугольника



        FixtureDef boxFixtureDef = new FixtureDef(); // FixtureDef - if
        // necessary use fixtures
        boxFixtureDef.shape = shapeBox; // shape - rectangle
        boxFixtureDef.density = bossDensity; // density - plotnost
        boxFixtureDef.friction = 0f; // friction - trenie
        boxFixtureDef.restitution = 0f; // restitution - uprugost

        bossBody.createFixture(boxFixtureDef);
        // The user data is a fixed string rather than this object, so any code reading it gets the
        // same tag for every boss instance.
        bossBody.setUserData("troll_level2");

        shapeBox.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Uses the global frame time rather than a delta passed to act; while paused, the frame
        // stays fixed.
        if (!isPaused)
            stateTime += Gdx.graphics.getDeltaTime();



        // получаем анимированное изображение
        TextureRegion currentFrame = bossWalkAnimation.getKeyFrame(stateTime, true);

        // Drawn 110 by 100 starting 45 left of and 100 below the body centre, which is the bottom
        // of the box, then scaled by 2.1 about a point 45 right and 10 up from that corner; the
        // rotation is the body angle times 1.5.
        batch.draw(currentFrame, bossBody.getPosition().x
                        - boss_width / 2, bossBody.getPosition().y - boss_height,
                boss_width / 2, boss_height / 10, boss_width + 20, boss_height, 2.1F, 2.1F,
                bossBody.getAngle() * 1.5f);


    }

    public void setPosAndAngle(float xBossPos, float yBossPos, float angle) {
        this.xBossPos = xBossPos;
        this.yBossPos = yBossPos;
        this.angle = angle;

        // The body is centred 45 right of and 80 above the given point, so (100, 50) puts it at
        // (145, 130); the stored fields keep the raw arguments.
        bossBody.setTransform(xBossPos + boss_width / 2,
                yBossPos + boss_height - 20,
                angle);
    }

    public void dispose() {
        // Frees the atlas textures; the animation's regions point into them and must not be drawn
        // afterwards.
        bossTextureAtlas.dispose();
    }

}
