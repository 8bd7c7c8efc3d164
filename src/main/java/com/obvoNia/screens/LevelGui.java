/*
 * Draws the level HUD: a health bar made of one small texture per health point, a pause/play
 * button, and the score as glyphs cut from one digit strip. update() splits the score into digits,
 * and render() draws those digits and then clears them, so update() must run once before each
 * render(); two update() calls in a row fill the list twice. All textures come from
 * Assets.instance.guiAssets, so Assets.init() must run before this is constructed.
 */
package com.obvoNia.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.obvoNia.objects.ObvoNia;
import com.obvoNia.utilities.Assets;
import com.obvoNia.utilities.Constants;

public class LevelGui {
    Vector2 healthBarPos = new Vector2();
    ObvoNia obvoNia;
    BitmapFont font;
    Texture healthBarPlaceHolder;
    Texture healthBarPercentage;
    private Texture healthBarSeperator;
    TextureRegion digitsTextureRegion;
    private Texture playButton;
    private Texture pausedButton;
    private Texture pausedOrPlayButton;
    Array<Integer> scoreAsDigits;

    public LevelGui(ObvoNia obvoNia) {
        // Left end of the health segments; the score digits start 660 to the right of it, at x
        // 390.
        healthBarPos.x = -270;
        healthBarPos.y = 260;
        this.obvoNia = obvoNia;
        font = new BitmapFont();
        font.getData().setScale(2);
        healthBarPlaceHolder = Assets.instance.guiAssets.healthBar;
        healthBarPercentage = Assets.instance.guiAssets.healthBarPercentage;
        healthBarSeperator = Assets.instance.guiAssets.healthBarSeperator;
        digitsTextureRegion = Assets.instance.guiAssets.digits;
        playButton = Assets.instance.guiAssets.playButton;
        pausedButton = Assets.instance.guiAssets.pausedButton;
        pausedOrPlayButton = pausedButton;
        scoreAsDigits = new Array<Integer>();
    }

    public void render(SpriteBatch batch) {
        // draw health bar frame and pause/play button
        batch.draw(healthBarPlaceHolder, -Constants.VIEWPORT_GUI_WIDTH / 2, Constants.VIEWPORT_GUI_HEIGHT / 2 - healthBarPlaceHolder.getHeight());
        batch.draw(pausedOrPlayButton, (-Constants.VIEWPORT_GUI_WIDTH / 2) + 35, (Constants.VIEWPORT_GUI_HEIGHT / 2 - healthBarPlaceHolder.getHeight()) + 20);

        // draw health bar
        int i = 0;
        // Segment i sits at x -270 + (i+1)*5, so health 40 spans -265 to -70; zero or negative
        // health draws no segments.
        for (i = 0; i < obvoNia.getHealth(); i++) {
            batch.draw(healthBarPercentage, healthBarPos.x + ((i + 1) * 5), healthBarPos.y);
        }
        // Caps a partly full bar in the next free slot: health 40 puts it at -270 + 41*5 = -65.
        if (obvoNia.getHealth() < 100 && obvoNia.getHealth() > 0)
            batch.draw(healthBarSeperator, healthBarPos.x + ((i + 1) * 5), healthBarPos.y);

        if (obvoNia.getScore() <= 0) {
            // Region x 0 holds the zero glyph; each glyph is 18 pixels wide, and glyphs sit on a
            // 32 pixel pitch.
            digitsTextureRegion.setRegion(0, 0, 18, digitsTextureRegion.getRegionHeight());
            batch.draw(digitsTextureRegion, healthBarPos.x + 660, healthBarPos.y + 15,
                    0, 0,
                    digitsTextureRegion.getRegionWidth(), digitsTextureRegion.getRegionHeight(),
                    1, 1, 0);
        } else {
            for (i = 0; i < scoreAsDigits.size; i++) {
                // Score 305 gives digits 3, 0, 5, cut at region x 96, 0 and 160 and drawn 18
                // pixels apart.
                digitsTextureRegion.setRegion(scoreAsDigits.get(i) * 32, 0, 18, digitsTextureRegion.getRegionHeight());
                batch.draw(digitsTextureRegion, (i * 18) + (healthBarPos.x + 660), healthBarPos.y + 15,
                        0, 0,
                        digitsTextureRegion.getRegionWidth(), digitsTextureRegion.getRegionHeight(),
                        1, 1, 0);
            }
        }
        scoreAsDigits.clear();
    }

    public void update() {
        int tempScore = obvoNia.getScore();
        // Digits come out lowest first (305 gives 5, 0, 3), and reverse() restores reading order;
        // a score of zero or less adds nothing.
        while (tempScore > 0) {
            int digit = tempScore % 10;
            scoreAsDigits.add(digit);
            tempScore /= 10;
        }
        scoreAsDigits.reverse();
    }

    /** Frees the font this HUD made. */
    public void dispose() {
        font.dispose();
    }

    public void setPaused(boolean isPaused) {
        // Paused shows the play button; running shows the pause button.
        if (isPaused)
            pausedOrPlayButton = playButton;
        else
            pausedOrPlayButton = pausedButton;
    }
}
