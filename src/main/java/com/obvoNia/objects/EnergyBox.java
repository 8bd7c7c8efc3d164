/*
 * A stationary energy pickup whose bounds match its texture size at the given spot; render does
 * not consult the collected flag, which the caller sets and reads.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.utilities.Assets;

public class EnergyBox
{
	public Vector2 position;
	/**
	 * False until setIsCollected is called with true.
	 */
	private boolean collected;
	private Texture texture;
	public Rectangle bounds;

	public EnergyBox(float x, float y)
	{
		this.position = new Vector2();
		this.position.x = x;
		this.position.y = y;
		this.texture = Assets.instance.levelDecorationAssets.energyBox;
		this.bounds = new Rectangle(x, y, texture.getWidth(), texture.getHeight());
	}

	public void render(SpriteBatch batch)
	{
		batch.draw(this.texture, this.position.x, this.position.y);
	}

	public boolean getIsCollected()
	{
		return this.collected;
	}

	public void setIsCollected(boolean isCollected)
	{
		this.collected = isCollected;
	}
}
