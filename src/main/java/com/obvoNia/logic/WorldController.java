/*
 * Owns the level and drives it from the keyboard. The constructor builds the level on the shared
 * camera and registers itself as the input processor. Each update polls the arrow keys and then
 * advances the level.
 */
package com.obvoNia.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class WorldController extends InputAdapter
{
	private boolean paused;
	Level level;
	private OrthographicCamera camera;
	int x = 0;

	public WorldController(OrthographicCamera camera)
	{
		this.camera = camera;
		this.level = new Level(this.camera);
		Gdx.input.setInputProcessor(this);
		this.paused = false;
	}

	public void update(float delta)
	{
		// While paused, neither input nor the level advances, so the player and the camera stay
		// where they are.
		if(!paused)
		{
			handleInput();
			this.level.update(delta);
		}
	}

	public void dispose()
	{
		this.level.dispose();
	}

	public void setIsPaused(boolean pause)
	{
		this.paused = pause;
	}

	private void handleInput()
	{
		if(Gdx.input.isKeyPressed(Keys.LEFT))
		{
			this.level.obvoNia.moveLeft();
			// The camera moves by the player's x after the move.
			camera.position.x -= this.level.obvoNia.position.x;
			camera.update();
		}
		if(Gdx.input.isKeyPressed(Keys.RIGHT))
		{
			this.level.obvoNia.moveRight();
			camera.position.x += this.level.obvoNia.position.x;
			if(x % 100 == 0) {
				System.out.println("moving left");
				System.out.println("velocity " + this.level.obvoNia.position.x);
				System.out.println("camera position " + camera.position.x);
			}
		}
	}
}
