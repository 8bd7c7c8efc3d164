package com.obvoNia.screens;

import static com.obvoNia.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.esotericsoftware.spine.AnimationState;
import com.obvoNia.game.ObvoNiaGame;
import com.obvoNia.objects.ObvoNia;
import com.obvoNia.utilities.Assets;
import org.junit.Test;

public class GameScreenTest {

    @Test
    public void createLoadsTheAssetsAndShowsTheCountdown() {
        ObvoNiaGame game = newGame(ApplicationType.Desktop);
        assertTrue(Assets.instance.soundEnabled);
        GameScreen screen = (GameScreen) game.getScreen();
        frames(game, 10);
        AnimationState countdown = get(screen, "animationState");
        assertNotNull(countdown.getCurrent(0));
        ObvoNia player = get(screen, "obvoNia");
        assertEquals(0, player.velocity.x, 0);
        assertEquals(100, player.velocity.y, 0);
    }
}
