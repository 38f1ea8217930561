/*
 * Moves and reuses the collectibles on screen: two BonusItems and one Coin sharing the physics
 * world. Movement happens inside draw: unless the scroller is paused, each frame every item shifts
 * left by GameManager's currentGameSpeed. An item that passes x 20 or has needDispose set is moved
 * back to the right at a random height. The bonus sound plays only when the item was taken.
 * dispose frees the sound and every item.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class BonusScroller extends Actor {

    private GameManager gameManager;
    private Array<BonusItem> bonuses;

    private Array<Coin> coins;

    private World world;
    private Sound bonusSound;

    private boolean isPaused;

    CoinsCounter cc;

    /**
     * While paused, draw still renders every item and still calls act on coins, but nothing
     * scrolls or is moved back.
     */
    public void setPause(boolean pause) {
        isPaused = pause;
    }

    public BonusScroller(World world, CoinsCounter cc) {
        this.world = world;
        this.isPaused = false;
        this.cc = cc;

        bonusSound = Gdx.audio.newSound(Gdx.files.internal("sound/bonus02.wav"));

        gameManager = GameManager.getInstance();
        bonuses = new Array<BonusItem>();
        // The two bonuses start at the right edge and 100 to its left, each between a third of the
        // height and 10 below the top.
        BonusItem bonus1 = new BonusItem(world, gameManager.getScreen_width(),
                MathUtils.random(gameManager.getScreen_height() / 3,
                        gameManager.getScreen_height() - 10));
        bonuses.add(bonus1);
        BonusItem bonus2 = new BonusItem(world, gameManager.getScreen_width() - 100,
                MathUtils.random(gameManager.getScreen_height() / 3,
                        gameManager.getScreen_height() - 10));
        bonuses.add(bonus2);

        coins = new Array<>();
        Coin coin = new Coin(world, gameManager.getScreen_width(), gameManager.getScreen_height(), cc);
        coins.add(coin);
    }

    public void scroll() {


        for (int i = 0; i < bonuses.size; i++) {

            bonuses.get(i).scroll(gameManager.currentGameSpeed);

            // Triggered either by moving past 20 on the left or by being collected; only the
            // collected case plays the sound.
            if (bonuses.get(i).getXPos()  < 20 || bonuses.get(i).needDispose) {
                if (bonuses.get(i).needDispose)
                    bonusSound.play(gameManager.getSoundVolume());

                bonuses.get(i).clear();
                // Placed back at the right edge; with a height of 480 the new y lies between 160
                // and 470.
                bonuses.get(i).set(gameManager.getScreen_width(),
                        MathUtils.random(gameManager.getScreen_height() / 3,
                                gameManager.getScreen_height() - 10));

                // Cleared so the same pickup is not handled again on the next frame.
                bonuses.get(i).needDispose = false;
            }
        }

        for (int i = 0; i < coins.size; i++) {
            coins.get(i).scroll(gameManager.currentGameSpeed);
            if (coins.get(i).getXPos()  < 20 || coins.get(i).needDispose) {
                if (coins.get(i).needDispose)
                    bonusSound.play(gameManager.getSoundVolume());
                // Coins come back 200 beyond the right edge, so at the same speed they take longer
                // to enter view than bonuses.
                coins.get(i)
                        .set(gameManager.getScreen_width() + 200,
                                MathUtils.random(gameManager.getScreen_height() / 3,
                                        gameManager.getScreen_height() - 10));
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (!isPaused)
            scroll();
        for (BonusItem item : bonuses) {
            item.draw(batch, parentAlpha);
        }
        for (Coin coin : coins) {
            // Coins are advanced with the frame's delta here, since this scroller draws them
            // itself.
            coin.act(Gdx.graphics.getDeltaTime());
            coin.draw(batch, parentAlpha);
        }
    }

    public void dispose() {
        bonusSound.dispose();
        for (BonusItem item: bonuses)
            item.dispose();

        for (Coin coin: coins)
            coin.dispose();
    }
}
