/*
 * A State subclass that adds nothing beyond passing the manager to super.
 */
package com.velrolio.fastraider;

public class MainState extends State {
    public MainState(GameStateManager gsm) {
        super(gsm);
    }
}
