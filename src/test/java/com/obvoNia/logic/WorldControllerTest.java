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
    public void theArrowKeysMoveThePlayerOfTheLevel() {
        start(ApplicationType.Desktop);
        Assets.instance.init();
        WorldController controller = new WorldController(new OrthographicCamera(1024, 640));
        // The level's player has no collision layer, so it falls; it starts high enough not to
        // leave the world during the test.
        controller.level.obvoNia.velocity.set(200, 300);

        held.add(Keys.RIGHT);
        controller.update(DELTA);
        assertEquals(206.25, controller.level.obvoNia.velocity.x, 0.01);

        held.clear();
        held.add(Keys.LEFT);
        controller.update(DELTA);
        assertEquals(203.75, controller.level.obvoNia.velocity.x, 0.01);

        float x = controller.level.obvoNia.velocity.x;
        controller.setIsPaused(true);
        controller.update(DELTA);
        assertEquals(x, controller.level.obvoNia.velocity.x, 0);
        held.clear();
        controller.dispose();
    }
}
