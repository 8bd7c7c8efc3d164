/*
 * Base type for pickups: subclasses fill in position, texture and bounds, and they implement
 * drawing and the collected flag themselves.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public abstract class CollectableItem
{
	protected Vector2 position;
	protected boolean isCollected;
	public Rectangle bounds;
	protected Texture texture;
	
	public abstract void render(SpriteBatch batch);
	public abstract void setIsCollected(boolean isCollected);
	public abstract boolean getIsCollected();
}
