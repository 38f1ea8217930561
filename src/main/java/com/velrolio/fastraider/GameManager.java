/*
 * A lazily created singleton that holds the state the game shares. It keeps a Box2D world with
 * downward gravity, the scroll speed, a logical 800 by 480 screen size and its centre, and a Stage
 * on a stretching viewport of that size. It also stores the sound and music volumes and an
 * AssetManager. The constructor blocks until five music tracks have loaded. The centre values stay
 * in step with the size only when the size changes through the setters.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GameManager {
	public Music backgroundMusic;	
	public final String availableHeroes = "AvailHrs";
	private final float WORLD_GRAVITY = -9.8f;
	
	public World world;
	
	 /**
	  * Public and changed directly by callers; EnemyScroller reads currentGameSpeed on every
	  * frame.
	  */
	 public  int currentGameSpeed, scrollCoef, showTime;
	 public float screen_width, screen_height;
	 
	private float xCenter, yCenter;



	 
	 public Stage stage;
	 private float soundVolume, musicVolume;
	 
	 public AssetManager assetManager;
	 
	 private  static GameManager instance;
	 
	 private GameManager(){
		 // The second argument lets Box2D put resting bodies to sleep.
		 world = new World(new Vector2(0, WORLD_GRAVITY), true);
		 currentGameSpeed = 5;
		 scrollCoef = 1;
		 showTime = 0;
		 screen_width = 800f;
		 screen_height = 480f;
		 xCenter  = screen_width/2f;
		 yCenter  = screen_height/2f;
		 
		 // StretchViewport scales the 800 by 480 world to fill any window, even when that distorts
		 // the aspect ratio.
		 StretchViewport viewport  = new StretchViewport(screen_width, screen_height);
		 stage = new Stage(viewport);
		 soundVolume = 1f;
		 musicVolume = 1f;
		 
		 assetManager = new AssetManager();
		 assetManager.load("data/menu.mp3", Music.class);
		 assetManager.load("data/lvl256.mp3", Music.class);
		 assetManager.load("data/lvl349_10.mp3", Music.class);
		 assetManager.load("data/lvl11_12_13.mp3", Music.class);
		 assetManager.load("data/lvl78.mp3", Music.class);
		 // Blocks the calling thread until all queued tracks have loaded, so the first getInstance
		 // call pays the full loading time.
		 assetManager.finishLoading();

	 }
	 
	 /**
	  * synchronized makes sure that threads calling at the same moment still create only one
	  * instance.
	  */
	 public static synchronized GameManager getInstance(){
		  
		 if(instance == null) instance = new GameManager();
		 	return instance;
		 
	 }
	 
	 public void setSoundVolume(float value){
		 soundVolume = value;
	 }
	 public float getSoundVolume(){
		 return soundVolume;
	 }
	 public void setMusicVolume(float value){
		 musicVolume = value;
	 }
	 public float getMusicVolume(){
		 return musicVolume;
	 }
	 
	 public float getScreen_width() {
			return screen_width;
		}
		public float getScreen_height() {
			return screen_height;
		}
		/**
		 * Writing the public screen_width field directly skips this centre update.
		 */
		public void setScreen_width(float screen_width) {
			this.screen_width = screen_width;
			xCenter  = screen_width/2f;
		}
		public void setScreen_height(float screen_height) {
			this.screen_height = screen_height;
			yCenter  = screen_height/2f;
		}
		public float getxCenter() {
			return xCenter;
		}
		public float getyCenter() {
			return yCenter;
		}

		
		public void stopAndDispose() {
		    // Setting the field to null after dispose makes a second call do nothing.
		    if (backgroundMusic != null) {
		        backgroundMusic.stop();            
		        backgroundMusic.dispose();     
		        backgroundMusic = null;
		    }
		}

		
	
}
