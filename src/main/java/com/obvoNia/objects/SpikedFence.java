/*
 * A stationary spiked fence whose collision box is narrower and lower than its drawn texture.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.utilities.Assets;

public class SpikedFence
{
	public Rectangle bounds;
	private Vector2 position;
	private Texture texture;

	public SpikedFence(float x, float y) 
	{
		this.position = new Vector2();
		this.position.x = x;
		this.position.y = y;
		this.texture = Assets.instance.levelDecorationAssets.spikedFence;
		// Collision box covers the middle part of the fence, below its tips
		float xPos = x + (texture.getWidth()/6);
		// Integer division applies here: a 60 by 50 texture gives a box that starts 10 units in
		// and is 40 wide and 30 high.
		float width = (texture.getWidth()/6)*4;
		float height = (float)(texture.getHeight() * .60);
		this.bounds = new Rectangle(xPos, y, width, height);
	}

	public void render(SpriteBatch batch) 
	{
		batch.draw(this.texture, this.position.x, this.position.y);
	}
	
}
