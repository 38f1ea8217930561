/*
 * Checks the game's rules one unit at a time inside the running desktop game, so Box2D, textures
 * and Preferences are real. It covers scores, hero lives, boss hits, the state manager, coin
 * drawing, contact handling and the terrain's speed steps. Contacts are Mockito mocks chained from
 * Contact to Fixture to Body to user data. This lets CollusionManager find any chosen object on
 * either side.
 */
package com.velrolio.fastraider;

import static com.velrolio.fastraider.DesktopGame.field;
import static com.velrolio.fastraider.DesktopGame.onGL;
import static com.velrolio.fastraider.DesktopGame.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, inside the running desktop game. */
public class GameRulesTest {

    @BeforeClass
    public static void startGame() throws Exception {
        // One shared game for all test classes; its GL thread gives the world and texture loading
        // a context.
        DesktopGame.start();
    }

    @Test
    public void scoresKeepTheTenBestInOrderWithTheirCoins() throws Exception {
        onGL(() -> {
            prefs().clear();
            Scores scores = new Scores();
            // Ten scores from 10 to 100, each carrying a tenth of itself in coins.
            for (int value : new int[] {50, 10, 90, 30, 70, 20, 80, 40, 60, 100})
                scores.putScore(value, value / 10);
            // 5 is below all ten kept scores and is dropped, while 55 enters sixth and pushes 10
            // out. Coins 1 + 2 + ... + 10 = 55, plus 7 and 3, give the expected 65.
            scores.putScore(5, 7);
            scores.putScore(55, 3);
            return null;
        });
        int[] best = onGL(() -> new Scores().getScoresOnly());
        assertArrayEquals(new int[] {100, 90, 80, 70, 60, 55, 50, 40, 30, 20}, best);
        // coins0 belongs to 100, coins5 to the inserted 55 and coins9 to 20, so each score's coins
        // move with it.
        assertEquals(10, prefs().getInteger("coins0"));
        assertEquals(3, prefs().getInteger("coins5"));
        assertEquals(2, prefs().getInteger("coins9"));
        assertEquals("coins of dropped scores still count", 65, prefs().getInteger("globalCoins"));
    }

    @Test
    public void heroLivesStayWithinZeroAndThree() throws Exception {
        // The counts expect IncLife to stop at 3 and DecLife at 0, each returning the new count.
        HeroLifes lives = onGL(() -> new HeroLifes(120, 15));
        assertEquals(3, (int) onGL(lives::IncLife));
        assertEquals(2, (int) onGL(lives::DecLife));
        assertEquals(1, (int) onGL(lives::DecLife));
        assertEquals(0, (int) onGL(lives::DecLife));
        assertEquals(0, (int) onGL(lives::DecLife));
        assertEquals(1, (int) onGL(lives::IncLife));
    }

    @Test
    public void aBossHitCostsOneLifeAndTheLastOneEndsTheRun() throws Exception {
        HeroLifes lives = onGL(() -> new HeroLifes(120, 15));
        Hero hero = onGL(() -> new Hero(GameManager.getInstance().world, lives, 2, null));
        onGL(() -> {
            hero.collidedBoss();
            hero.collidedBoss();
            return null;
        });
        assertFalse("one life is left", hero.isGameOver);
        onGL(() -> {
            hero.collidedBoss();
            return null;
        });
        assertTrue(hero.isGameOver);
    }

    @Test
    public void theStateManagerRendersTheStateItWasSetTo() {
        // Built off the game thread; these states draw nothing, so render gets a null batch.
        GameStateManager gsm = new GameStateManager();
        int[] renders = new int[2];
        boolean[] disposed = new boolean[1];
        gsm.Push(new State(gsm) {
            public void render() { renders[0]++; }
            public void dispose() { disposed[0] = true; }
        });
        // set is expected to dispose the state it replaces, here the pushed one, and render then
        // reaches only the new state.
        gsm.set(new State(gsm) {
            public void render() { renders[1]++; }
        });
        gsm.render(null);
        assertTrue(disposed[0]);
        assertArrayEquals(new int[] {0, 1}, renders);
    }

