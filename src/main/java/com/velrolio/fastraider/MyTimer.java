/*
 * Adds up elapsed milliseconds over run spans: startTime or resumeTime marks a start, pauseTime
 * adds the span since that mark, and clearTime resets the total.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.utils.TimeUtils;

public class MyTimer
{
    private long startTime;
    private float elapsedTime=0.0f;
    private long endTime;
    public MyTimer()
    {

    }

    public void pauseTime()
    {
        endTime=TimeUtils.millis();
        elapsedTime+=endTime-startTime;
    }
    public void resumeTime()
    {
        startTime=TimeUtils.millis();
    }
    public void startTime()
    {
        startTime=TimeUtils.millis();
    }

    public void clearTime()
    {
        elapsedTime=0.0f;
    }
    public String getTime()
    {
        // Prints the millisecond total with the six decimals of %f.
        return String.format("%f", elapsedTime);
    }
}
