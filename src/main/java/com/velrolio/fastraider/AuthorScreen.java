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

public class AuthorScreen implements Screen {

    final Drop game;
    private final GameStateManager gsm;
    GameManager gameManager; // для получения ширины/высоты экрана устройства
    private Stage UIStage;
    private Skin skin;
    private Sound clickSound;
    private Container container;
    private Table licenseTable;
    /**
     * Width and height of the square back button.
     */
    private final float BACK_RADIUS = 70;
    private Texture backgroundTexture, logoTexture;

    public AuthorScreen(final Drop game, GameStateManager gsm) {
        this.game = game;
        this.gsm = gsm;

        gameManager = GameManager.getInstance();
        // Uses a StretchViewport with the device size as its virtual size, so every position below
        // is in those units and the view is stretched on resize.
        UIStage = new Stage(new StretchViewport(gameManager.getScreen_width(), gameManager.getScreen_height()));
        // Input is taken in the constructor, so this screen receives touches as soon as it is
        // built; show does nothing.
        Gdx.input.setInputProcessor(UIStage);

        skin = new Skin(Gdx.files.internal("data/uiskin.json"));

        clickSound = Gdx.audio.newSound(Gdx.files.internal("sound/click02.wav"));

        Image backgroundImage = new Image();
        backgroundTexture = new Texture(Gdx.files.internal("data/background.png"));
        backgroundImage.setDrawable(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));
        // The background covers the whole virtual area.
        backgroundImage.setSize(gameManager.getScreen_width(), gameManager.getScreen_height());


        final Image logoImage = new Image();
        logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
        logoImage.setDrawable(new TextureRegionDrawable(new TextureRegion(logoTexture)));
        logoImage.setSize(200, 103);
        // The logo is 200 wide and placed 205 from the right edge, leaving a 5-unit margin; with a
        // width of 800 it spans x 595 to 795.
        logoImage.setPosition(gameManager.getScreen_width() - 205, 20);


        Label ls1 = new Label("Pictures:", skin, "default");
        Label ls2 = new Label("Sound and  Music:", skin, "default");
        Label ls3 = new Label("Licenses:", skin, "default");

        final Label ls4 = new Label("Game created and developed by Jordan Sample (c) 2018", skin, "default");
        // Right-aligned with a 10-unit margin, using the label's own width, and placed 2 units
        // above the bottom.
        ls4.setPosition(gameManager.getScreen_width() - ls4.getWidth() - 10, 2);


        container = new Container();
        // The container is half the screen wide and 20 shorter than the screen; with a height of
        // 480 it is 460 tall and sits at y 10, leaving 10 above and 10 below.
        container.setSize(gameManager.getScreen_width() / 2, gameManager.getScreen_height() - 20);
        container.setPosition(140, gameManager.getScreen_height() - container.getHeight() - 10);
        // The container stretches the license table to fill it in both directions.
        container.fillX();
        container.fillY();

        licenseTable = new Table();

        licenseTable.setPosition(30, gameManager.getScreen_height() / 2);


        // Eight source entries plus four blanks, giving twelve rows.
        Array<String> list1Items = new Array<String>();
        list1Items.add("free-game-assets.itch.io/free-horizontal-game-backgrounds");
        list1Items.add("free-game-assets.itch.io/free-parallax-2d-backgrounds");
        list1Items.add("asset-author.example/parallax-desert-background");
        list1Items.add("opengameart.org/content/scrolling-desert-backgrounds");
        list1Items.add("www.freepik.com");
        list1Items.add("free-game-assets.itch.io/free-2d-orcs-sprite-sheets");
        list1Items.add("opengameart.org/content/winter-platformer-game-tileset");
        list1Items.add("bevouliin.com/");
        list1Items.add("");
        list1Items.add("");
        list1Items.add("");
        list1Items.add("");

        // Two entries plus ten blanks, so this list also has twelve rows.
        Array<String> list2Items = new Array<String>();
        list2Items.add("freesound.org");
        list2Items.add("www.purple-planet.com/");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");
        list2Items.add("");

        // The first row's cells default to the header label's width and a height of 40, and the
        // label is given the same size.
        licenseTable.row().height(40).size(ls3.getMinWidth(), 40);
        ls3.setSize(ls3.getMinWidth(), 40);
        licenseTable.add(ls3);
        licenseTable.row();
        // Each list is wrapped in its own scroll pane; the header labels fill one row and the
        // panes the row below, each 250 wide, forming two columns.
        Actor scrollPane1 = CreateList(list1Items);
        Actor scrollPane2 = CreateList(list2Items);
        licenseTable.add(ls1);
        licenseTable.add(ls2);
        licenseTable.row();
        licenseTable.add(scrollPane1).width(250);
        licenseTable.add(scrollPane2).width(250);

        // настраиваем Container
        container.setActor(licenseTable);

        // The text is empty, so the button's look comes entirely from the skin's menu style.
        TextButton backButton = new TextButton("", skin, "menu");
        backButton.setSize(BACK_RADIUS, BACK_RADIUS);
        backButton.setPosition(10, 10);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clickSound.play(gameManager.getSoundVolume());
                // This is the only call to dispose in this class, so the screen frees its
                // resources here before switching.
                dispose();
                game.setScreen(new MainMenu(game, gsm));
            }
        });

        // Actors draw in the order they are added: the background first, behind everything, and
        // the logo last, on top.
        UIStage.addActor(backgroundImage);
        UIStage.addActor(container);
        UIStage.addActor(ls4);
        UIStage.addActor(backButton);
        UIStage.addActor(logoImage);

    }

    /**
     * Builds a single-selection List of the given strings inside a default-style ScrollPane and
     * returns the pane, which is the actor placed in the table.
     */
    public Actor CreateList(Array<String> items) {
        List list = new List(skin, "default");
        list.getSelection().setMultiple(false);
        ScrollPane scrollPane = new ScrollPane(list, skin, "default");
        list.setItems(items);
        return scrollPane;
    }

    @Override
    public void render(float delta) {
        // clear the screen ready for next set of images to be drawn
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act runs before draw, so actions and listeners update with this frame's delta before
        // rendering.
        UIStage.act(delta);
        UIStage.draw();

    }


    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Frees the stage, the skin, the click sound and the two textures.
        UIStage.dispose();
        skin.dispose();
        clickSound.dispose();
        backgroundTexture.dispose();
        logoTexture.dispose();

    }

    @Override
    public void resize(int width, int height) {

        // Only the viewport is updated; the stretch viewport maps the fixed virtual size onto the
        // new window size.
        UIStage.getViewport().update(width, height);

    }

    @Override
    public void show() {

    }

}
