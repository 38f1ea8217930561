/*
 * Keeps one real desktop game for the whole test JVM. start builds Drop once and opens its window
 * on a daemon thread. onGL queues a job for the GL thread and blocks for its result, so tests read
 * and change game state only between frames. Touches go to whichever Stage is the input processor,
 * and private fields are read by reflection.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The desktop game as DesktopLauncher joins it, started once per JVM in its own window, with its
 * own Preferences folder, and driven from the tests through its GL thread.
 */
final class DesktopGame {

    /**
     * Shared by every test class and never cleared, so tests see each other's screens and
     * Preferences unless they reset them, as freshMenu does.
     */
    static Drop game;
    static GameStateManager gsm;

    /**
     * synchronized and guarded by the null check, so repeated or concurrent calls start at most
     * one window.
     */
    static synchronized void start() throws Exception {
        if (game != null)
            return;
        // Preference files left from an earlier JVM are deleted first. listFiles gives null while
        // the folder does not exist yet.
        File prefsFolder = new File("target/test-prefs").getAbsoluteFile();
        File[] old = prefsFolder.listFiles();
        if (old != null)
            for (File f : old)
                f.delete();
        gsm = new GameStateManager();
        game = new Drop(gsm);
        // The application constructor runs the loop until the window closes, so it gets its own
        // thread. As a daemon, that thread lets the JVM end when the tests do.
        Thread window = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(800, 480);
            config.setPreferencesConfig(prefsFolder.getPath(), Files.FileType.Absolute);
            new Lwjgl3Application(game, config);
        });
        window.setDaemon(true);
        window.start();
        // Gdx.app is set by the application constructor; polling every 20 ms waits for it.
        while (Gdx.app == null)
            Thread.sleep(20);
        // This empty job returns only once the loop is running and serving posted work.
        onGL(() -> null);
    }

    /** Runs the job on the game's thread between two frames and hands back its result. */
    static <T> T onGL(Callable<T> job) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(job.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // Waits at most 30 s. A job's exception comes back wrapped in an ExecutionException, and a
        // stalled loop gives a TimeoutException.
        return result.get(30, TimeUnit.SECONDS);
    }

    static void frames(int count) throws Exception {
        for (int i = 0; i < count; i++)
            onGL(() -> null);
    }

    /** Empty Preferences, full volumes, and the main menu on screen. */
    static MainMenu freshMenu() throws Exception {
        start();
        return onGL(() -> {
            prefs().clear();
            prefs().flush();
            GameManager.getInstance().setSoundVolume(1f);
            GameManager.getInstance().setMusicVolume(1f);
            // Game.setScreen only hides the old screen, so a run left on screen is disposed here
            // first.
            if (game.getScreen() instanceof BatGameClass)
                game.getScreen().dispose();
            game.setScreen(new MainMenu(game, gsm));
            return (MainMenu) game.getScreen();
        });
    }

    /** The textures the game holds now. */
    static int textures() throws Exception {
        // Tests compare this count before and after a screen change to check that a screen
        // released what it loaded.
        return onGL(Texture::getNumManagedTextures);
    }

    static Preferences prefs() {
        return Gdx.app.getPreferences("myGamePrefs");
    }

    /** A touch pressed at a point of the stage that takes the input, in its 800 x 480 units. */
    static void press(float x, float y) throws Exception {
        touch(x, y, true);
    }

    static void release(float x, float y) throws Exception {
        touch(x, y, false);
    }

    static void click(float x, float y) throws Exception {
        press(x, y);
        release(x, y);
    }

    static void click(Actor actor) throws Exception {
        Vector2 centre = onGL(() -> actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        click(centre.x, centre.y);
    }

    private static void touch(float x, float y, boolean down) throws Exception {
        onGL(() -> {
            Stage stage = (Stage) Gdx.input.getInputProcessor();
            // Stage.touchDown and touchUp take screen pixels with y pointing down, so the stage
            // point is mapped back first; pointer 0, left button.
            Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
            if (down)
                stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
            else
                stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
            return null;
        });
    }

    /** The first actor of the type on the stage that takes the input. */
    static <T extends Actor> T find(Class<T> type) throws Exception {
        return onGL(() -> find(((Stage) Gdx.input.getInputProcessor()).getRoot(), type));
    }

    /**
     * Searches depth first, a parent before its children, in child order; gives null when no actor
     * matches.
     */
    private static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Group) {
                T found = find((Group) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Only fields declared by the runtime class itself are found, not inherited ones; an
        // unknown name throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
