package com.obvoNia.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.obvoNia.game.ObvoNiaGame;

/** Starts the game in a desktop window the size of GameScreen's viewport. */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("ObvoNia");
        config.setWindowedMode(1024, 640);
        // The game counts frames for scoring, jumps and enemy fire, so it runs at 60 of them a second.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new ObvoNiaGame(), config);
    }
}
