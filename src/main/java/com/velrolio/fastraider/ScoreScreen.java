package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Lists the ten stored scores with their coins in a scrolling list under a crown and a label. The
 * corner button returns to the main menu.
 */
public class ScoreScreen implements Screen
{
    final Drop game;
    final GameStateManager gsm;
    GameManager gameManager;
    private Stage UIStage;
    private Skin skin;
    private Sound clickSound;
    private Container container;
    private Table scoreTable;
    private final float BACK_RADIUS=70;
    private Texture bg_texture, crownTexture;

    public ScoreScreen(final Drop game, final GameStateManager gsm)
    {
        this.game = game;
        this.gsm=gsm;
        gameManager=GameManager.getInstance();
        //Create the stage
        UIStage=new Stage(new StretchViewport(gameManager.getScreen_width(), gameManager.getScreen_height()));
        //Create the input processor, so we can interact and recognize the position of the click in the related screen
        Gdx.input.setInputProcessor(UIStage);
        // Create the skin
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        //Click sound
        clickSound= Gdx.audio.newSound(Gdx.files.internal("sound/click02.wav"));
        Image bg=new Image();
        //Add the background wall paper texture with width and height and setting a 0,0 origin point
        bg_texture = new Texture(Gdx.files.internal("data/background.png"));
        bg.setDrawable(new TextureRegionDrawable(new TextureRegion(bg_texture)));
        bg.setSize(gameManager.getScreen_width(),gameManager.getScreen_height());

        Image crownImage=new Image();
        crownTexture = new Texture(Gdx.files.internal("data/ScoreCrown.png"));
        crownImage.setDrawable(new TextureRegionDrawable(new TextureRegion(crownTexture)));
        crownImage.setSize(100,50);
        //Add the label "Score:"
        Label label = new Label("Score:", skin, "default");
        //Create the container
        container = new Container();
        // Half the screen wide and 20 short of full height, centred horizontally with its top 10
        // below the screen top. For 800x480 that gives 400x460 at (200, 10).
        container.setSize(gameManager.getScreen_width()/2f, gameManager.getScreen_height()-20);
        container.setPosition((gameManager.getScreen_width()/2f)-(container.getWidth() / 2), gameManager.getScreen_height()-container.getHeight()-10);
        container.fillX();
        container.fillY();
        // Create a table to hold the score elements
        scoreTable = new Table();
        //Get the scores
        // Always ten formatted lines; slots never saved show score 0 and 0 coins.
        String scores[]=new Scores().getScores();
        Array<String> array=new Array<String>();
        for(int i=0;i<scores.length;i++)
        {
            array.add(scores[i]);
        }
        Actor list=CreateList(array);
        //Add the label and the list
        scoreTable.row();
        scoreTable.add(crownImage).width(100).height(50);
        scoreTable.row();
        scoreTable.add(label);
        scoreTable.row();
        // width(300) becomes the default width for cells in this row, so the list's cell is 300
        // wide.
        scoreTable.row().width(300);
        scoreTable.add(list);
        container.setActor(scoreTable);
        //Menu button to go back to main screen
        TextButton button=new TextButton("",skin,"menu");
        button.setSize(BACK_RADIUS,BACK_RADIUS);
        button.setPosition(10,10);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                clickSound.play(gameManager.getSoundVolume());
                dispose();
                // The new MainMenu sets itself as input processor in its constructor, so this
                // stage stops receiving input.
                game.setScreen(new MainMenu(game,gsm));
            }
        });
        // Aggiungi i componenti allo stage
        UIStage.addActor(bg);
        // Actors draw in add order, so the background is at the back and the menu button is on
        // top.
        UIStage.addActor(container);
        UIStage.addActor(button);
    }
    private Actor CreateList(Array<String> array)
    {
        final List<String> list=new List<>(skin,"default");
        // Only one score line can be selected at a time.
        list.getSelection().setMultiple(false);
        ScrollPane scrollPane=new ScrollPane(list,skin,"default");
        list.setItems(array);
        return scrollPane;
    }
    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        //Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //UPDATE AND DRAW
        //Update the Interface
        UIStage.act(delta);
        UIStage.draw();

    }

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
    public void dispose()
    {
        // Releases the stage, the click sound, the skin and the textures created in the
        // constructor.
        UIStage.dispose();
        clickSound.dispose();
        skin.dispose();
        bg_texture.dispose();
        crownTexture.dispose();
    }
}
