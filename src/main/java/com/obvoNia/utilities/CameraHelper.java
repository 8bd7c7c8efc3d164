package com.obvoNia.utilities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.objects.ObvoNia;

public class CameraHelper {
    private Vector2 position;
    private ObvoNia obvoNiaTarget;

    public CameraHelper(float x, float y) {
        position = new Vector2(x, y);
    }

    public void update(float delta) {
        if (!hasTarget()) return;

        // Sets the position to the target's plus its origin. Delta is not used, so a target
        // standing still keeps the camera still.
        position.x = obvoNiaTarget.position.x + obvoNiaTarget.origin.x;
        position.y = obvoNiaTarget.position.y + obvoNiaTarget.origin.y;
    }

    public boolean hasTarget() {
        return obvoNiaTarget != null;
    }

    public void applyTo(OrthographicCamera camera) {
        camera.position.x = position.x;
        camera.position.y = position.y;
        // Recomputes the camera matrices so the new x and y take effect; z is left as it is.
        camera.update();
    }

    public void setTarget(ObvoNia target) {
        obvoNiaTarget = target;
    }
}
