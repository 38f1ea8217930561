/*
 * Plays each player-facing job end to end. Every test starts from freshMenu, taps the real screens
 * at fixed stage points and waits a few frames. It then checks screens, labels, Preferences and
 * texture counts. Helpers reach the run's terrain, hero and coin counter by reflection, and end a
 * run by calling gameOver directly.
 */
package com.velrolio.fastraider;

import static com.velrolio.fastraider.DesktopGame.click;
import static com.velrolio.fastraider.DesktopGame.field;
import static com.velrolio.fastraider.DesktopGame.find;
import static com.velrolio.fastraider.DesktopGame.frames;
import static com.velrolio.fastraider.DesktopGame.freshMenu;
import static com.velrolio.fastraider.DesktopGame.game;
import static com.velrolio.fastraider.DesktopGame.gsm;
import static com.velrolio.fastraider.DesktopGame.onGL;
import static com.velrolio.fastraider.DesktopGame.press;
import static com.velrolio.fastraider.DesktopGame.prefs;
import static com.velrolio.fastraider.DesktopGame.release;
import static com.velrolio.fastraider.DesktopGame.textures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;

import org.junit.Test;

/**
 * Each desktop job once, driven by the buttons of the real screens (positions in the 800 x 480
 * units the screens lay themselves out in).
 */
public class DesktopJobsTest {

    /** PLAY on the menu, then the first touch that ends the newspaper intro. */
    private BatGameClass startRun() throws Exception {
        // The first tap lands on PLAY and swaps in the run. The second, on the same point of the
        // new screen, ends the intro, and five frames let the run begin.
        click(400, 240);
        BatGameClass run = onGL(() -> (BatGameClass) game.getScreen());
        click(400, 240);
        frames(5);
        return run;
    }

    private int distance(BatGameClass run) throws Exception {
        // The run's flown distance, the value the tests compare with labels and saved scores.
        Terrarian terrain = field(run, "terrarian");
        return onGL(terrain::getFlyDistance);
    }

    private void gameOver(BatGameClass run, int coins) throws Exception {
        CoinsCounter counter = field(run, "coinsCounter");
        Hero hero = field(run, "hero");
        onGL(() -> {
            // The amount is set before gameOver so the game-over screen can report it; three
            // frames let that screen appear.
            counter.setAmount(coins);
            hero.gameOver();
            return null;
        });
        frames(3);
    }

    private static boolean visible(Object run, String name) throws Exception {
        Actor actor = field(run, name);
        return onGL(actor::isVisible);
    }

    @Test
    public void mainMenuShowsStoredCoinTotal() throws Exception {
        freshMenu();
        MainMenu menu = onGL(() -> {
            prefs().putInteger("globalCoins", 321);
            prefs().flush();
            // A new menu is built after the write; the test expects it to read the total when
            // created.
            game.setScreen(new MainMenu(game, gsm));
            return (MainMenu) game.getScreen();
        });
        frames(2);
        assertEquals(321, menu.coinsCounter.coins);
    }

    @Test
    public void soundAndMusicTogglesOnMenuAndPauseMenu() throws Exception {
        freshMenu();
        GameManager gameManager = GameManager.getInstance();
        // Points used here: (40, 40) toggles sound and (40, 85) music on the menu, (727, 392)
        // opens the store and (45, 45) goes back.
        click(40, 40);
        assertEquals(0f, gameManager.getSoundVolume(), 0f);
        click(727, 392);
        click(45, 45);
        assertEquals("a visit to the store keeps the setting", 0f, gameManager.getSoundVolume(), 0f);
        click(40, 40);
        assertEquals(1f, gameManager.getSoundVolume(), 0f);
        click(40, 85);
        assertEquals(0f, gameManager.getMusicVolume(), 0f);
        assertEquals(0f, gameManager.backgroundMusic.getVolume(), 0f);

        startRun();
        assertEquals("the run's track keeps the music setting", 0f, gameManager.backgroundMusic.getVolume(), 0f);
        // (765, 445) pauses the run. On the pause menu, (760, 85) toggles music and (760, 40)
        // sound, and the expected volumes show that both menus flip the same GameManager settings.
        click(765, 445);
        click(760, 85);
        assertEquals(1f, gameManager.getMusicVolume(), 0f);
        assertEquals(1f, gameManager.backgroundMusic.getVolume(), 0f);
        click(760, 40);
        assertEquals(0f, gameManager.getSoundVolume(), 0f);
    }

