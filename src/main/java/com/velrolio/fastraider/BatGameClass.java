package com.velrolio.fastraider;

import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

/**
 *
 *   The main class of the game. A class that launch basic elements of the game.
 *
 */
public class BatGameClass implements Screen {

   /**
    * Sets both the size of levels and the top of the random level range. The music and parallax
    * switches cover levels 1 to 13, so raising this without adding cases gives the new levels the
    * menu track and an empty texture array.
    */
   private int LEVELS_AMOUNT = 13;

    private final int velocityIterations = 8, positionIterations = 5;
    private int seconds = 0, minutes = 0, sawSoundCounter = 0;

    private float ambientLight = 1.0f;

    final Drop game;
    final GameStateManager gsm;

    //Parallax background
    private ParallaxBackground parallaxBackground;

    public BatGameClass self;

    //canyon of the cave
    private Terrarian terrarian;

    //The hero that flying under the canyon
    private Hero hero;
    private boolean isPaused; //Is the game paused?
    private int level;
    private GameManager gameManager; //class used for game settings

    //The scroller that adding all on-the-way enemies and scrolls it to the left of the screen
    private EnemyScroller enemies;

    private int[] levels; //An array of levels


    //Button for pause game (top-right)
    private TextButton pauseButton;

    private Skin skin; //standart skin
    private BitmapFont font; //standart font Font

    private boolean drawResults; //does show game = over screen?
    private Sound clickSound; //click sound
    private Box2DDebugRenderer renderer; //object used for debug

    private Timer.Task gameTimeTask; //counts the game time, cancelled in dispose

    private World world; //the physic world

    RayHandler rayHandler; //handler to work with lighting

    //manages collisions of the physical bodies
    private CollusionManager collusionManager;

    private Stage stage; //basic stage class

    //indicator of the hero lifes
    private HeroLifes heroLifes;

    //newspaper on the start screen
    private Newspaper newspaper;

    //bonus scroller that works with coins bonuses
    private BonusScroller bonusScroller;

    //indicator that shows amount of coins the player collected
    private CoinsCounter coinsCounter;

    //a gray background that appears when player paused the game
    //and make background blurry
    private Image pauseBackground;

    //Button that resume the game after pause
    private TextButton resumeButton;

    //Buttons shown at the end of the game
    private TextButton playAgainButton;
    private TextButton reanimateHero;
    private TextButton menuButton;


    private TextButton startButton;

    private CheckBox musicCheck, muteCheck; //checkbox for pause menu


    Label GameOverLabel, DistanceLabel, TimeLabel, CoinsLabel;

    Scores score; //class that compare and write new records

    Image MessageBoxImage;
    Label ShowAdLabel , ShowAdMessageLabel;
    TextButton watchRewardedAd;

