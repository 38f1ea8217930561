/*
 * Base state whose constructor, render and dispose all do nothing.
 */
package com.velrolio.fastraider;

public class State
{
    public State(GameStateManager gsm)
    {
    }
    public void render()
    {

    }
    public void dispose()
    {

    }
}