    @Test
    public void runStartsOnFirstTouchScrollsAndHoldingLifts() throws Exception {
        freshMenu();
        click(400, 240);
        BatGameClass run = onGL(() -> (BatGameClass) game.getScreen());
        frames(10);
        assertEquals("the intro waits for a touch", 0, distance(run));
        click(400, 240);
        frames(10);
        assertTrue(distance(run) > 0);

        Hero hero = field(run, "hero");
        // Holding the touch is expected to lift the body within ten frames. Twenty frames after
        // release, it must sit below the lifted height.
        float start = onGL(() -> hero.body.getPosition().y);
        press(400, 240);
        frames(10);
        float lifted = onGL(() -> hero.body.getPosition().y);
        assertTrue(lifted > start);
        release(400, 240);
        frames(20);
        assertTrue(onGL(() -> hero.body.getPosition().y) < lifted);
    }

    @Test
    public void pauseStopsTheRunAndResumeGoesOn() throws Exception {
        freshMenu();
        BatGameClass run = startRun();
        click(765, 445);
        frames(2);
        // Two frames let the pause settle before the distance is sampled; ten more must not change
        // it.
        int paused = distance(run);
        frames(10);
        assertEquals(paused, distance(run));
        assertTrue(visible(run, "resumeButton"));

        // A tap in the middle of the paused screen is expected to resume the run.
        click(400, 240);
        frames(10);
        assertTrue(distance(run) > paused);
        assertFalse(visible(run, "resumeButton"));
    }

    @Test
    public void pauseThenMenuSavesTheScore() throws Exception {
        freshMenu();
        // Taken while only the menu is loaded, as the baseline for the last check.
        int onMenu = textures();
        BatGameClass run = startRun();
        frames(20);
        click(765, 445);
        frames(2);
        int distance = distance(run);
        // (550, 190) on the pause menu returns to the main menu. With fresh Preferences, the run's
        // distance must land in score0.
        click(550, 190);
        assertTrue(onGL(() -> game.getScreen()) instanceof MainMenu);
        assertEquals(distance, prefs().getInteger("score0"));
        assertTrue(distance > 0);
        assertEquals("the run and the old menu release what they loaded", onMenu, textures());
    }

    @Test
    public void gameOverShowsDistanceTimeAndCoins() throws Exception {
        freshMenu();
        BatGameClass run = startRun();
        gameOver(run, 2);
        assertEquals("Distance: " + distance(run), onGL(() -> run.DistanceLabel.getText().toString()));
        // Minutes, then two-digit seconds, such as Time: 0:07.
        assertTrue(onGL(() -> run.TimeLabel.getText().toString()).matches("Time: \\d+:\\d\\d"));
        assertEquals("Coins: 2", onGL(() -> run.CoinsLabel.getText().toString()));
        assertTrue(visible(run, "playAgainButton"));
        assertTrue(visible(run, "reanimateHero"));
        assertTrue(visible(run, "menuButton"));
    }

    @Test
    public void playAgainAddsTheRunsCoinsToTheTotal() throws Exception {
        freshMenu();
        prefs().putInteger("globalCoins", 10);
        BatGameClass run = startRun();
        gameOver(run, 3);
        // (410, 100) is play again: the stored 10 plus the run's 3 coins gives 13, and a new run
        // screen replaces the old one.
        click(410, 100);
        Object next = onGL(() -> game.getScreen());
        assertTrue(next instanceof BatGameClass);
        assertNotSame(run, next);
        assertEquals(13, prefs().getInteger("globalCoins"));
    }

    @Test
    public void reviveSpends200CoinsAndTheRunGoesOn() throws Exception {
        freshMenu();
        prefs().putInteger("globalCoins", 250);
        BatGameClass run = startRun();
        gameOver(run, 5);
        int atDeath = distance(run);
        // (520, 100) is revive: 250 - 200 + 5 = 55, and score0 keeps the distance at death while
        // the run goes on past it.
        click(520, 100);
        frames(10);
        assertEquals("200 spent, the run's 5 coins added once", 55, prefs().getInteger("globalCoins"));
        assertEquals(atDeath, prefs().getInteger("score0"));
        assertTrue(distance(run) > atDeath);
        assertFalse(visible(run, "GameOverLabel"));
    }

