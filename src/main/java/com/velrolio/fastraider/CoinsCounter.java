/*
 * Draws a coin icon at a fixed spot with the current coin total printed to its right;
 * Coin.moveToBase increments the total and setAmount overwrites it.
 */
package com.velrolio.fastraider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CoinsCounter extends Actor {

    Texture coinTexture;
    public Image coinImage;
    BitmapFont font;

    int coins;

    float x, y, size;


    public CoinsCounter(float x, float y, float size, BitmapFont font) {
        coinTexture = new Texture(Gdx.files.internal("particles/coin.png"));
        coinImage = new Image(coinTexture);
        coinImage.setPosition(x, y);
        coinImage.setSize(size, size);

        coins = 0;

        this.x = x;
        this.y = y;
        this.size = size;

        this.font = font;
    }

    public void addCoin() {
        coins++;
    }

    public void setAmount(int coins) {
        this.coins = coins;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        coinImage.draw(batch, parentAlpha);
        // With x = 10 and size = 40 the number starts at x = 70, and its baseline sits 8 units
        // below the top of the icon.
        font.draw(batch, String.format("%d", coins), x + size + 20, y + size - 8);
    }

    public void dispose() {
        coinTexture.dispose();
        // The font passed to the constructor is disposed here as well, so it cannot be used again
        // after this call.
        font.dispose();
    }
}
