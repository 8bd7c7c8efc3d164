/*
 * A static box with health that switches to its broken image once enough damage arrives through
 * setHealth; its bounds keep the intact texture's size from construction.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.utilities.Assets;

public class BreakableBox
{
	private Texture texture;
	private int health;
	public Vector2 position;
	private boolean isBroken;
	public Rectangle bounds;

	public BreakableBox(float x, float y)
	{
		this.texture = Assets.instance.levelDecorationAssets.breakableBox;
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, texture.getWidth(), texture.getHeight());
		this.isBroken = false;
		this.health = 100;
	}

	public void setIsBroken()
	{
		this.isBroken = true;
		this.texture = Assets.instance.levelDecorationAssets.brokenBox;
	}

	/**
	 * Sets only the flag; unlike the no-argument form, it leaves the texture unchanged.
	 */
	public void setIsBroken(boolean b)
	{
		this.isBroken = b;
	}

	public boolean getIsBroken()
	{
		return this.isBroken;
	}

	public void setHealth(int health)
	{
		// Treats the argument as a change: starting at 100, three hits of -40 give 60, 20 and then
		// -20, which breaks the box.
		this.health += health;
		
		if(this.health <= 0)
		{
			this.setIsBroken();
		}
	}

	public int getHealth()
	{
		return this.health;
	}

	public void render(SpriteBatch batch)
	{
		batch.draw(this.texture, position.x, position.y);
	}

	public void update(float delta)
	{

	}
}
