/*
 * Plays a one-shot Spine animation in the middle of a fixed 1024 by 640 view after the player has
 * died, then waits for input to start over. The constructor sets up the camera and viewport.
 * show() builds the skeleton and its animation state and plays the scream when sound is on.
 * render() draws the current pose through the game's shared SpriteBatch, advances it and checks
 * for a touch or key.
 */
package com.obvoNia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.obvoNia.game.ObvoNiaGame;
import com.obvoNia.utilities.Assets;

/**
 * Shown once the player is dead: plays the game-over animation until a touch or any key starts a
 * new game.
 */
public class GameOverScreen implements Screen{

    private ObvoNiaGame game;
    private OrthographicCamera camera;
    private FitViewport viewport;
    private SkeletonRenderer skeletonRenderer;
    private Skeleton skeleton;
    private AnimationState animationState;

    public GameOverScreen(ObvoNiaGame game){
        this.game = game;

        camera = new OrthographicCamera();
        viewport = new FitViewport(1024f, 640f, camera);
        // Centring the camera puts the middle of the view at (512, 320), the point the skeleton is
        // placed at in show().
        viewport.apply(true);
    }

    @Override
    public void show() {
        skeletonRenderer = new SkeletonRenderer();

        skeleton = new Skeleton(Assets.instance.guiAssets.gameOverAnimationData);
        skeleton.setPosition(512f, 320f);

        AnimationStateData animationStateData = new AnimationStateData(Assets.instance.guiAssets.gameOverAnimationData);
        animationState = new AnimationState(animationStateData);
        // Track 0, played once and not looped.
        animationState.setAnimation(0, "animation", false);

        if(Assets.instance.soundEnabled){
            Assets.instance.soundEffects.screamAndDie.play();
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
            // The pose is applied and the world transform updated before drawing, or the bones
            // would be drawn where they stood on the previous frame.
            animationState.apply(skeleton);
            skeleton.updateWorldTransform();
            skeletonRenderer.draw(game.batch, skeleton);
        game.batch.end();

        // Advancing after drawing means the first frame shows the animation at its start.
        animationState.update(delta);

        // Any touch or newly pressed key replaces this screen with a fresh GameScreen, starting a
        // new game.
        if(Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY)){
            game.setScreen(new GameScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
