/*
 * Opens the desktop build of the game: an 800 x 480 LWJGL3 window running Drop with a new
 * GameStateManager.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop entry point: the game in an 800 x 480 window, without the Android ad bridge.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(800, 480);
        // The Lwjgl3Application constructor runs the game loop, so main returns only after the
        // window closes.
        new Lwjgl3Application(new Drop(new GameStateManager()), config);
    }
}
