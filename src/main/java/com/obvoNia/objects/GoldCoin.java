/*
 * A coin that slides right and falls until it rests on a tile marked Blocked, and it disappears
 * once it is 750 units right of its start or is collected. It needs a position through setXY,
 * directly or through the two-argument constructor, and it needs a collision layer through
 * setTiledLayer to ever stop falling. Each update moves it horizontally and then runs the falling
 * or grounded check.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.utilities.Assets;
import com.obvoNia.utilities.Constants;

public class GoldCoin
{
	private Vector2 currentPosition;
	private Vector2 startPosition;
	public Rectangle bounds;
	/**
	 * Also used as the falling speed, in units per second.
	 */
	private final float travelDistance = 750;
	private Texture texture;
	private boolean isRenderable;
	private boolean isCollected;
	public enum GravityState
	{
		FALLING, GROUNDED
	};
	private GravityState gravityState;
	private TiledMapTileLayer collisionLayer;
	private float tileWidth;
	private float tileHeight;
	
	/**
	 * Leaves position and bounds null until setXY is called.
	 */
	public GoldCoin()
	{
		this.texture = Assets.instance.levelDecorationAssets.goldCoin;
		this.isRenderable = true;
		this.isCollected = false;
		this.gravityState = GravityState.GROUNDED;
	}

	public GoldCoin(float x, float y)
	{
		this.texture = Assets.instance.levelDecorationAssets.goldCoin;
		this.isRenderable = true;
		this.isCollected = false;
		this.gravityState = GravityState.GROUNDED;
		setXY(x, y);
	}

	public void setTiledLayer(TiledMapTileLayer layer)
	{		
		collisionLayer = layer;
	    tileWidth = collisionLayer.getTileWidth();
	    tileHeight = collisionLayer.getTileHeight();
	}
	
	public void setXY(float x, float y)
	{
		// Resetting the start as well means the 750-unit range is measured from the latest
		// placement.
		this.currentPosition = new Vector2(x, y);
		this.startPosition = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, this.texture.getWidth(), this.texture.getHeight());
	}

	public void update(float delta)
	{
		if(isRenderable && !this.isCollected)
		{
			currentPosition.x += ((Constants.GOLDCOIN_VELOCITY_X * delta) * 1.5);
			updateMotionY(delta);
			this.bounds.x = this.currentPosition.x;
			this.bounds.y = this.currentPosition.y;
		}
		
		if(this.currentPosition.x - this.startPosition.x > travelDistance)
			this.isRenderable = false;
	}
	
	private void updateMotionY(float deltaTime)
	{
	    switch (gravityState)
	    {
	        case GROUNDED:
	        	// A grounded coin becomes falling without moving this frame; if it still sits on a
	        	// blocked tile, the check below grounds it again, so it stays put.
	        	gravityState = GravityState.FALLING;
	            break;
	        case FALLING:
	        	// With delta 1/60, the coin drops 12.5 units per frame.
	        	currentPosition.y -= travelDistance * deltaTime;
	            break;
	    }
	    
	    
	    String blockedKey = "Blocked";
	    // Converts to tile coordinates by truncation: with 16-unit tiles, a coin at (40, 20)
	    // checks cell (2, 1).
	    Vector2 tilePosition = new Vector2((int) (currentPosition.x / tileWidth), 	(int) (currentPosition.y / tileHeight));
		TiledMapTileLayer.Cell cell = null;
		
		// A missing layer or empty cell simply means no collision
		try
		{
			cell = collisionLayer.getCell((int) tilePosition.x, (int) tilePosition.y);
			if(cell.getTile().getProperties().containsKey(blockedKey))
			{
				gravityState = GravityState.GROUNDED;
			}
		}catch(Exception e)
		{
			
		}
	}
	
	public void render(SpriteBatch batch)
	{
		if(isRenderable && !this.isCollected)
		{			
			batch.draw(this.texture, this.currentPosition.x, this.currentPosition.y);
		}
	}

	public boolean getIsCollected()
	{
		return this.isCollected;
	}

	public void setIsRenderable(boolean isRenderable)
	{
		this.isRenderable = isRenderable;
	}

	public boolean getIsRenderable()
	{
		return this.isRenderable;
	}
	
	public void setIsCollected(boolean isCollected)
	{
		this.isCollected = isCollected;
		
		// Collecting also hides the coin; clearing the flag does not show it again.
		if(this.isCollected)
		{
			this.isRenderable = false;
		}
	}
	
	public float getX()
	{
		return this.currentPosition.x;
	}
	
	public float getY()
	{
		return this.currentPosition.y;
	}
}