    public BatGameClass(final Drop game, GameStateManager gsm ) {
        this.game = game;
        this.gsm = gsm;
        // Anonymous listeners below cannot use this for the screen, because there it means the
        // listener, so they pass self to gsm instead.
        self = this;

        isPaused = true;
        // The level must be picked before showNewspaper, because startGame and the Newspaper both
        // read it.
        level = getLevel();


        //Retrieve game manager
        gameManager = GameManager.getInstance();

        //populate levels array
        levels = new int[LEVELS_AMOUNT];
        // Holds 1..LEVELS_AMOUNT in order, e.g. 13 entries from 1 to 13.
        for (int i = 0; i < levels.length; i++) { levels[i] = i+1; }

        //Setting skin
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        font = new BitmapFont(Gdx.files.internal("data/gamefont.fnt"));
        font.setColor(Color.ORANGE);
        clickSound = Gdx.audio.newSound(Gdx.files.internal("sound/click02.wav"));


        //Debug renderer
        renderer = new Box2DDebugRenderer();
        // The physics world and the stage are shared through the GameManager singleton, not
        // created here. dispose() destroys every body in this shared world.
        world = gameManager.world;
        rayHandler = new RayHandler(world);

        //Create collision manager
        collusionManager = new CollusionManager();

        stage = gameManager.stage;

        //Message box shown when the player has not enough coins to reanimate the hero
        MessageBoxImage = new Image();
        MessageBoxImage.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("data/MessageBox.png")))));
        // Insets the box 150 px left and right and 50 px top and bottom. On an 800x480 screen it
        // is 500x380, placed at (150,50).
        MessageBoxImage.setSize(gameManager.screen_width-300,gameManager.screen_height-100);
        MessageBoxImage.setPosition(150,50);
        MessageBoxImage.setVisible(false);

        ShowAdLabel = new Label("You have no coins", skin, "default");
        ShowAdLabel.setFontScale(2, 2);
        ShowAdLabel.setSize(200, 100);
        ShowAdLabel.setPosition(235, gameManager.screen_height-160);
        ShowAdLabel.setVisible(false);

        ShowAdMessageLabel = new Label("You can view ads or start the game again.", skin, "default");
        ShowAdMessageLabel.setFontScale(1, 1);
        ShowAdMessageLabel.setSize(200, 100);
        ShowAdMessageLabel.setPosition(205, gameManager.screen_height-200);
        ShowAdMessageLabel.setVisible(false);

        watchRewardedAd = new TextButton("", skin, "rewardedAd");
        watchRewardedAd.setWidth(150);
        watchRewardedAd.setHeight(150);
        watchRewardedAd.setPosition(gameManager.screen_width-350, 100);
        watchRewardedAd.setVisible(false);
        watchRewardedAd.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This screen is handed to gsm before the ad is requested.
                gsm.setClass(self);
                gsm.ShowAds(true);
            }
        });




        // Builds the whole game, so the screen is fully set up when the constructor returns.
        showNewspaper();
    }

    /**
     * startGame must run first: it creates the hero, terrain, scrollers and, through initGUI, all
     * buttons and labels that the later steps use.
     */
    private void showNewspaper() {
        startGame(); //Launch the game elements
        startGamePause(); //Pause game and show newspaper for this pause

        initLighting();

        //start the newspaper
        newspaper = new Newspaper(level);
        // The stage draws actors in the order they are added. Everything added here comes after
        // the game actors, so it covers them.
        stage.addActor(newspaper); //draw the newspaper.
        stage.addActor(resumeButton);
        stage.addActor(musicCheck);
        stage.addActor(muteCheck);
        stage.addActor(playAgainButton);
        stage.addActor(reanimateHero);
        stage.addActor(GameOverLabel);
        stage.addActor(DistanceLabel);
        stage.addActor(TimeLabel);
        stage.addActor(CoinsLabel);

        stage.addActor(DistanceLabel);
        stage.addActor(TimeLabel);
        stage.addActor(CoinsLabel);

        stage.addActor(MessageBoxImage);
        stage.addActor(ShowAdLabel);
        stage.addActor(ShowAdMessageLabel);
        stage.addActor(watchRewardedAd);

        // Added last so it is drawn above the message box when showAdMessageBox enlarges it.
        stage.addActor(menuButton);
    }




    /**
     * Called once a second by the timer task and counts only while unpaused. When sawSoundCounter
     * reaches 10 a saw sound plays. sawSoundCounter then restarts at 0..5, so the next sound comes 5
     * to 10 seconds later, e.g. 7 seconds after a restart at 3.
     */
    private void incTime(){
        if (isPaused == false){
            seconds++;
            sawSoundCounter++;
            if(seconds >= 60){
                minutes++;
                seconds = 0;

            }
            if (sawSoundCounter == 10) {
                //play one of the saw sounds at random
                int soundInt = MathUtils.random(0, 3);
                if (soundInt == 0) {
                    hero.bigSaw.play(gameManager.getSoundVolume());
                } else if (soundInt == 1) {
                    hero.bigSaw2.play(gameManager.getSoundVolume());
                } else if (soundInt == 2) {
                    hero.bigSaw3.play(gameManager.getSoundVolume());
                } else if (soundInt == 3) {
                    hero.bigSaw4.play(gameManager.getSoundVolume());
                }
                // The restart value is always below 10, so the count always reaches 10 again.
                sawSoundCounter = MathUtils.random(0, 5);
            }
        }

    }

    //Start all main elements of the game
    private void startGame() {
        //count the game time every second
        gameTimeTask = new Timer.Task() {
            @Override
            public void run() {
                incTime();
            }
        };
        // First run with no delay, then once every second.
        Timer.schedule(gameTimeTask, 0, 1f);

        //show the GUI of the game
        initGUI();


        //Create scores for this game
        score = new Scores();

        drawResults = false;

        GameOverLabel.setVisible(false);
        DistanceLabel.setVisible(false);
        TimeLabel.setVisible(false);
        CoinsLabel.setVisible(false);


        //Initialize indicators
        heroLifes = new HeroLifes(120,15);

        //Initialize basic parameters
        gameManager.currentGameSpeed = 5;
        gameManager.scrollCoef = 1;

        //Set contact listener to te world
        world.setContactListener(collusionManager);

        //Stop the music from the menu and start game
        String musicPlayName = "data/menu.mp3";
        // Levels not listed, such as 1, keep the menu track.
        switch (level){
            case 2:
            case 5:
            case 6:
                musicPlayName = "data/lvl256.mp3";
                break;

            case 3:
            case 4:
            case 9:
            case 10:
                musicPlayName = "data/lvl349_10.mp3";
                break;
            case 7:
            case 8:
                musicPlayName = "data/lvl78.mp3";
                break;
            case 11:
            case 12:
            case 13:
                musicPlayName = "data/lvl11_12_13.mp3";
                break;
        }
        // Releases the previous track before the field is overwritten.
        gameManager.stopAndDispose();
        gameManager.backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal(musicPlayName));
        gameManager.backgroundMusic.setLooping(true);
        gameManager.backgroundMusic.setVolume(gameManager.getMusicVolume());
        gameManager.backgroundMusic.play();

        Array<Texture> textures = new Array<Texture>();

        float scrollingSpeed = 0;//speed of the parallax

        switch(level){

            case 1:


                for (int i = 1; i <= 6; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax/img" + i + ".png")));
                    // The last element is the texture just added. Every layer gets its wrap mode
                    // right after loading.
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 1f;
                break;
            case 2:


                for (int i = 1; i <= 6; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax2/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;


            case 3:

                for (int i = 1; i <= 7; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax3/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 4:

                for (int i = 1; i <= 8; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax4/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.4f;
                break;

            case 5:

                for (int i = 1; i <= 7; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax5/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 6:

                for (int i = 1; i <= 5; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax6/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 7:

                for (int i = 1; i <= 6; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax7/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 8:

                for (int i = 1; i <= 9; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax8/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 9:

                for (int i = 1; i <= 7; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax9/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 10:

                for (int i = 1; i <= 7; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax10/layers/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 11:

                for (int i = 1; i <= 11; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax11/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
                scrollingSpeed = 0.3f;
                break;

            case 12:

                for (int i = 1; i <= 5; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax12/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
                scrollingSpeed = 0.5f;
                break;

            case 13:

                for (int i = 1; i <= 5; i++) {
                    textures.add(new Texture(Gdx.files.internal("parallax13/img" + i + ".png")));
                    textures.get(textures.size - 1).setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
                }
                scrollingSpeed = 0.6f;
                break;


        }

        //creating background
        parallaxBackground = new ParallaxBackground(textures);

        // The parallax size must be set before Terrarian receives it.
        parallaxBackground.setSize(gameManager.getScreen_width(), gameManager.getScreen_height());

        parallaxBackground.setSpeed(scrollingSpeed);



        // Terrarian takes the background, so the background must exist first.
        terrarian = new Terrarian(world,level, parallaxBackground);




        // Added before terrain, bonuses, hero and enemies so it is drawn behind all of them.
        stage.addActor(parallaxBackground);
        //Create enemies handler

        enemies = new EnemyScroller(world, level);

        //Basic elements
        hero = new Hero(world, heroLifes, level, enemies);


        //Creating indicator that shows amount of coins;
        coinsCounter = new CoinsCounter(20, gameManager.screen_height - 50, 40, font);

        // Bonuses report to coinsCounter, so the counter must exist first.
        bonusScroller = new BonusScroller(world , coinsCounter);




        // The drawing order is boss, terrain, bonuses, hero, then enemies.
        stage.addActor(terrarian.boss);
        stage.addActor(terrarian);
        stage.addActor(bonusScroller);
        stage.addActor(hero );
        stage.addActor(enemies);

        // The stage receives all input. The listener below sits on the stage itself, so it sees
        // every key and touch, not only those on one actor.
        Gdx.input.setInputProcessor(stage);

        stage.addListener(new InputListener() {



            // The first key press while the newspaper is shown starts the run. After that, a press
            // makes the hero move only when he is not paused.
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                //Hide the newspaper if it is on the screen, otherwise move the hero
                if (hero.isStartScreenShow != true) {

                    if (hero.isPaused != true)
                        hero.down = true;
                }else{
                    newspaper.Fade();


                    //unpause game
                    startGameUnPause();

                    //Hero starts flying.
                    hero.isStartScreenShow = false;

                }

                return true;
            }

            // Returning true is needed for scene2d to deliver the matching touchUp to this
            // listener.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //Hide the newspaper if it is on the screen, otherwise move the hero
                if(hero.isStartScreenShow != true) {

                    if(hero.isPaused != true)
                        hero.down = true;
                }else {
                    newspaper.Fade();


                    //unpause game
                    startGameUnPause();

                    //Hero starts flying.
                    hero.isStartScreenShow = false;
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Releasing any key or touch clears the movement, even during a pause.
                hero.down = false;
            }

            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                hero.down = false;
                return true;
            }
        });

        // Added last so the pause overlay and HUD are drawn over the game actors.
        stage.addActor(pauseBackground);
        stage.addActor(pauseButton);
        stage.addActor(heroLifes);
        stage.addActor(coinsCounter);

    }

    /**
     * Hides the message box and revives the hero without taking the 200 coins that
     * reanimateForCoins charges.
     */
    public void reanimateHandler(){
        hideMessageBox();
        reanimateGame();
    }

    private void initLighting()
    {
        rayHandler.setAmbientLight(ambientLight );
    }

    //Creating items for the GUI
    private void initGUI() {
        // x of the pause checkboxes, 60 px in from the right edge.
        float checkBoxX = gameManager.screen_width - 60;//x position of the pause checkboxes

        //Button that resumes the game. It appears only on the pause screen
        float resumeButtonSize = 200;

        // Centres the 200 px button, e.g. x = 800/2 - 100 = 300 on an 800 px wide screen.
        float resumeX = gameManager.getScreen_width() / 2 - (resumeButtonSize/2);
        float resumeY = gameManager.getScreen_height() / 2 - (resumeButtonSize/2);
        resumeButton = new TextButton("", skin, "play");
        resumeButton.setWidth(resumeButtonSize);
        resumeButton.setHeight(resumeButtonSize);
        resumeButton.setPosition(resumeX,resumeY);
        resumeButton.setVisible(false);
        resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickSound.play(gameManager.getSoundVolume());
                pauseUnset();
            }
        });

        //Button that moves to the main menu
        menuButton = new TextButton("", skin, "menu");
        menuButton.setVisible(false);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickSound.play(gameManager.getSoundVolume()); //click sound

                gameManager.backgroundMusic.stop(); //Stop music

                dispose(); //dispose used data e.g. images, buttons .. etc. except the camera obviously
                System.gc(); //request garbage collection



                game.setScreen(new MainMenu(game, gsm)); //set new screen (Main menu) and pass the parameters to it.

                //Save scores
                score.putScore(terrarian.getFlyDistance(), coinsCounter.coins);

                //reset coins counter
                coinsCounter.setAmount(0);


            }
        });

        //checkbox that allows to turn off the sounds
        muteCheck = new CheckBox("", skin, "mute");
        muteCheck.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	clickSound.play(gameManager.getSoundVolume());
                // Switches only between exactly 1.0 and 0.0. Any other stored volume becomes 1.0.
                if (gameManager.getSoundVolume() == 1.0f)
                    gameManager.setSoundVolume(0.0f);
                else gameManager.setSoundVolume(1.0f);
            }
        });

        muteCheck.setPosition(checkBoxX,20);
        muteCheck.setTransform(true);
        muteCheck.setScale(0.4f);
        muteCheck.setVisible(false);



        //Checkbox to switch music off wor on
        musicCheck = new CheckBox("", skin, "music");

        // Stacked above muteCheck: its height scaled by 0.4 plus a 5 px gap. For a height of 100
        // that gives y = 20 + 40 + 5 = 65.
        musicCheck.setPosition(checkBoxX, 20 + muteCheck.getHeight()*0.4f + 5);
        musicCheck.setTransform(true);
        musicCheck.setScale(0.4f);
        musicCheck.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	clickSound.play(gameManager.getSoundVolume());
                if (gameManager.getMusicVolume() == 1.0f)
                    gameManager.setMusicVolume(0.0f);
                else gameManager.setMusicVolume(1.0f);

                // Applies the new value to the track that is already playing.
                gameManager.backgroundMusic.setVolume(gameManager.getMusicVolume());

            }
        });
        musicCheck.setVisible(false);

        //Image that mape the background grey during the pause
        pauseBackground = new Image();
        pauseBackground.setVisible(false);
        pauseBackground.setPosition(0, 0);
        pauseBackground.setSize(gameManager.screen_width,gameManager.screen_height);
        pauseBackground.setDrawable(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("data/pauseBlur.png")))));


        pauseButton = new TextButton("", skin, "pause");
        pauseButton.setWidth(50);
        pauseButton.setHeight(50);
        pauseButton.setPosition(gameManager.getScreen_width()-60, gameManager.getScreen_height()-60);
        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickSound.play(gameManager.getSoundVolume());

                pauseButton.setText("");
                // pauseSet hides this button, so in practice a click pauses. Resuming goes through
                // resumeButton.
                isPaused = !isPaused;


                if(isPaused)
                pauseSet();
                else pauseUnset();


            }
        });

        float buttonX = gameManager.screen_width - 430;
        //Play again button
        playAgainButton = new TextButton("", skin, "again");
        playAgainButton.setWidth(80);
        playAgainButton.setHeight(80);
        playAgainButton.setPosition(buttonX, 60);
        playAgainButton.setVisible(false);
        playAgainButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The coins of this run are added to the stored total before the screen is
                // replaced. getInteger gives 0 when the key is missing.
                Preferences prefs = Gdx.app.getPreferences("myGamePrefs");

                int globalCoins = prefs.getInteger("globalCoins");
                prefs.putInteger("globalCoins", globalCoins + coinsCounter.coins);
                prefs.flush();



                clickSound.play(gameManager.getSoundVolume());
                gameManager.backgroundMusic.stop(); //Stop music

                dispose(); //dispose used data e.g. images, buttons .. etc. except the camera obviously
                System.gc(); //request garbage collection

                // The new instance picks a new random level.
                game.setScreen(new BatGameClass(game, gsm));
                if(gsm != null)
                gsm.ShowGOAds(true);
            }
        });

        //Reanimate hero button
        reanimateHero = new TextButton("", skin, "reanimate");
        reanimateHero.setWidth(80);
        reanimateHero.setHeight(80);
        // The reanimate button sits 110 px right of play again. The menu button sits 105 px right
        // of reanimate (80 px width plus a 25 px gap).
        reanimateHero.setPosition(buttonX + 110, 60);
        reanimateHero.setVisible(false);
        reanimateHero.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               reanimateForCoins();
            }
        });

        menuButton.setSize(80,80);
        menuButton.setPosition(reanimateHero.getX()+80+25, 60);

        GameOverLabel = new Label("GAME OVER", skin, "default");
        GameOverLabel.setFontScale(2, 2);
        GameOverLabel.setPosition(300, 400);
        GameOverLabel.setVisible(false);

        DistanceLabel = new Label("", skin, "default");
        DistanceLabel.setFontScale(2, 2);
        DistanceLabel.setPosition(200, 330);
        DistanceLabel.setVisible(false);

        TimeLabel = new Label("", skin, "default");
        TimeLabel.setFontScale(2, 2);
        TimeLabel.setPosition(200, 260);
        TimeLabel.setVisible(false);

        CoinsLabel = new Label("", skin, "default");
        CoinsLabel.setFontScale(2, 2);
        CoinsLabel.setPosition(200, 200);
        CoinsLabel.setVisible(false);
    }

    //Reanimate for 200 coins, or offer the ad when there are not enough coins
    private void reanimateForCoins(){
        Preferences prefs = Gdx.app.getPreferences("myGamePrefs");
        int globalCoins = prefs.getInteger("globalCoins");
        if(globalCoins < 200){
            showAdMessageBox();
        }else{

            prefs.putInteger("globalCoins", globalCoins - 200);
            prefs.flush();
            reanimateGame();
        }
    }

    private void showAdMessageBox(){
        MessageBoxImage.setVisible(true);
        ShowAdLabel.setVisible(true);
        ShowAdMessageLabel.setVisible(true);
        watchRewardedAd.setVisible(true);

        // Enlarges the menu button and moves it into the message box. hideMessageBox puts it back
        // at 50 px.
        menuButton.setSize(150, 150);
        menuButton.setPosition(gameManager.screen_width-550, 100);
        menuButton.setVisible(true);
    }

    private void hideMessageBox(){
        MessageBoxImage.setVisible(false);
        ShowAdLabel.setVisible(false);
        ShowAdMessageLabel.setVisible(false);
        watchRewardedAd.setVisible(false);

        menuButton.setSize(50, 50);
        menuButton.setPosition(reanimateHero.getX()+50+25, 60);
        menuButton.setVisible(false);
    }

    /**
     * Revives the hero where he is, shifted to mid-screen, and gives him three life bonuses.
     */
    private void reanimateGame() {
        self = this;
        gsm.setClass(self);


        clickSound.play(gameManager.getSoundVolume());

        //unpause game
        startGameUnPause();

        //Remove the newspaper
        newspaper.Fade();

        hero.isGameOver = false;

        hero.transformX(gameManager.getScreen_width()/2);
        hero.addLifeBonus();
        hero.addLifeBonus();
        hero.addLifeBonus();

        //Save scores; putScore also adds the run's coins to the global coins
        score.putScore(terrarian.getFlyDistance(), coinsCounter.coins);

        //reset coins counter
        coinsCounter.setAmount(0);

        // Restores the font's colour and scale.
        font.setColor(Color.ORANGE);
        font.getData().setScale(1.0f);

        drawResults = false;

        GameOverLabel.setVisible(false);
        DistanceLabel.setVisible(false);
        TimeLabel.setVisible(false);
        CoinsLabel.setVisible(false);
    }


    /**
     * Uses the frame delta directly, so each step length follows the frame rate.
     */
    private void doPhysicsStep(float deltaTime){
        //Start world simulation
        world.step(deltaTime, velocityIterations, positionIterations);
    }

    /**
     * Both ends are inclusive, so the result lies in 2..LEVELS_AMOUNT.
     */
    private int getLevel(){
        return MathUtils.random(2,LEVELS_AMOUNT);
    }

    //Pause the game and hide items on the screen
    private void startGamePause() {

        isPaused = true;
        terrarian.setPause(true);
        parallaxBackground.setPause(true);
        bonusScroller.setPause(true);
        enemies.setPause(true);
        hero.isPaused = true; //Set hero to pause
        pauseButton.setVisible(false);

        menuButton.setSize(80,80);
        // Places the menu button 105 px right of reanimate, on the same row.
        menuButton.setPosition(reanimateHero.getX()+80+25, reanimateHero.getY());



    }

    /**
     * Also hides the game-over buttons, because this path is used both at the start and after a
     * revive.
     */
    private void startGameUnPause(){
        isPaused = false; //World is runs



        terrarian.setPause(false); //Terrarian is not paused
        parallaxBackground.setPause(false); //parallax is not paused
        bonusScroller.setPause(false);
        enemies.setPause(false);

        //Hero is not paused
        hero.isPaused = false;
        pauseButton.setVisible(true);

        //Hide the buttons
        playAgainButton.setVisible(false);
        menuButton.setVisible(false);
        reanimateHero.setVisible(false);
    }

    //for pause. Show pause items on the screen, apply transformations
    private void pauseSet(){
        isPaused = true; //World is stopped
        pauseBackground.setVisible(true);//Show the background (for blurring game screen)

        terrarian.setPause(true); //Terrarian is paused
        parallaxBackground.setPause(true); //parallax is paused
        bonusScroller.setPause(true);//Bonus scroller is paused
        enemies.setPause(true); //enemies scroller is paused

        resumeButton.setVisible(true); //the play button that unpause the game
        menuButton.setVisible(true); //Main menu button
        menuButton.setPosition(gameManager.getScreen_width() / 2+100, gameManager.getScreen_height() / 2 - 100);
        menuButton.setSize(100, 100);
        musicCheck.setVisible(true); //mute music checkbox
        muteCheck.setVisible(true);

        hero.isPaused = true;//on the  hero pause
        pauseButton.setVisible(false);
    }

    //for Unpause. Removes the visible pause items and apply image transformations
    private void pauseUnset(){
        newspaper.Fade();

        font.setColor(Color.ORANGE);
        isPaused = false; //the game is not paused any more
        pauseBackground.setVisible(false);//remove the background (for blurring game screen)

        terrarian.setPause(false); //Terrarian is not paused
        parallaxBackground.setPause(false); //parallax is not paused
        bonusScroller.setPause(false);
        enemies.setPause(false);// scroller is unpause

        resumeButton.setVisible(false); //the play button that unpause the game
        menuButton.setVisible(false); //Main menu button
        musicCheck.setVisible(false); //mute music checkbox
        muteCheck.setVisible(false);

        hero.isPaused = false;//off the hero pause
        pauseButton.setVisible(true);

    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); //clear the screen

        //actors act
        stage.act(Gdx.graphics.getDeltaTime());

        //draw the stage
        stage.draw();

        //Draw everything
        stage.getBatch().begin();
        if (!isPaused){
            //game is going on (no pause)
            doPhysicsStep(delta);
            font.draw(stage.getBatch(), String.format("Distance: %d",
                    terrarian.getFlyDistance()), gameManager.getScreen_width()-200, 45);
        }

        //Did the hero died?
        if(hero.isGameOver == true){
            startGamePause();
            newspaper.showGameOver();

            drawResults = true;

            GameOverLabel.setVisible(true);
            DistanceLabel.setVisible(true);
            TimeLabel.setVisible(true);
            CoinsLabel.setVisible(true);

            DistanceLabel.setText("Distance: " + terrarian.getFlyDistance());
            // %02d pads the seconds, e.g. 1 minute 5 seconds shows as 1:05.
            TimeLabel.setText(String.format("Time: %d:%02d",minutes,seconds));
            CoinsLabel.setText(String.format("Coins: %d", coinsCounter.coins));

            playAgainButton.setVisible(true);
            menuButton.setVisible(true);
            reanimateHero.setVisible(true);

            hero.isGameOver = false;

        }

        stage.getBatch().end();
        // Lighting is rendered after the batch ends, using the stage camera's matrix so the lights
        // line up with the game.
        rayHandler.setCombinedMatrix(stage.getCamera().combined);
        rayHandler.updateAndRender();

    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

        // only if the game was really started show pause menu
        if (drawResults == false && newspaper.startVisible  == false)
            pauseSet();
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    private void rotateScreen() {
    }

    @Override
    public void dispose() {
        //Music and sound
        clickSound.stop();
        clickSound.dispose();

        gameManager.backgroundMusic.stop();
        gameManager.backgroundMusic.dispose();

        //destroy alive physical bodies if any
        Array<Body> bodies = new Array<Body>();
        world.getBodies(bodies);
        for (Body body: bodies) {
            world.destroyBody(body);
        }
        bodies.clear();

        Array<Joint> joints = new Array<Joint>();
        world.getJoints(joints);
        for (Joint joint: joints) {
            world.destroyJoint(joint);
        }
        joints.clear();

        //Dispose the hero
        hero.dispose();

        //Dispose enemies
        enemies.dispose();

        //Renders
        font.dispose();

        //Dispose parallax
        parallaxBackground.dispose();

        bonusScroller.dispose();
        coinsCounter.dispose();
        heroLifes.dispose();

        newspaper.dispose();

        //Dispose stage
        stage.clear();

        terrarian.dispose();

        gameTimeTask.cancel();
        rayHandler.dispose();
        renderer.dispose();
        skin.dispose();
        ((TextureRegionDrawable) MessageBoxImage.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) pauseBackground.getDrawable()).getRegion().getTexture().dispose();
    }
    @Override
    public void show() {

    }
}
