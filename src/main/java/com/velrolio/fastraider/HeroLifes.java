/*
 * Tracks the player's lives, from 0 to 3, and shows them as three heart images that switch between
 * on and off pictures. Hero calls DecLife and IncLife, and each call clamps the count and
 * refreshes the hearts.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class HeroLifes extends Actor {
    private final float HEARTH_SIZE = 30;
    private GameManager gameManager;

    private Skin skin;

    /**
     * Always kept between 0 and 3 by DecLife and IncLife.
     */
    private int heroLifes;
    private TextureRegionDrawable on;
    private TextureRegionDrawable off;

    /**
     * hearth0 is the rightmost heart, and the others extend to the left.
     */
    private Image hearth0;
    private Image hearth1;
    private Image hearth2;

    public HeroLifes(float x, float y) {
        gameManager = GameManager.getInstance();
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));
        heroLifes = 3;
        on = new TextureRegionDrawable(skin.getRegion("hearth-on"));
        off = new TextureRegionDrawable(skin.getRegion("hearth-off"));

        hearth0 = new Image();
        hearth0.setDrawable(on);
        hearth0.setSize(HEARTH_SIZE, HEARTH_SIZE);
        // Hearts are placed leftward from x with 5-unit gaps: for x = 800 they sit at 765, 730 and
        // 695.
        hearth0.setPosition(x - HEARTH_SIZE - 5, y);

        hearth1 = new Image();
        hearth1.setDrawable(on);
        hearth1.setSize(HEARTH_SIZE, HEARTH_SIZE);
        hearth1.setPosition(x - HEARTH_SIZE * 2 - 10, y);

        hearth2 = new Image();
        hearth2.setDrawable(on);
        hearth2.setSize(HEARTH_SIZE, HEARTH_SIZE);
        hearth2.setPosition(x - HEARTH_SIZE * 3 - 15, y);
    }

    /**
     * Never goes below 0, so a hit at 0 lives returns 0 again, and callers treat 0 as game over.
     */
    public int DecLife() {
        heroLifes--;
        if (heroLifes < 0) {
            heroLifes = 0;
        }
        changeState();
        return heroLifes;
    }

    /**
     * Capped at 3, so a bonus at full lives changes nothing.
     */
    public int IncLife() {
        heroLifes++;
        if (heroLifes > 3) {
            heroLifes = 3;
        }
        changeState();
        return heroLifes;
    }

    /**
     * Lights the first n hearts starting from hearth0, the rightmost: with 2 lives, hearth0 and
     * hearth1 are on and hearth2 is off.
     */
    private void changeState() {
        switch (heroLifes) {
            case 0: {
                hearth0.setDrawable(off);
                hearth1.setDrawable(off);
                hearth2.setDrawable(off);
                break;
            }
            case 1: {
                hearth0.setDrawable(on);
                hearth1.setDrawable(off);
                hearth2.setDrawable(off);
                break;
            }
            case 2: {
                hearth0.setDrawable(on);
                hearth1.setDrawable(on);
                hearth2.setDrawable(off);
                break;
            }
            case 3: {
                hearth0.setDrawable(on);
                hearth1.setDrawable(on);
                hearth2.setDrawable(on);
                break;
            }
        }
    }

    /**
     * The on and off drawables come from this skin, so the hearts must not be drawn after this.
     */
    public void dispose() {
        skin.dispose();
    }

    /**
     * The images are not on a stage, so this actor draws them itself, passing its batch and alpha
     * through.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        hearth0.draw(batch, parentAlpha);
        hearth1.draw(batch, parentAlpha);
        hearth2.draw(batch, parentAlpha);
    }
}
