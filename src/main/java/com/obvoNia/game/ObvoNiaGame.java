package com.obvoNia.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obvoNia.screens.GameScreen;
import com.obvoNia.utilities.Assets;

/** The game: loads the assets, holds the SpriteBatch the screens share and shows the level. */
public class ObvoNiaGame extends Game {
    public SpriteBatch batch;

    @Override
    public void create() {
        // Must finish before any screen reads the asset fields.
        Assets.instance.init();
        batch = new SpriteBatch();
        setScreen(new GameScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
    }
}
