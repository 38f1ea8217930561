package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Main menu screen. A large play button sits in the centre, with the score button to its right and
 * the author button to its left. Sound and music toggles sit at the bottom left, a store button at
 * the top right, and a coin counter is filled from the stored globalCoins value.
 */
public class MainMenu implements Screen
{
    final Drop game;
    private final float PLAY_SIZE=300f;
    private Stage UIStage;
    private Sound clickSound;
    private final float MUTE_BUTTON_SIZE=15;
    CoinsCounter coinsCounter;
    private final float MUTE_X=20;
    private final float MUTE_Y=20;
    private final float MUSIC_BUTTON_SIZE=15;
    private final GameStateManager gsm;
    GameManager gameManager;
    private float PLAY_X;
    private float PLAY_Y;
    private float SCORE_SIZE;
    private float SCORE_X;
    private float SCORE_Y;
    private float AUTHOR_SIZE;
    private float AUTHOR_X;
    private float AUTHOR_Y;
    private Skin skin;
    private Image sunImage;
    private Texture bg_texture, sunTexture;
    private Timer.Task updateTask;
    public MainMenu(final Drop game, GameStateManager gsm)
    {
        this.game = game;
        this.gsm=gsm;
        gameManager=GameManager.getInstance();
        // Centres the play button. For example, on an 800x480 screen PLAY_X = 400 - 150 = 250 and
        // PLAY_Y = 240 - 150 = 90.
        PLAY_X=(gameManager.getScreen_width()/2f)-(PLAY_SIZE/2);
        PLAY_Y=(gameManager.getScreen_height()/2f)-(PLAY_SIZE/2);
        SCORE_SIZE=PLAY_SIZE/2;
        // SCORE_SIZE*2 equals PLAY_SIZE, so the score button starts at the play button's right
        // edge (550 in the 800x480 example). The author button ends at its left edge (x = 100),
        // and both share its bottom edge.
        SCORE_X=PLAY_X+(SCORE_SIZE*2);
        SCORE_Y=PLAY_Y;
        AUTHOR_SIZE=PLAY_SIZE/2;
        AUTHOR_X=PLAY_X-AUTHOR_SIZE;
        AUTHOR_Y=PLAY_Y;
        //Create the stage
        UIStage=new Stage(new StretchViewport(gameManager.getScreen_width(), gameManager.getScreen_height()));
        //Create the input processor, so we can interact and recognize the position of the click in the related screen
        Gdx.input.setInputProcessor(UIStage);
        //Click sound
        clickSound= Gdx.audio.newSound(Gdx.files.internal("sound/click02.wav"));
        //Stop Music on the previous screen
        gameManager.stopAndDispose();
        gameManager.backgroundMusic= Gdx.audio.newMusic(Gdx.files.internal("data/menu.mp3"));
        //Background Image
        Image bg=new Image();
        //Add the background wall paper texture with width and height and setting a 0,0 origin point
        bg_texture = new Texture(Gdx.files.internal("data/background.png"));
        bg.setDrawable(new TextureRegionDrawable(new TextureRegion(bg_texture)));
        bg.setSize(gameManager.getScreen_width(),gameManager.getScreen_height());
        //Store the Object in the scene2d API
        UIStage.addActor(bg);
        sunImage = new Image();
        sunTexture = new Texture(Gdx.files.internal("data/sun_rays.png"));
        sunImage.setDrawable(new TextureRegionDrawable(new TextureRegion(sunTexture)));
        // The origin must stay at half of this size, or the rotation stops being around the
        // centre.
        sunImage.setSize(1000, 1000); // Dimensiona la texture come preferisci
        sunImage.setPosition(-340,10);
        sunImage.setOrigin(500, 500); // Imposta il punto di rotazione al centro della texture
        // One full turn every 10 seconds, repeated for as long as the actor lives.
        sunImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(360, 10f)));
        UIStage.addActor(sunImage);
        // Create the skin
        skin = new Skin(Gdx.files.internal("data/uiskin.json")); // Use your default skin file
        //Create the play button
        final TextButton playButton = new TextButton("", skin, "play"); // Use the "play" button style
        // Set position and size of the play button
        playButton.setWidth(PLAY_SIZE); // Set the width of the button
        playButton.setHeight(PLAY_SIZE); // Set the height of the button
        playButton.setPosition(PLAY_X, PLAY_Y); // Set the position of the button
        // Add listener to the button
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                clickSound.play(gameManager.getSoundVolume());
                playButton.setText("");
                dispose();
                System.gc();
                game.setScreen(new BatGameClass(game,gsm)); // Switch to BatGameClass screen
            }
        });
        // Add the play button to the stage
        UIStage.addActor(playButton);
        //Create the score button
        final TextButton scoreButton = new TextButton("", skin, "score"); // Use the "score" button style
        // Set position and size of the score button
        scoreButton.setWidth(SCORE_SIZE); // Set the width of the button
        scoreButton.setHeight(SCORE_SIZE); // Set the height of the button
        scoreButton.setPosition(SCORE_X, SCORE_Y); // Set the position of the button
        // Add listener to the button
        scoreButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                clickSound.play(gameManager.getSoundVolume());
                dispose();
                System.gc();
                game.setScreen(new ScoreScreen(game,gsm)); // Switch to ScoreScreen screen
            }
        });
        // Add the score button to the stage
        UIStage.addActor(scoreButton);
        //Create the author details button
        final TextButton authorButton=new TextButton("",skin,"author");
        authorButton.setWidth(AUTHOR_SIZE); // Set the width of the button
        authorButton.setHeight(AUTHOR_SIZE); // Set the height of the button
        authorButton.setPosition(AUTHOR_X, AUTHOR_Y); // Set the position of the button
        // Add listener to the button
        authorButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                clickSound.play(gameManager.getSoundVolume());
                authorButton.setText("");
                dispose();
                System.gc();
                game.setScreen(new AuthorScreen(game,gsm)); // Switch to AuthorScreen screen
            }
        });
        // Add the author button to the stage
        UIStage.addActor(authorButton);
        //Add a mute check box
        CheckBox muteButton=new CheckBox("",skin,"mute");
        muteButton.addListener(new ClickListener(){
           @Override
            public void clicked(InputEvent event, float x, float y) {
               clickSound.play(gameManager.getSoundVolume());
               // Toggles only between exactly 1 and 0, so any other stored volume is treated as
               // muted and becomes 1.
               if (gameManager.getSoundVolume()==1.0f) {
                   gameManager.setSoundVolume(0f);
               }
               else {
                   gameManager.setSoundVolume(1f);
               }
           }
        });
        muteButton.setPosition(MUTE_X,MUTE_Y);
        // Transform must be on for setScale to affect how the group is drawn and hit-tested.
        muteButton.setTransform(true);
        muteButton.setScale(0.4f);
        //Music button
        final CheckBox musicButton = new CheckBox("", skin, "music"); // Use the "music" check box style
        // getHeight is unscaled, so it is multiplied by the same 0.4 scale. This places the music
        // box 5 pixels above the drawn mute box.
        musicButton.setPosition(MUTE_X,MUTE_Y+(muteButton.getHeight()*0.4f)+5f);
        musicButton.setTransform(true);
        musicButton.setScale(0.4f);
        musicButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                clickSound.play(gameManager.getSoundVolume());
                // The same exact 1/0 toggle as the mute box. The new value is also pushed to the
                // music that is already playing.
                if(gameManager.getMusicVolume()==1.0f)
                    gameManager.setMusicVolume(0.0f);
                else
                {
                    gameManager.setMusicVolume(1.0f);
                }
                //Set new volume to background music
                gameManager.backgroundMusic.setVolume(gameManager.getMusicVolume());
            }
        });
        // Add the music button to the stage
        UIStage.addActor(musicButton);
        // Add the mute button to the stage
        UIStage.addActor(muteButton);
        //Button to go to the game store
        final TextButton store=new TextButton("",skin,"store");
        store.setSize(SCORE_SIZE/2,SCORE_SIZE/2);
        // Anchored to the top-right corner. With width 800 the button spans x 690 to 765, and with
        // height 480 its top edge is 50 below the screen top.
        store.setPosition(gameManager.screen_width-SCORE_SIZE+40, gameManager.screen_height-(SCORE_SIZE/2)-50);
        store.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickSound.play(gameManager.getSoundVolume());
                dispose();
                System.gc();
                game.setScreen(new GameStore(game,gsm)); // Switch to GameStore screen
            }
        });
        UIStage.addActor(store);
        //Coins counter
        BitmapFont font = new BitmapFont(Gdx.files.internal("data/gamefont.fnt"));
        font.setColor(Color.GOLD);
        // Placed 120 pixels left of the right edge and 50 below the top, under the store button.
        coinsCounter =new CoinsCounter(gameManager.screen_width-120, gameManager.screen_height-50, 40, font);
        //Initialize and set the user preferences
        Preferences prefs= Gdx.app.getPreferences("myGamePrefs");
        //Set Music
        gameManager.stopAndDispose();
        //Start music for the menu screen
        gameManager.backgroundMusic= Gdx.audio.newMusic(Gdx.files.internal("data/menu.mp3"));
        //set background music volume
        gameManager.backgroundMusic.setVolume(gameManager.getMusicVolume());
        //Looping for the background music
        gameManager.backgroundMusic.setLooping(true);
        //Play the background music
        gameManager.backgroundMusic.play();
        //Set total amount of coins
        coinsCounter.setAmount(prefs.getInteger("globalCoins"));
        //Set timer for updating the counter, once a second until dispose cancels it
        updateTask = Timer.schedule(new Timer.Task() {
            // Re-reads the stored coin total from preferences so the counter follows changes made
            // after this screen was built.
            @Override
            public void run()
            {
                // Aggiorna il contatore delle monete
                updateCounter();
            }
        }, 0, 1);
        //Add the counter to the stage
        UIStage.addActor(coinsCounter);
    }
    /**
     * A missing globalCoins key reads as 0, so a fresh install shows 0 coins.
     */
    private void updateCounter()
    {
        Preferences prefs= Gdx.app.getPreferences("myGamePrefs");
        coinsCounter.setAmount(prefs.getInteger("globalCoins"));
    }
    @Override
    public void show() {
    }

    /**
     * Only the colour buffer is cleared. Actors draw in the order they were added, so the
     * background goes first and the counter last.
     */
    @Override
    public void render(float delta) {
        //Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //UPDATE THE STAGE UI
        UIStage.act(delta);
        //Actually draw everything on the screen
        UIStage.draw();
    }

    /**
     * The stretch viewport keeps the GameManager screen size as the virtual size and stretches it
     * to the window, so layout numbers stay in virtual units.
     */
    @Override
    public void resize(int width, int height) {
        // If the viewport is using a Camera, update it:
        UIStage.getViewport().update(width,height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Every button handler calls this before switching screens.
        clickSound.dispose();
        updateTask.cancel();
        UIStage.dispose();
        skin.dispose();
        bg_texture.dispose();
        sunTexture.dispose();
        // Also releases the counter's font.
        coinsCounter.dispose();
    }

}
