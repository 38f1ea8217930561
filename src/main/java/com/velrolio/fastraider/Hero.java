/*
 * Builds and drives the player: a circular hero body with a chain of rope segments and a bag
 * hanging below it, all joined in a Box2D world and drawn as one actor. The constructor picks a
 * random hero atlas from the saved preferences. It creates the bodies in order (hero, rope, bag)
 * and joins each pair with joints. It also loads sprites and particle effects chosen by the
 * location number. Each draw call both renders and steers the chain, using the shared fields down,
 * currVel and the timers, while collision callbacks change lives through HeroLifes and can set
 * isGameOver.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;

public class Hero extends Actor {
    /**
     * These sizes go to setAsBox, which takes half extents, so a rope segment box is 4 by 12 and
     * the bag 60 by 40. draw uses the same values as sprite sizes at scale 2, so the sprites match
     * the boxes.
     */
    private float ROPE_WIDTH = 2;
    private float ROPE_HEIGHT = 6;
    private float BAG_WIDTH = 30;
    private float BAG_HEIGHT = 20;
    private float HERO_RADIUS = 30;
    /**
     * With 10, the loop runs i = 1..9: eight rope segments plus the bag, so bodies ends with ten
     * entries.
     */
    private float ROPE_LENGTH = 10;
    private final float heroVelocity = 500 * 0.6f;
    private final float HERO_DENSITY = 0.1f;
    private final float BAG_DENSITY = 0.1f;
    public boolean isStartScreenShow = true;
    public boolean isGameOver = false;
    /**
     * Read on every draw: when true the hero and rope are lifted and the flap sound plays,
     * otherwise the bag is pushed down. Nothing in this class sets it.
     */
    boolean down = false;
    /**
     * Horizontal velocity forced onto every body except the hero in draw. It is 0 normally and
     * 3500 after applyBonus, until the 0.7 s check zeroes it.
     */
    float currVel = 0;
    /**
     * Counts up on every draw and is not reset by applyBonus, so a boost lasts anywhere up to 0.7
     * s depending on where this timer stands.
     */
    float speedUpTime = 0;
    boolean isSpeedUp = false;
    /**
     * Reset by applyBonus. isSpeedUp is cleared once this passes 0.8 s.
     */
    float animationTime = 0;
    /**
     * Time since the last flap sound, used to space out repeats while down is held.
     */
    float playTime = 0;

    World world;
    private HeroLifes heroLifes;
    /**
     * Here this only freezes the hero animation. Physics steering in draw still runs.
     */
    public boolean isPaused;
    private EnemyScroller es;
    private GameManager gameManager;

    private TextureAtlas heroAtlas;
    public Sound bigSaw;
    public Sound bigSaw2;
    public Sound bigSaw3;
    public Sound bigSaw4;
    private Sound flapSound;
    private Animation<TextureRegion> walkAnimation;
    private float stateTime;

    public Hero(World world, HeroLifes heroLifes, int currLocation, EnemyScroller es) {
        this.world = world;

        this.heroLifes = heroLifes;
        this.isPaused = false;
        this.es = es;
        gameManager = GameManager.getInstance();



        // HERO SELECTION
        Preferences myPrefs = Gdx.app.getPreferences("myGamePrefs");
        // Preferences.getString returns an empty string for a missing key. The value is a
        // semicolon-separated list of atlas paths.
        String availHeroString = myPrefs.getString("AvailHrs");

        Array <String> availHeroesAtlases = new Array<String>();
        String[] availHeroesStrings = null;
        // First run: fall back to the first hero and save it so the key exists next time.
        if (availHeroString.equals("")) {
            availHeroesAtlases.add("hero/hero1.atlas");
            myPrefs.putString("AvailHrs", "hero/hero1.atlas;");
            myPrefs.flush();
        } else {
            // split drops trailing empty strings, so "hero/hero1.atlas;" yields exactly one entry.
            availHeroesStrings = availHeroString.split(";");
            for (int i = 0; i < availHeroesStrings.length; i++) {
                availHeroesAtlases.add(availHeroesStrings[i]);
            }
        }

        // MathUtils.random(int, int) includes both ends, so each available hero is equally likely.
        int numSelectedHero = MathUtils.random(0, availHeroesAtlases.size - 1);
        String heroAtlasString = availHeroesAtlases.get(numSelectedHero);

        heroAtlas = new TextureAtlas(Gdx.files.internal(heroAtlasString));
        availHeroesAtlases.clear();


        bigSaw = Gdx.audio.newSound(Gdx.files.internal("sound/troll_collide.wav"));
        bigSaw2 = Gdx.audio.newSound(Gdx.files.internal("sound/hurt2.wav"));
        bigSaw3 = Gdx.audio.newSound(Gdx.files.internal("sound/hurt3.wav"));
        bigSaw4 = Gdx.audio.newSound(Gdx.files.internal("sound/hurt4.wav"));
        flapSound = Gdx.audio.newSound(Gdx.files.internal("sound/flap.wav"));
        // Every region of the atlas, in atlas order, becomes a frame shown for 0.055 s; draw loops
        // it.
        walkAnimation = new Animation<TextureRegion>(0.055f, heroAtlas.getRegions());
        stateTime = 0f;

        // First we create a body definition
        BodyDef bodyDef = new BodyDef();
        // We set our body to dynamic, for something like ground which doesnt move we would set it to StaticBody
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Set our body's starting position in the world
        bodyDef.position.set(gameManager.getScreen_width() / 2f, gameManager.getScreen_height() / 2f + 70);

        // Create our body in the world using our body definition
        body = world.createBody(bodyDef);

        // Create a circle shape and set its radius to HERO_RADIUS
        CircleShape circle = new CircleShape();
        circle.setRadius(HERO_RADIUS);

        // Create a fixture definition to apply our shape to
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circle;
        fixtureDef.density = HERO_DENSITY;
        fixtureDef.friction = 0.9f;
        fixtureDef.restitution = 0.0F;

        // Create our fixture and attach it to the body
        body.createFixture(fixtureDef);

        // Remember to dispose of any shapes after you're done with them!
        // BodyDef and FixtureDef don't need disposing, but shapes do.
        circle.dispose();

        // The hero body carries the Hero itself as user data, while the bag carries a BagCollusion
        // wrapper, so code reading user data can tell the two bodies apart.
        body.setUserData(this);
        // Physics never spins the hero. Its tilt comes only from setTransform in draw.
        body.setFixedRotation(true);

        bodies = new ArrayList<Body>();
        bodies.add(body);

        // Rope starts one segment below the hero's bottom edge: for a hero at y 400, the first
        // segment is at 364, then 358, 352, down to 322 for the eighth.
        float currY = body.getPosition().y - HERO_RADIUS - ROPE_HEIGHT;
        for (int i = 1; i < ROPE_LENGTH; i++) {
            // The last pass (i = 9) builds the bag instead of a rope segment.
            if (i != ROPE_LENGTH - 1) {
                bodies.add(createRopeBody(world, body.getPosition().x, currY, ROPE_WIDTH, ROPE_HEIGHT, BodyDef.BodyType.DynamicBody));
                currY = currY - ROPE_HEIGHT;
            } else {
                // Now we create a BodyDef
                BodyDef bodyDef2 = new BodyDef();
                // Set the type to dynamic
                bodyDef2.type = BodyDef.BodyType.DynamicBody;
                // Set its world position
                bodyDef2.position.set(body.getPosition().x, body.getPosition().y - ROPE_HEIGHT * ROPE_LENGTH - BAG_HEIGHT);
                // The bag sits ROPE_HEIGHT*ROPE_LENGTH+BAG_HEIGHT below the hero centre: 400-60-20
                // = 320 for a hero at 400.
                bodyDef2.angle = 0;

                // Create a body from the defintion and add it to the world

                bag = world.createBody(bodyDef2);

                bodies.add(bag);
                // Wrapping the Hero lets contact handling reach the hero from the bag while still
                // knowing it was the bag that was hit.
                bag.setUserData(new BagCollusion(this));

                // Now we create a polygon shape for our rectangle
                PolygonShape rectShape = new PolygonShape();
                rectShape.setAsBox(BAG_WIDTH, BAG_HEIGHT);

                // Create a fixture definition to apply our shape to
                FixtureDef fixtureDef2 = new FixtureDef();
                fixtureDef2.shape = rectShape;
                fixtureDef2.density = BAG_DENSITY;
                fixtureDef2.friction = 0.8f;
                fixtureDef2.restitution = 0.4f; // Make it bounce a little bit

                // Create our fixture and attach it to the body
                bag.createFixture(fixtureDef2);

                rectShape.dispose();
                currY = currY - BAG_HEIGHT;
            }//инициализация конца цепи
            // Pins each body to the previous one. initialize derives anchors from a world point,
            // and the localAnchor sets below then overwrite them.
            RevoluteJointDef jointDef = new RevoluteJointDef();
            jointDef.initialize(bodies.get(i - 1), bodies.get(i), new Vector2(bodies.get(i - 1).getPosition().x,
                    bodies.get(i - 1).getPosition().y - ROPE_HEIGHT - 2));
            // Anchor offsets depend on the pair: hero to first segment uses half the hero radius,
            // the last pair uses half the bag height, and the others use half a segment height.
            if (i == 1) {
                jointDef.localAnchorA.set(0, -HERO_RADIUS / 2);
                jointDef.localAnchorB.set(0, HERO_RADIUS / 2);
            } else if (i == ROPE_LENGTH - 1) {
                jointDef.localAnchorA.set(0, -BAG_HEIGHT / 2);
                jointDef.localAnchorB.set(0, BAG_HEIGHT / 2);
                jointDef.lowerAngle = 0;
                jointDef.upperAngle = 0;
            } else {
                jointDef.localAnchorA.y = -ROPE_HEIGHT / 2;
                jointDef.localAnchorB.y = ROPE_HEIGHT / 2;
            }

            // No limit and no motor, so each link swings freely around its pin.
            jointDef.enableLimit = false;
            jointDef.enableMotor = false;
            jointDef.maxMotorTorque = 0;
            jointDef.motorSpeed = 0;
            world.createJoint(jointDef);

            if (i >= 1) {

                // Keeps consecutive bodies ROPE_HEIGHT apart. In Box2D, frequencyHz 0 makes the
                // distance joint rigid rather than springy.
                DistanceJointDef distanceJointDef = new DistanceJointDef();
                distanceJointDef.initialize(bodies.get(i - 1), bodies.get(i), bodies.get(i - 1).getPosition(), bodies.get(i).getPosition());
                distanceJointDef.localAnchorA.set(0, -ROPE_HEIGHT / 2);
                distanceJointDef.localAnchorB.set(0, ROPE_HEIGHT / 2);
                distanceJointDef.length = ROPE_HEIGHT;
                distanceJointDef.bodyA = bodies.get(i - 1);
                distanceJointDef.bodyB = bodies.get(i);
                distanceJointDef.frequencyHz = 0;
                distanceJointDef.dampingRatio = 0;

                world.createJoint(distanceJointDef);
            }

        }

        // Location number picks the bag and rope art. Locations not listed get the default chest
        // and rope.
        switch (currLocation) {
            case 2:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("rope.png")));
                break;
            case 5:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest5.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("parallax5/enemies/ropeChain.png")));
                break;
            case 6:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("parallax5/enemies/ropeChain.png")));
                break;
            case 7:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest7.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("parallax7/enemies/ropeChain.png")));
                break;
            case 8:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest8.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("parallax8/enemies/ropeChain.png")));
                break;
            case 10:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest10.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("rope.png")));
                break;
            case 11:
            case 12:
            case 13:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest11.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("parallax5/enemies/ropeChain.png")));
                break;
            default:
                bagSprite = new Sprite(new Texture(Gdx.files.internal("hero/chest.png")));
                ropeSprite = new Sprite(new Texture(Gdx.files.internal("rope.png")));
                break;
        }

        // Always updated in draw but only drawn while a speed-up is active.
        wind = new ParticleEffect();
        wind.load(Gdx.files.internal("particles/wind"), Gdx.files.internal("particles"));
        wind.start();

        bagDamage = new ParticleEffect();
        // The bag effect also follows the location; unlisted locations get the coins effect.
        switch (currLocation){
            case (1):{
                bagDamage.load(Gdx.files.internal("particles/coins_particle"), Gdx.files.internal("particles"));
                break;
            }
            case (2):{
                bagDamage.load(Gdx.files.internal("particles/coins_particle"), Gdx.files.internal("particles"));
                break;
            }
            case (5):{
                bagDamage.load(Gdx.files.internal("particles/fireDrop.party"), Gdx.files.internal("particles"));
                break;
            }
            case (7):{
                bagDamage.load(Gdx.files.internal("particles/sweet"), Gdx.files.internal("particles"));
                break;
            }
            case (8):{
                bagDamage.load(Gdx.files.internal("particles/notes"), Gdx.files.internal("particles"));
                break;
            }
            case (10):{
                bagDamage.load(Gdx.files.internal("particles/crowl"), Gdx.files.internal("particles"));
                break;
            }
            case (11):
            case (12):
            case (13):{
                bagDamage.load(Gdx.files.internal("particles/waterDrops"), Gdx.files.internal("particles"));
                break;
            }
            default:{
                bagDamage.load(Gdx.files.internal("particles/coins_particle"), Gdx.files.internal("particles"));
                break;
            }
        }

        // Plays once at creation; applyBagCollusion restarts it on each bag hit.
        bagDamage.start();
        // The bag falls twenty times harder than normal gravity, which keeps the chain hanging
        // taut below the hero.
        bag.setGravityScale(20);


    }


    /**
     * Order matters to draw: index 0 is the hero, 1 to size-2 are rope segments, and the last
     * entry is the bag.
     */
    private ArrayList<Body> bodies;
    Body body;
    Body bag;
    Sprite bagSprite;

    Sprite ropeSprite;

    ParticleEffect wind;
    ParticleEffect bagDamage;

    /**
     * Plays each enemy's death and stops it dealing damage, then 0.3 s later marks all enemies
     * dead. With a repeat count of 0, Timer runs the task once, so the 1 s interval never applies.
     */
    public void killAll() {
        for (Enemy e : es.enemiesOnScreen) {
            e.playDead();
            e.CanDamage = false;
        }
        Timer.Task task = new Timer.Task() {
            @Override
            public void run() {
                disposeAllEnemies();
            }
        };
        Timer.schedule(task, 0.3f, 1, 0);

    }

    /**
     * Reads the list when the timer fires, so enemies added during the 0.3 s delay are marked dead
     * too.
     */
    private void disposeAllEnemies() {
        for (Enemy e : es.enemiesOnScreen) {
            e.dead = true;
        }
    }


    /**
     * Sensor fixtures report contacts but produce no collision response, so segments never push
     * against enemies or each other.
     */
    public static Body createRopeBody(World world, float x, float y, float width, float height, BodyDef.BodyType bodyType) {
        BodyDef ropeBodyDef = new BodyDef();
        ropeBodyDef.type = bodyType;
        ropeBodyDef.position.set(x, y);
        ropeBodyDef.angle = 0;
        Body ropeBody = world.createBody(ropeBodyDef);
        PolygonShape ropeRectShape = new PolygonShape();
        ropeRectShape.setAsBox(width, height);
        FixtureDef ropeFixDef = new FixtureDef();
        ropeFixDef.shape = ropeRectShape;
        ropeFixDef.density = 2.0f;
        ropeFixDef.restitution = 0.0f;
        ropeFixDef.friction = 0.0f;
        ropeFixDef.isSensor = true;
        ropeBody.createFixture(ropeFixDef);
        ropeRectShape.dispose();
        return ropeBody;
    }

    /**
     * Sets every body's x to the given value, not adds it, keeping each y and angle, so the whole
     * chain snaps to one vertical line.
     */
    public void transformX(float speedOffsetX) {
        for (int i = 0; i < bodies.size(); i++)
            bodies.get(i).setTransform(speedOffsetX, bodies.get(i).getPosition().y, bodies.get(i).getAngle());
    }

    /**
     * The sound plays even on the fatal hit. DecLife never goes below 0, so later hits keep
     * returning 0 and calling gameOver again.
     */
    public void collidedBoss() {
        if (heroLifes.DecLife() == 0) {
            gameOver();
        }
        bigSaw.play(gameManager.getSoundVolume());
    }

    /**
     * Gives the rope and bag a burst of speed and turns on the wind effect. The timers in draw end
     * both.
     */
    public void applyBonus() {
        currVel = 3500f;
        isSpeedUp = true;
        animationTime = 0;
    }

    public void addLifeBonus() {
        heroLifes.IncLife();
    }

    /**
     * Same life handling as collidedBoss, without the sound.
     */
    public void collusionWithEnemy() {
        if (heroLifes.DecLife() == 0) {
            gameOver();
        }
    }

    public void applyBagCollusion() {
        bagDamage.start();
    }

    /**
     * An inner class, so each instance is tied to its Hero; the field exposes that Hero to whoever
     * reads the bag's user data.
     */
    public class BagCollusion {
        public Hero hero;
        public BagCollusion(Hero h) {
            hero = h;
        }
    }

    /**
     * Only sets the flag; no bodies, sounds or timers are stopped here.
     */
    public void gameOver() {
        isGameOver = true;
    }

    /**
     * Besides rendering, each call moves bodies, sets velocities, applies impulses and advances
     * timers by Gdx.graphics.getDeltaTime, so the chain's behaviour depends on draw running once
     * per frame.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {

        //////PARTICLES ON HERO
        wind.getEmitters().first().setPosition(body.getPosition().x - HERO_RADIUS, body.getPosition().y - HERO_RADIUS / 2);
        // Effects advance every frame whether or not they are drawn.
        wind.update(Gdx.graphics.getDeltaTime());

        //////PARTICLES ON BAG
        bagDamage.getEmitters().first().setPosition(bag.getPosition().x - BAG_WIDTH / 2, bag.getPosition().y - BAG_HEIGHT / 2);
        bagDamage.update(Gdx.graphics.getDeltaTime());

        //////ROTATION
        if (down) {
            //////rotate the Hero
            if (bodies.get(0).getAngle() != 0.1f)
                bodies.get(0).setTransform(bodies.get(0).getPosition().x, bodies.get(0).getPosition().y + 6, 0.2f);

            //////go down elements of chain
            for (int i = 1; i < bodies.size() - 1; i++) {
                // Rope segments rise 6 units per frame together with the hero. The bag is left out
                // and follows through the joints.
                bodies.get(i).setTransform(bodies.get(i).getPosition().x, bodies.get(i).getPosition().y + 6, bodies.get(i).getAngle());
            }

            // The animation advances only while down is held and the game is not paused.
            if (!isPaused) stateTime += Gdx.graphics.getDeltaTime();
        } else {
            //////rotate the hero
            if (bodies.get(0).getAngle() != -0.1f)
                bodies.get(0).setTransform(bodies.get(0).getPosition().x, bodies.get(0).getPosition().y, -0.2f);
            // An impulse of 80 times the mass adds 80 units of downward speed to the bag on every
            // frame the hero is not rising.
            bag.applyLinearImpulse(new Vector2(0, - 80 * bag.getMass()), bag.getWorldCenter(), true);
        }


        //////SPEED UP
        for (int i = 1; i < bodies.size(); i++)
            bodies.get(i).setLinearVelocity(currVel, bodies.get(i).getLinearVelocity().y);


        // Wind is drawn only while the speed-up flag is set.
        if (isSpeedUp)
            wind.draw(batch);

        speedUpTime += Gdx.graphics.getDeltaTime();
        animationTime += Gdx.graphics.getDeltaTime();
        // Every 0.7 s of accumulated time the boost speed is dropped: if applyBonus ran when this
        // stood at 0.5, the boost lasts only 0.2 s.
        if (speedUpTime > 0.7f) {
            speedUpTime = 0;
             currVel = 0;
        }

        // Clears the speed-up flag 0.8 s after applyBonus reset animationTime.
        if (animationTime > 0.8f) {
            isSpeedUp = false;
            animationTime = 0;
        }


        //////FLAP SOUND
        if (down) {
            // Throttles the flap to about once per 0.15 s, e.g. every tenth frame at 60 fps.
            if (playTime > 0.15f) {
                flapSound.play(gameManager.getSoundVolume());
                playTime = 0;
            }
        }
        // Accumulates even while not held, so the first frame of a new press plays the flap at
        // once.
        playTime += Gdx.graphics.getDeltaTime();



        // Bag particles are drawn before the sprites, so they appear behind the chain. The hero
        // frame that follows is 30 units scaled by 2.5 about its centre, so it shows 75 wide,
        // shifted 10 below the body.
        bagDamage.draw(batch);

        //////DRAW CHAIN
        batch.draw(walkAnimation.getKeyFrame(stateTime, true), bodies.get(0).getPosition().x - HERO_RADIUS / 2, bodies.get(0).getPosition().y - HERO_RADIUS / 2 - 10,
                HERO_RADIUS / 2, HERO_RADIUS / 2, HERO_RADIUS, HERO_RADIUS, 2.5f, 2.5f, bodies.get(0).getAngle() * MathUtils.radiansToDegrees);
        // Rope sprites use the body position as their lower-left corner rather than centring on it
        // as the hero and bag do.
        for (int i = 1; i < bodies.size() - 1; i++) {
            batch.draw(ropeSprite, bodies.get(i).getPosition().x, bodies.get(i).getPosition().y, ROPE_WIDTH / 2,
                    ROPE_HEIGHT / 2, ROPE_WIDTH, ROPE_HEIGHT, 2f, 2f, bodies.get(i).getAngle() * MathUtils.radiansToDegrees);
        }
        // The last body in the list is the bag, drawn centred at scale 2 to match its 60 by 40
        // box.
        batch.draw(bagSprite, bodies.get(bodies.size() - 1).getPosition().x - BAG_WIDTH / 2, bodies.get(bodies.size() - 1).getPosition().y - BAG_HEIGHT / 2,
                BAG_WIDTH / 2, BAG_HEIGHT / 2, BAG_WIDTH, BAG_HEIGHT, 2f, 2f, bodies.get(bodies.size() - 1).getAngle() * MathUtils.radiansToDegrees);

    }

    /**
     * Frees the atlas, sounds, sprite textures and particle effects loaded in the constructor.
     */
    public void dispose() {
        heroAtlas.dispose();
        // Each sound is stopped before it is disposed so no playing instance outlives it.
        bigSaw.stop();
        bigSaw.dispose();

        bigSaw2.stop();
        bigSaw2.dispose();

        bigSaw3.stop();
        bigSaw3.dispose();

        bigSaw4.stop();
        bigSaw4.dispose();

        flapSound.stop();
        flapSound.dispose();

        // The sprite textures were created in the constructor, so this actor owns them.
        bagSprite.getTexture().dispose();
        ropeSprite.getTexture().dispose();
        wind.dispose();
        bagDamage.dispose();
    }



    public void newGame() {
    }


}