    @Test
    public void theCoinIsDrawnOncePerFrame() throws Exception {
        Batch batch = mock(Batch.class);
        // A plain mock would return null from getColor, so the draw code is given a colour to
        // read.
        when(batch.getColor()).thenReturn(new Color(Color.WHITE));
        onGL(() -> {
            BonusScroller bonuses = new BonusScroller(GameManager.getInstance().world, null);
            bonuses.setPause(true);
            bonuses.draw(batch, 1f);
            return null;
        });
        // The two bonuses are drawn rotated and scaled; only the coin's image takes this form.
        verify(batch, times(1)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void contactsApplyBonusesCoinsAndDamage() throws Exception {
        CollusionManager rules = new CollusionManager();
        Hero hero = mock(Hero.class);
        // Types 1, 2 and 3 are life, speed and kill-all, as the verifications show; 4 matches none
        // and must stay undisposed.
        BonusItem life = bonus(1), speed = bonus(2), killAll = bonus(3), unknown = bonus(4);
        Coin coin = mock(Coin.class);
        Enemy enemy = mock(Enemy.class);
        enemy.CanDamage = true;
        onGL(() -> {
            rules.beginContact(contact(hero, life));
            rules.beginContact(contact(speed, hero));
            rules.beginContact(contact(hero, killAll));
            rules.beginContact(contact(unknown, hero));
            // The hero sits on fixture A in some contacts and on B in others, so the rules must
            // look at both sides.
            rules.beginContact(contact(coin, hero));
            rules.beginContact(contact(enemy, hero));
            // The enemy touches twice but damages once: the first contact is expected to clear
            // CanDamage.
            rules.beginContact(contact(hero, enemy));
            // The plain string troll_level2 as user data stands for the boss.
            rules.beginContact(contact(hero, "troll_level2"));
            return null;
        });
        verify(hero).addLifeBonus();
        verify(hero).applyBonus();
        verify(hero).killAll();
        assertTrue(life.needDispose && speed.needDispose && killAll.needDispose);
        assertFalse(unknown.needDispose);
        verify(coin).moveToBase();
        verify(hero).collusionWithEnemy();
        verify(enemy).playAttack();
        assertFalse(enemy.CanDamage);
        verify(hero).collidedBoss();

        // The hero passes through a coin whichever fixture it is.
        Contact heroFirst = contact(hero, coin), coinFirst = contact(coin, hero);
        rules.preSolve(heroFirst, null);
        rules.preSolve(coinFirst, null);
        verify(heroFirst).setEnabled(false);
        verify(coinFirst).setEnabled(false);
    }

    @Test
    public void theBagKillsEachEnemyItTouches() throws Exception {
        CollusionManager rules = new CollusionManager();
        Hero hero = mock(Hero.class);
        // An inner-class instance needs an enclosing Hero; the mock serves as both that and the
        // constructor argument.
        Hero.BagCollusion bag = hero.new BagCollusion(hero);
        Enemy enemy = mock(Enemy.class), next = mock(Enemy.class);
        enemy.CanDamage = true;
        next.CanDamage = true;
        onGL(() -> {
            rules.beginContact(contact(enemy, bag));
            rules.beginContact(contact(bag, next));
            return null;
        });
        verify(hero, times(2)).applyBagCollusion();
        verify(enemy).playDead();
        verify(next).playDead();
        verify(hero, never()).collusionWithEnemy();
        // The kills are expected to take effect later. The test waits 0.6 s, twice the 0.3 s
        // named, then two frames, before checking dead.
        Thread.sleep(600);
        DesktopGame.frames(2);
        assertTrue("the first of two kills within 0.3 s", enemy.dead);
        assertTrue(next.dead);
    }

    @Test
    public void terrainSpeedRisesAtDoublingDistancesAndTheBackgroundFollows() throws Exception {
        GameManager gameManager = GameManager.getInstance();
        Object[] parts = onGL(() -> {
            // Start values the checks count from: speed 5, coefficient 1, base background speed
            // 0.3.
            gameManager.currentGameSpeed = 5;
            gameManager.scrollCoef = 1;
            Array<Texture> layers = new Array<Texture>();
            layers.add(new Texture("parallax2/img1.png"));
            layers.add(new Texture("parallax2/img2.png"));
            ParallaxBackground background = new ParallaxBackground(layers);
            background.setSpeed(0.3f);
            return new Object[] {new Terrarian(gameManager.world, 2, background), background};
        });
        Terrarian terrain = (Terrarian) parts[0];
        ParallaxBackground background = (ParallaxBackground) parts[1];
        // The private scroll step is invoked directly on the GL thread until each distance is
        // reached, with no frames drawn in between.
        Method scroll = Terrarian.class.getDeclaredMethod("scrollTerrarian", Array.class);
        scroll.setAccessible(true);
        Array<?> rows = field(terrain, "terrarianCoords");

        // Each row holds a distance, the expected speed and the expected coefficient. Speed gains
        // 1 at 500, 1000 and 2000, and the coefficient doubles to 2 at 1000.
        int[][] checks = {{499, 5, 1}, {500, 6, 1}, {999, 6, 1}, {1000, 7, 2}, {2000, 8, 2}};
        for (int[] check : checks) {
            onGL(() -> {
                while (terrain.getFlyDistance() < check[0])
                    scroll.invoke(terrain, rows);
                return null;
            });
            assertEquals("speed at " + check[0], check[1], gameManager.currentGameSpeed);
            assertEquals("coefficient at " + check[0], check[2], gameManager.scrollCoef);
            // At 1000, for example, the base is 0.6, so the two layers must run at 0.6 and 1.2.
            float base = 0.3f * check[2];
            assertArrayEquals(new float[] {base, 2 * base}, background.layerSpeeds, 1e-5f);
            // Recycled columns keep the ground joined: each starts where the one before ends.
            for (int j = 1; j < rows.size; j++)
                assertEquals("column " + j + " at " + check[0], (float) field(rows.get(j - 1), "bx"),
                        (float) field(rows.get(j), "ax"), 0f);
        }
    }

    private static BonusItem bonus(int type) {
        BonusItem item = mock(BonusItem.class);
        // A mock keeps a public field assigned on it, so the rules read the chosen type.
        item.bonusType = type;
        return item;
    }

    private static Contact contact(Object a, Object b) {
        // The mocks answer only the chain from fixture to body to user data.
        Contact contact = mock(Contact.class);
        Fixture fixtureA = fixture(a), fixtureB = fixture(b);
        when(contact.getFixtureA()).thenReturn(fixtureA);
        when(contact.getFixtureB()).thenReturn(fixtureB);
        return contact;
    }

    private static Fixture fixture(Object userData) {
        Body body = mock(Body.class);
        when(body.getUserData()).thenReturn(userData);
        Fixture fixture = mock(Fixture.class);
        when(fixture.getBody()).thenReturn(body);
        return fixture;
    }
}
