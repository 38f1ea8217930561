/*
 * An Actor that pairs a static Box2D box body with sprite animations and a death sound. The
 * constructor loads the level's idle atlas plus shared attack and death atlases and places a body
 * of random size at the given point. scroll moves the body by hand each frame and advances the
 * animation clock, which draw then reads together with the body's position. play methods swap the
 * current animation and reset the clock. set puts a used enemy back in its idle state for reuse,
 * and dispose releases the loaded assets.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class Enemy  extends Actor {
	private float ROPE_WIDTH = 4f;
	private float ROPE_HEIGHT = 9f;
	private float ROPE_LENGTH = 7f;
	private float WEAPON_WIDTH = 15f;
	private float WEAPON_HEIGHT = 15f;

	private final float ENEMY_DENSITY = 0.5f;
	private final float WEAPON_DENSITY = 0.3f;
	
	private Body enemyPhysicsWeapon;
	/**
	 * Vertical step added to y on every scroll call; it is -1, 0 or 1 and starts at 1, so a fresh
	 * enemy drifts upward until scroll first re-rolls it.
	 */
	int factor = 1;
	
	
	private Sprite ropeSprite, weaponSprite;

	private World world;
	private GameManager gameManager;
	private int level;
	/**
	 * Public flags that callers change directly; the constructor and set reset them to true and
	 * false, and EnemyScroller respawns any enemy whose dead flag is true.
	 */
	public boolean CanDamage, dead;
	
	Sound deadSound;

	private TextureAtlas enemyAtlas;
	private Animation<TextureRegion> enemyAnimation;
	/**
	 * Seconds into currentAnimation; only scroll advances it and only the play methods reset it,
	 * so set keeps the clock running into the looping idle animation.
	 */
	private float stateTime;

	private TextureAtlas attackAtlas; 
	private Animation<TextureRegion> attackAnimation;

	private TextureAtlas deadAtlas; 
	private Animation<TextureRegion> deadAnimation;

	private Animation<TextureRegion> currentAnimation;

	private Body enemyPhysicsBody;
	/**
	 * Half-extent of the physics box and also the side of the drawn region; it is an integer value
	 * from 17 to 32.
	 */
	private float ENEMY_RADIUS;

	private Array<Joint> joints;
	/**
	 * Index 0 holds the main body, which getXPos and draw read; set moves every entry.
	 */
	private Array<Body> bodies;

	public Enemy(World world, int level, float x, float y) {
		this.world = world;
		this.gameManager = GameManager.getInstance();
		this.level = level;

		enemyAtlas = getEnemyAtlasByLevel();
		CanDamage = true;
		dead = false;
		deadSound = Gdx.audio.newSound(Gdx.files.internal("sound/ememy_hurt1.wav"));
		// 0.07 seconds per frame, stepping through the atlas regions in the order the atlas lists
		// them.
		this.enemyAnimation = new Animation<>(0.07f, enemyAtlas.getRegions());
		enemyAnimation.setPlayMode(Animation.PlayMode.LOOP);
		stateTime = 0;
		attackAtlas = new TextureAtlas(Gdx.files.internal("parallax2/enemies/attack.atlas"));
		attackAnimation = new Animation<>(0.08f, attackAtlas.getRegions());
		deadAtlas = new TextureAtlas(Gdx.files.internal("parallax2/enemies/dead.atlas"));
		deadAnimation = new Animation<>(0.1f, deadAtlas.getRegions());
		currentAnimation = enemyAnimation;

		FixtureDef fixDef = new FixtureDef();

		BodyDef bodDef = new BodyDef();
		// A static body is not moved by gravity or collisions, so its position changes only
		// through setTransform in scroll and set.
		bodDef.type = BodyDef.BodyType.StaticBody;
		bodDef.position.set(x, y);
		enemyPhysicsBody = world.createBody(bodDef);
		PolygonShape poly = new PolygonShape();
		// MathUtils.random with ints includes both ends, so this gives 17 to 32; setAsBox takes
		// half sizes, so a value of 32 makes a 64 by 64 box.
		ENEMY_RADIUS = 22+MathUtils.random(-5, 10);
		poly.setAsBox(ENEMY_RADIUS, ENEMY_RADIUS);
		fixDef.shape = poly;
		fixDef.density = ENEMY_DENSITY;
		fixDef.friction = 0.3f;
		fixDef.restitution = 0.1f;
		enemyPhysicsBody.createFixture(fixDef);
		// The fixture keeps its own copy of the shape, so the PolygonShape's native memory can be
		// freed right after createFixture.
		poly.dispose();
		// Lets code that only has the Box2D body get back to this Enemy.
		enemyPhysicsBody.setUserData(this);
		enemyPhysicsBody.setFixedRotation(true);
		

		joints = new Array<Joint>();
		bodies = new Array<Body>();
		bodies.add(enemyPhysicsBody);

	}

	public void scroll(int speed) {
		// About a 5% chance on each call; when it hits, factor becomes -1, 0 or 1, so the vertical
		// drift changes direction only now and then.
		if(MathUtils.random(0f, 1f)>0.95f) factor = MathUtils.random(-1, 1);
		// Teleports rather than applying a velocity, keeping the angle. For example, speed 7 at
		// (900, 300) with factor 1 moves the body to (893, 301).
		enemyPhysicsBody.setTransform(enemyPhysicsBody.getPosition().x - speed,
				enemyPhysicsBody.getPosition().y + factor, enemyPhysicsBody.getAngle());
		// The clock advances here and not in draw, so when scrolling is skipped the animation
		// freezes on its current frame.
		stateTime += Gdx.graphics.getDeltaTime();

	}

	public float getXPos() {
		return bodies.get(0).getPosition().x;
	}
	
	public void set(float x, float y){
		for(int i=0; i<bodies.size; i++){
			bodies.get(i).setTransform(x, y, 0);
		}
		// Restores the idle loop and clears the death state, so a recycled enemy looks and acts
		// like a new one.
		currentAnimation = enemyAnimation;
		CanDamage = true;
		dead = false;
	}

	/**
	 * stateTime restarts, so the new animation plays once from its first frame.
	 */
	public void playAttack() {
		currentAnimation = attackAnimation;
		// In NORMAL mode getKeyFrame returns the last frame once stateTime passes the end, so the
		// animation stops on its final frame.
		currentAnimation.setPlayMode(Animation.PlayMode.NORMAL);
		stateTime = 0;

	}

	public void playDead() {
		// Every call plays the sound again at the volume stored in GameManager.
		deadSound.play(gameManager.getSoundVolume());
		currentAnimation = deadAnimation;
		currentAnimation.setPlayMode(Animation.PlayMode.NORMAL);
		stateTime = 0;

	}
	/**
	 * Same as playDead but without the sound. It is called on every frame while the enemy is past
	 * x 200, so the death animation restarts only when it is first chosen.
	 */
	public void playDeadSilent() {
		if (currentAnimation != deadAnimation) stateTime = 0;
		currentAnimation = deadAnimation;
		currentAnimation.setPlayMode(Animation.PlayMode.NORMAL);

	}

	/**
	 * Levels 2 to 13 all load the same atlas path; any other level uses the default path. Each
	 * call builds a new TextureAtlas, which dispose releases through enemyAtlas.
	 */
	private TextureAtlas getEnemyAtlasByLevel() {
		switch (level) {
		 
		case 2 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 3 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 4 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 5 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 6 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 7 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 8 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 9 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 10 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 11 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 12 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		case 13 : return (new TextureAtlas(Gdx.files.internal("parallax2/enemies/enemy_2.atlas")));
		

		default: return (new TextureAtlas(Gdx.files.internal("ENEMY_ATLAS_ERROR")));

		}

	}

	
	/**
	 * Each level from 2 to 13 has its own folder for the chain image; any other level uses the
	 * default path. The caller must dispose the returned Texture.
	 */
	private Texture getRopeTextureByLevel() {
		 
		switch (level) {
		case 2 : return (new Texture(Gdx.files.internal("parallax2/enemies/ropeChain.png")));
		case 3 : return (new Texture(Gdx.files.internal("parallax3/enemies/ropeChain.png")));
		case 4 : return (new Texture(Gdx.files.internal("parallax4/enemies/ropeChain.png")));
		case 5 : return (new Texture(Gdx.files.internal("parallax5/enemies/ropeChain.png")));
		case 6 : return (new Texture(Gdx.files.internal("parallax6/enemies/ropeChain.png")));
		case 7 : return (new Texture(Gdx.files.internal("parallax7/enemies/ropeChain.png")));
		case 8 : return (new Texture(Gdx.files.internal("parallax8/enemies/ropeChain.png")));
		case 9 : return (new Texture(Gdx.files.internal("parallax9/enemies/ropeChain.png")));
		case 10 : return (new Texture(Gdx.files.internal("parallax10/enemies/ropeChain.png")));
		case 11 : return (new Texture(Gdx.files.internal("parallax11/enemies/ropeChain.png")));
		case 12 : return (new Texture(Gdx.files.internal("parallax12/enemies/ropeChain.png")));
		case 13 : return (new Texture(Gdx.files.internal("parallax13/enemies/ropeChain.png")));

		default: return (new Texture(Gdx.files.internal("ERROR_CHAIN")));

		}

	}
	/**
	 * Levels 2 to 13 share one saw image, and each call creates a new Texture for the caller to
	 * dispose.
	 */
	private Texture getWeaponTextureByLevel() {
		 
		switch (level) {
		case 2 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 3 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 4 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 5 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 6 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 7 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 8 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 9 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 10 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 11 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 12 : return (new Texture(Gdx.files.internal("circ_saw.png")));
		case 13 : return (new Texture(Gdx.files.internal("circ_saw.png")));

		default: return (new Texture(Gdx.files.internal("ERROR_WEAPON")));

		}
	}

	/**
	 * Levels 2 to 13 return 3 columns; any other level returns 1.
	 */
	private int getEnemyAtlasColsByLevel() {
		switch (level) {
		case 2 : return (3);
		case 3 : return (3);
		case 4 : return (3);
		case 5 : return (3);
		case 6 : return (3);
		case 7 : return (3);
		case 8 : return (3);
		case 9 : return (3);
		case 10 : return (3);
		case 11 : return (3);
		case 12 : return (3);
		case 13 : return (3);

		default: return (1);

		}
	}

	/**
	 * Levels 2 to 13 return 2 rows; any other level returns 1.
	 */
	private int getEnemyAtlasRowsByLevel() {
		switch (level) {
		case 2 : return (2);
		case 3 : return (2);
		case 4 : return (2);
		case 5 : return (2);
		case 6 : return (2);
		case 7 : return (2);
		case 8 : return (2);
		case 9 : return (2);
		case 10 : return (2);
		case 11 : return (2);
		case 12 : return (2);
		case 13 : return (2);

		default: return (1);

		}
	}

	/**
	 * The region is ENEMY_RADIUS square with its origin at the centre and scale 2.5, so it stays
	 * centred on the body. For a value of 22 the sprite is 55 wide over a 44-wide box. Each
	 * animation follows its own play mode: the idle one loops, attack and death play once. The
	 * angle is converted from radians to degrees.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw( currentAnimation.getKeyFrame(stateTime),
				bodies.get(0).getPosition().x - ENEMY_RADIUS / 2f,
				bodies.get(0).getPosition().y - ENEMY_RADIUS / 2f, ENEMY_RADIUS / 2f, ENEMY_RADIUS / 2f, ENEMY_RADIUS,
				ENEMY_RADIUS, 2.5f, 2.5f, bodies.get(0).getAngle() * MathUtils.radDeg);
		
		
	}
	
 
	
	/**
	 * Releases the three atlases and the death sound. After the lists are cleared, getXPos and
	 * draw throw on the empty bodies list.
	 */
	public void dispose(){
		enemyAtlas.dispose();
		attackAtlas.dispose();
		deadAtlas.dispose();
		deadSound.dispose();
		joints.clear();
		bodies.clear();
	}

}