    @Test
    public void reviveWithoutCoinsOffersTheAdWhoseRewardRevives() throws Exception {
        freshMenu();
        prefs().putInteger("globalCoins", 150);
        BatGameClass run = startRun();
        gameOver(run, 0);
        int atDeath = distance(run);
        // With 150 coins, short of 200, the tap opens the message box offering the ad and spends
        // nothing.
        click(520, 100);
        frames(5);
        assertTrue(visible(run, "MessageBoxImage"));
        assertTrue(visible(run, "watchRewardedAd"));
        assertEquals(150, prefs().getInteger("globalCoins"));
        assertEquals(atDeath, distance(run));

        onGL(() -> {
            // Called directly, as the ad's reward would call it.
            run.reanimateHandler();
            return null;
        });
        frames(10);
        assertFalse(visible(run, "MessageBoxImage"));
        assertTrue(distance(run) > atDeath);
    }

    @Test
    public void scoresScreenListsTheTenBest() throws Exception {
        freshMenu();
        for (int i = 0; i < 10; i++) {
            // Scores run from 1000 down to 100, with coins 0 to 9. The list's first row is
            // therefore 1000 with 0 coins, and its tenth is 100 with 9.
            prefs().putInteger("score" + i, 1000 - 100 * i);
            prefs().putInteger("coins" + i, i);
        }
        int onMenu = textures();
        // (625, 165) opens the scores screen; (45, 45) is its back button.
        click(625, 165);
        assertTrue(onGL(() -> game.getScreen()) instanceof ScoreScreen);
        List<?> list = find(List.class);
        assertEquals(10, list.getItems().size);
        assertEquals("1. 1000 - coins: 0", list.getItems().get(0));
        assertEquals("10. 100 - coins: 9", list.getItems().get(9));
        click(45, 45);
        assertTrue(onGL(() -> game.getScreen()) instanceof MainMenu);
        assertEquals("the scores screen and the old menu release what they loaded", onMenu, textures());
    }

    @Test
    public void storeSellsASkinForEnoughCoinsOnly() throws Exception {
        freshMenu();
        prefs().putInteger("globalCoins", 200);
        int onMenu = textures();
        click(727, 392);
        GameStore store = onGL(() -> (GameStore) game.getScreen());
        // On fresh Preferences: 21 skins, the twelfth already owned.
        assertEquals(21, store.lotItems.size);
        assertEquals("Saled", store.lotItems.get(11).status.getText().toString());

        GameStore.SkinSlotItem first = store.lotItems.get(0);
        click(first.buyHero);
        // 200 - 150 = 50, so the first skin costs 150. Its two atlas paths are appended after the
        // default hero's, each ending in ';'.
        assertEquals(50, prefs().getInteger("globalCoins"));
        assertEquals("hero/hero1.atlas;store/shero1.atlas;", prefs().getString("AvailHrs"));
        assertEquals("Saled", first.status.getText().toString());

        GameStore.SkinSlotItem second = store.lotItems.get(1);
        // With 50 coins left, the second skin cannot be bought: coins, owned list and status stay
        // as they were.
        click(second.buyHero);
        assertEquals(50, prefs().getInteger("globalCoins"));
        assertFalse(prefs().getString("AvailHrs").contains("shero2"));
        assertEquals("To Sale", second.status.getText().toString());

        // A bought skin can be the hero of the next run.
        prefs().putString("AvailHrs", "store/shero1.atlas;");
        click(45, 45);
        assertEquals("the store and the old menu release what they loaded", onMenu, textures());
        BatGameClass run = startRun();
        Hero hero = field(run, "hero");
        assertEquals("store/shero1.png", onGL(() ->
                ((com.badlogic.gdx.graphics.g2d.TextureAtlas) field(hero, "heroAtlas")).getTextures().first().toString()));
    }

    @Test
    public void creditsScreenOpensAndGoesBack() throws Exception {
        freshMenu();
        int onMenu = textures();
        // (175, 165) opens the credits; only some label text is expected there.
        click(175, 165);
        assertTrue(onGL(() -> game.getScreen()) instanceof AuthorScreen);
        assertTrue(find(Label.class).getText().length() > 0);
        click(45, 45);
        assertTrue(onGL(() -> game.getScreen()) instanceof MainMenu);
        assertEquals("the credits and the old menu release what they loaded", onMenu, textures());
    }
}
