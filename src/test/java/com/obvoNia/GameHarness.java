package com.obvoNia;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.obvoNia.game.ObvoNiaGame;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the game's classes under the headless backend, with OpenGL, the frame time, keys, touches
 * and the application type stood in. Frames are driven by the test thread.
 */
public class GameHarness {
    public static final float DELTA = 1 / 60f;
    /** Keys held down; a key pressed with press() counts as just pressed for one frame. */
    public static final Set<Integer> held = new HashSet<>();
    private static final Set<Integer> justPressed = new HashSet<>();
    private static int touchX = -1, touchY = -1;
    private static TestApplication app;

    private static class TestApplication extends HeadlessApplication {
        ApplicationType type = ApplicationType.Desktop;

        TestApplication(HeadlessApplicationConfiguration config) {
            super(new ApplicationAdapter() {}, config);
        }

        @Override
        public ApplicationType getType() {
            return type;
        }
    }

    /** Starts the backend once and sets the application type. */
    public static void start(ApplicationType type) {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            app = new TestApplication(config);
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                    (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.startsWith("glGet") && name.endsWith("iv") && args[args.length - 1] instanceof IntBuffer) {
                            int pname = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                        }
                        Class<?> returns = method.getReturnType();
                        if (returns == int.class) return name.equals("glGetError") ? 0 : 1;
                        if (returns == boolean.class) return false;
                        if (returns == float.class) return 0f;
                        return returns == String.class ? "" : null;
                    });
            Gdx.graphics = new MockGraphics() {
                @Override public float getDeltaTime() { return DELTA; }
                @Override public int getWidth() { return 1024; }
                @Override public int getHeight() { return 640; }
            };
            Gdx.input = new MockInput() {
                @Override public boolean isKeyPressed(int key) { return held.contains(key); }
                @Override public boolean isKeyJustPressed(int key) {
                    return justPressed.contains(key) || (key == Input.Keys.ANY_KEY && !justPressed.isEmpty());
                }
                @Override public boolean justTouched() { return touchX >= 0; }
                @Override public int getX() { return touchX; }
                @Override public int getY() { return touchY; }
            };
        }
        app.type = type;
        held.clear();
        justPressed.clear();
        touchX = touchY = -1;
    }

    /** A game started as the launcher starts it: create() loads the assets and shows the level. */
    public static ObvoNiaGame newGame(ApplicationType type) {
        start(type);
        ObvoNiaGame game = new ObvoNiaGame();
        game.create();
        return game;
    }

    /** The key counts as just pressed during the next frame. */
    public static void press(int key) {
        justPressed.add(key);
    }

    /** The next frame sees a touch at (x, y), y growing downward. */
    public static void touch(int x, int y) {
        touchX = x;
        touchY = y;
    }

    /** Renders n frames of DELTA seconds each. */
    public static void frames(ObvoNiaGame game, int n) {
        for (int i = 0; i < n; i++) {
            game.render();
            justPressed.clear();
            touchX = touchY = -1;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
