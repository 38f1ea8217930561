/*
 * Draws the level's layered scenery and scrolls it. setSpeed sets each layer's per-frame speed
 * from a base speed and GameManager.scrollCoef. Every unpaused draw call moves each layer's offset
 * on and turns it into texture coordinates. The reCalculate pair lets the speeds follow a change
 * of scrollCoef without setting them again.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Background made of the level's layer textures, back to front, each drawn across the actor's
 * size. Every layer scrolls left and wraps through its texture's wrap mode; the farther a layer,
 * the slower it moves.
 */
public class ParallaxBackground extends Actor {

    private Array<Texture> layers;
    private GameManager gameManager;

    /**
     * Texture pixels each layer moves per frame. Layer i moves i + 1 times the base speed, scaled by
     * GameManager.scrollCoef.
     */
    float[] layerSpeeds;
    /**
     * Scroll position of each layer in texture pixels, kept in the range 0 up to twice that
     * texture's width.
     */
    private float[] offsets;

    private boolean isPaused;

    public ParallaxBackground(Array<Texture> textures) {
        layers = textures;
        gameManager = GameManager.getInstance();
        layerSpeeds = new float[textures.size];
        offsets = new float[textures.size];
        isPaused = false;
    }

    /**
     * Overwrites every speed: a base of 0.3 with scrollCoef 1 gives 0.3 and 0.6 for two layers.
     */
    public void setSpeed(float speed) {
        for (int i = 0; i < layerSpeeds.length; i++)
            layerSpeeds[i] = speed * (i + 1) * gameManager.scrollCoef;
    }

    /**
     * Takes the current scrollCoef out of the layer speeds, before the coefficient changes.
     */
    public void reCalculateSpeedDec() {
        // Call this before scrollCoef changes and reCalculateSpeedInc after it. From 0.3 and 0.6
        // at coefficient 1, going to 2 gives 0.6 and 1.2. A missed call leaves the speeds scaled
        // by the wrong factor.
        for (int i = 0; i < layerSpeeds.length; i++)
            layerSpeeds[i] /= gameManager.scrollCoef;
    }

    /**
     * Puts the changed scrollCoef into the layer speeds.
     */
    public void reCalculateSpeedInc() {
        for (int i = 0; i < layerSpeeds.length; i++)
            layerSpeeds[i] *= gameManager.scrollCoef;
    }

    public void setPause(boolean pause) {
        isPaused = pause;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Like the terrain, the layers scroll once per drawn frame and stand still while paused.
        for (int i = 0; i < layers.size; i++) {
            Texture layer = layers.get(i);
            // No frame time is used, so scroll speed follows the frame rate.
            if (!isPaused)
                // Two texture widths is a whole period of both Repeat and MirroredRepeat.
                offsets[i] = (offsets[i] + layerSpeeds[i]) % (2f * layer.getWidth());
            // One texture width spans the actor. An offset of 600 on a 512-wide texture gives u of
            // about 1.17, so the layer is sampled from 1.17 to 2.17.
            float u = offsets[i] / layer.getWidth();
            batch.draw(layer, getX(), getY(), getWidth(), getHeight(), u, 1f, u + 1f, 0f);
        }
    }

    public void dispose() {
        for (Texture layer : layers)
            layer.dispose();
    }
}
