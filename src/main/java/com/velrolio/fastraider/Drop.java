/*
 * Entry game class: create shows the main menu screen, turns ads on and pushes the main state, run
 * simply calls create, and render lets Game draw the current screen.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Game;

public class Drop extends Game implements Runnable {

    private GameStateManager gameStateManager;

    public Drop(GameStateManager gameStateManager) {
        super();
        this.gameStateManager = gameStateManager;
    }

    @Override
    public void create() {

        setScreen(new MainMenu(this, this.gameStateManager));
        this.gameStateManager.ShowAds(true);
        this.gameStateManager.Push(new MainState(this.gameStateManager));
    }

    public void render() {super.render(); }

    @Override
    public void dispose() { }

    @Override
    public void run() {
        create();
    }
}
