/*
 * Builds a WorldController directly after loading the assets and checks, through its level's
 * player, that the player stands on the ground, that held arrow keys move it and that pausing
 * stops all movement.
 */
package com.obvoNia.logic;

import static com.obvoNia.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.obvoNia.utilities.Assets;
import org.junit.Test;

public class WorldControllerTest {

    @Test
    public void thePlayerOfTheLevelStandsOnItsGroundAndTheArrowKeysMoveIt() {
        start(ApplicationType.Desktop);
        Assets.instance.init();
        WorldController controller = new WorldController(new OrthographicCamera(1024, 640));
        // Five frames run before the check that the player stands at the ground top, y 64.
        for (int i = 0; i < 5; i++) controller.update(DELTA);
        assertEquals(64, controller.level.obvoNia.position.y, 0);
        assertFalse(controller.level.obvoNia.isDead());

        // One frame with RIGHT held puts x at 6.25; one with LEFT then brings it to 4.58.
        held.add(Keys.RIGHT);
        controller.update(DELTA);
        assertEquals(6.25, controller.level.obvoNia.position.x, 0.01);

        held.clear();
        held.add(Keys.LEFT);
        controller.update(DELTA);
        assertEquals(4.58, controller.level.obvoNia.position.x, 0.01);

        float x = controller.level.obvoNia.position.x;
        controller.setIsPaused(true);
        // While paused, update leaves the position exactly as it was.
        controller.update(DELTA);
        assertEquals(x, controller.level.obvoNia.position.x, 0);
        held.clear();
        controller.dispose();
    }
}
