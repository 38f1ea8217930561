/*
 * Runs a libGDX store screen where hero skins are shown in a horizontally scrolling list and
 * bought with coins kept in the "myGamePrefs" preferences. The constructor reads the
 * semicolon-separated "AvailHrs" list of owned atlas paths, builds one SkinSlotItem per entry of a
 * fixed list of 21 atlas paths with matching price strings, and marks each slot whose path is
 * already owned. The slot tables go into a scroll pane, then into a table and a container on a
 * Stage that takes input. A purchase subtracts the slot's price from "globalCoins", updates the
 * coin counter and appends the slot's path to "AvailHrs". The back button plays a click, disposes
 * this screen's resources and switches to MainMenu.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GameStore implements Screen {
    //Initial game state members
    final Drop game;
    final GameStateManager gsm;
    //game manager providong data access
    GameManager gameManager;
    //UI part
    private Stage UIStage;
    private Skin skin;
    CoinsCounter coinsCounter;
    private Sound clickSound;

    Label pictureLabel;

    /**
     * Used as both the width and the height of the back button.
     */
    private final float BACK_RADIUS = 70;

    //textures shared by the screen and all its slots
    private Texture backgroundTexture, saleBackground;

    //vector of skin slots for items
    Array<SkinSlotItem> lotItems;
    
    private Container container;
    //holding table of choice
    private Table storeTable;

    //constructor
    public GameStore(final Drop game, final GameStateManager gsm) {
        this.game = game;
        this.gsm = gsm;

        //get data manager instance
        gameManager = GameManager.getInstance();
        //creating scene2d object
        UIStage = new Stage(new StretchViewport(gameManager.getScreen_width(), gameManager.getScreen_height()));
        // Routes input to this stage so the back and buy buttons receive their clicks.
        Gdx.input.setInputProcessor(UIStage);

        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        // Places the counter 120 units left of the right edge and 50 below the top of the world
        // size.
        coinsCounter = new CoinsCounter(gameManager.screen_width - 120, gameManager.screen_height - 50, 40, skin.getFont("default-font"));
        clickSound = Gdx.audio.newSound(Gdx.files.internal("sound/click02.wav"));
        //adding background texture
        Image background = new Image();
        backgroundTexture = new Texture(Gdx.files.internal("data/background.png"));
        background.setDrawable(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));
        background.setSize(gameManager.getScreen_width(), gameManager.getScreen_height());

        //adding shop sign
        pictureLabel = new Label("Store: buy a new hero skin:", skin, "default");
        pictureLabel.setFontScale(2f);
        // getStyle returns the skin's shared "default" LabelStyle object, so other labels made
        // from this skin with the same style, such as each slot's price and status labels, also
        // draw in teal.
        pictureLabel.getStyle().fontColor = Color.TEAL;

        //creating container
        container = new Container();
        container.setSize(gameManager.getScreen_width() / 2, gameManager.getScreen_height() - 20);
        // With height H - 20, y works out to H - (H - 20) - 20 = 0, so the container spans from
        // the bottom edge up to 20 units below the top.
        container.setPosition(230, gameManager.getScreen_height() - container.getHeight() - 20);
        container.fillX();
        container.fillY();

        //making a table
        storeTable = new Table();
        storeTable.setPosition(30, gameManager.getScreen_height() / 2);
        storeTable.setWidth(550);
        storeTable.setHeight(400);

        //load available skins from preferences and init them
        Preferences prefs = Gdx.app.getPreferences("myGamePrefs");

        String availHeroes = prefs.getString("AvailHrs");

        //fill all aviable skins
        Array<String> availableAtlases = new Array<String>();

        // getString returns an empty string when the key is absent, so a first run seeds the list
        // with the first hero atlas and persists it with a trailing semicolon, making that hero
        // owned by default.
        if (availHeroes.equals("")){
            availableAtlases.add("hero/hero1.atlas");
            prefs.putString("AvailHrs", "hero/hero1.atlas;");
            prefs.flush();
        }else {
            // String.split drops trailing empty strings, so "hero/hero1.atlas;hero/hero3.atlas;"
            // yields exactly two paths.
            String[] substrings = availHeroes.split(";");
            for (int i = 0; i < substrings.length; i++) {
                availableAtlases.add(substrings[i]);
            }
        }

        //string with list of skins file names
        //for exaple shero1.atlas etc
        String[] heroSkinNames = {
            "store/shero1.atlas",
            "store/shero2.atlas",
            "store/shero3.atlas",
            "store/shero4.atlas",
            "store/shero5.atlas",
            "store/shero6.atlas",
            "store/shero7.atlas",
            "store/shero8.atlas",
            "store/shero9.atlas",
            "store/shero10.atlas",
            "store/shero11.atlas",
            "hero/hero1.atlas",
            "hero/hero2.atlas",
            "hero/hero3.atlas",
            "hero/hero4.atlas",
            "hero/hero5.atlas",
            "hero/hero6.atlas",
            "hero/hero7.atlas",
            "hero/hero8.atlas",
            "hero/hero9.atlas",
            "hero/hero10.atlas"
        };

        //string with list of skin prices
        String[] heroSkinPrices = {
            "150",
            "120",
            "180",
            "120",
            "250",
            "500",
            "700",
            "500",
            "300",
            "150",
            "150",
            "150",
            "250",
            "250",
            "200",
            "350",
            "300",
            "400",
            "400",
            "250",
            "500"
        };

        lotItems = new Array<SkinSlotItem>();
        // Must be loaded before any slot is built, because each SkinSlotItem constructor uses this
        // texture for its table background.
        saleBackground = new Texture(Gdx.files.internal("store/SaleBackground.png"));

        // Index i pairs each atlas path with the price at the same position; both arrays hold 21
        // entries, so shero1 costs 150 and hero10 costs 500.
        for (int i = 0; i < heroSkinNames.length; i++){
            SkinSlotItem skinSlot = new SkinSlotItem(heroSkinNames[i], heroSkinPrices[i]);
            
            //mark all bought items
            for (int j = 0; j < availableAtlases.size; j++){
                // Ownership is an exact match on the full atlas path, so the stored entries must
                // keep the same folder prefix as the names list.
                if(availableAtlases.get(j).equals(skinSlot.name))
                {
                    skinSlot.buyedItem();
                }
            }
            
            
            lotItems.add(skinSlot);
        }

        Array<Table> tablesSrc = new Array<Table>();

        for (int i = 0; i < lotItems.size; i++){
            tablesSrc.add(lotItems.get(i).ItemContainer);
        }

        // Each slot's table becomes a child of the horizontal group inside the returned scroll
        // pane.
        Actor slotList = CreateList(tablesSrc);
        //put elements into table
        storeTable.add(pictureLabel);
        storeTable.row();
        // The scroll pane gets a fixed 550 by 300 cell, so slots beyond that width are reached by
        // scrolling.
        storeTable.add (slotList).width(550).height(300);

        container.setActor(storeTable);

        //adding elem back button
        TextButton backButton = new TextButton("", skin, "menu");
        backButton.setSize(BACK_RADIUS, BACK_RADIUS);
        backButton.setPosition(10, 10);

        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x , float y){
                clickSound.play(gameManager.getSoundVolume());
                // Frees this screen's stage, skin, sound and textures before the next screen is
                // created, since the store instance is not reused after leaving.
                dispose();
                game.setScreen(new MainMenu(game, gsm));
            }
        });


        UIStage.addActor(background);
        UIStage.addActor(container);
        UIStage.addActor(backButton);

        // getInteger returns 0 when no coins have been saved yet.
        coinsCounter.setAmount(prefs.getInteger("globalCoins"));
        UIStage.addActor(coinsCounter);

        availableAtlases.clear();
    }

    /**
     * Wraps the tables in a HorizontalGroup inside a default-styled ScrollPane, inserting a 10 by
     * 100 empty container after each table, so slots are separated by 10-unit gaps and one gap
     * follows the last slot.
     */
    public Actor CreateList(Array<Table> tablesSrc) {
        HorizontalGroup group = new HorizontalGroup();
        ScrollPane slotList = new ScrollPane(group, skin, "default");
        for (int i = 0; i < tablesSrc.size; i++) {
            group.addActor(tablesSrc.get(i));
            group.addActor(new Container().size(10, 100));
        }
        return slotList;
    }

    @Override
    public void render(float delta) {
        // Clears the color buffer every frame before the stage updates its actions and draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //UI for store showing
        UIStage.act(delta);
        UIStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The StretchViewport keeps the fixed world size from GameManager and stretches it to the
        // new window size.
        UIStage.getViewport().update(width, height);
    }

    @Override
    public void show() {}

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {
        // Releases every resource this screen created, including the coin counter's texture and
        // each slot's atlas; the stage must not be drawn afterwards.
        UIStage.dispose();
        skin.dispose();
        clickSound.dispose();
        backgroundTexture.dispose();
        saleBackground.dispose();
        coinsCounter.coinTexture.dispose();
        for (SkinSlotItem item : lotItems)
            item.heroAtlas.dispose();
    }


    //inner class for adding store positions
    public class SkinSlotItem{
        /**
         * Loads the atlas at the given path and shows its first region as a 100 by 100 preview,
         * with the status label below and the buy button on the last row.
         */
        public SkinSlotItem(String img_path, String price){
            name = img_path;
            heroPresentation = new Image();
            heroAtlas = new TextureAtlas(Gdx.files.internal(img_path));
            heroPresentation.setDrawable(new TextureRegionDrawable(heroAtlas.getRegions().first()));

            priceLabel = new Label(price, skin, "default");
            priceLabel.setFontScale(0.7f);
            
            buyHero = new TextButton("", skin, "buy");
            buyHero.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                   buyItem();
                }
            });

            status = new Label("To Sale",skin, "default");

            //creating container
            ItemContainer = new Table();
            // Every slot shares the single sale background texture owned by the outer screen,
            // which disposes it once.
            ItemContainer.setBackground(new TextureRegionDrawable(new TextureRegion(saleBackground)));

            //adding itemSlot informtion
            ItemContainer.add(heroPresentation).width(100).height(100);
            ItemContainer.row();
            ItemContainer.add(status).height(50).width(100);
            ItemContainer.row();
            // The price label sits inside the buy button, and buyItem later reads the price back
            // from this label's text.
            buyHero.add(priceLabel).padRight(16).padBottom(8);
            ItemContainer.add(buyHero).width(50).height(50);
        }

        public void buyItem(){
            clickSound.play(gameManager.getSoundVolume());

            Preferences prefs = Gdx.app.getPreferences("myGamePrefs");

            int currentCoins = prefs.getInteger("globalCoins");
            // The price is parsed from the label text, so it must stay a plain integer string.
            int heroPrice = Integer.parseInt(priceLabel.getText().toString());

            // For example, 200 coins and a price of 150 give 50, so the purchase goes through; 100
            // coins and a price of 120 give -20, so only the click sound plays.
            int newCoinsNum = currentCoins - heroPrice;

            //coins are enough
            if (newCoinsNum >= 0){
                //write new coins value to preferences
                prefs.putInteger("globalCoins", newCoinsNum);
                // Writes the counter's coins field directly so the shown amount matches the saved
                // value.
                coinsCounter.coins = newCoinsNum;
                prefs.flush();
                isBuyed = true;
                buyHero.setVisible(false);
                status.setText("Saled");

                String availHeroes = prefs.getString("AvailHrs");

                // Skips appending when the path is already in the list, so repeated purchases do
                // not add duplicate entries; the check is a substring match on the whole stored
                // string.
                if(!availHeroes.contains(name)) {
                    availHeroes+=(name + ";");
                }
                prefs.putString("AvailHrs", availHeroes);
                prefs.flush();
            }
        }

        /**
         * Marks a slot as owned at load time by hiding its buy button and setting the status text.
         */
        public void buyedItem(){
            Preferences prefs = Gdx.app.getPreferences("myGamePrefs");

            isBuyed = true;
            buyHero.setVisible(false);
            status.setText("Saled");

            String availHeroes = prefs.getString("AvailHrs");

            if(!availHeroes.contains(name)) {
                availHeroes+=(name + ";");
            }



        }

        public String name;
        TextureAtlas heroAtlas;
        Image heroPresentation;
        Label priceLabel;
        TextButton buyHero;
        Label status;

        public Table ItemContainer;

        /**
         * Set to true by both buyItem and buyedItem once the slot is owned.
         */
        private boolean isBuyed = false;

    }
}
