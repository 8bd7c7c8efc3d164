/*
 * A projectile that moves horizontally at a fixed speed, scaled by a per-bullet factor, until it
 * is farther than its travel distance from its start. The owner calls update each frame, which
 * moves the bullet and keeps the bounds on it, and render, which draws only while the bullet is
 * still renderable.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.utilities.Assets;
import com.obvoNia.utilities.Constants;
import com.obvoNia.utilities.Constants.DIRECTION;

public class Bullet
{

	public Vector2 startPosition;
	public Vector2 currentPosition;
	private Constants.DIRECTION direction;
	private boolean renderBullet;
	private Texture texture;
	private float travelDistance;
	public Rectangle bounds;
	private boolean flipX;
	private float bulletVelocity;

	/**
	 * Uses the shared bullet image from assets, 512 units of travel and no mirroring.
	 */
	public Bullet(float x, float y, DIRECTION viewDirection)
	{
		this.startPosition = new Vector2(x, y);
		this.currentPosition = new Vector2(x, y);
		this.direction = viewDirection;
		this.renderBullet = true;
		this.texture = Assets.instance.bulletAssets.getBulletImg();
		this.travelDistance = 512;
		this.bounds = new Rectangle(currentPosition.x, currentPosition.y, texture.getWidth(), texture.getHeight());
		this.flipX = false;
		this.bulletVelocity = 1.0f;
	}

	public Bullet(float x, float y, DIRECTION viewDirection, Texture texture, float travelDistance, boolean flipX)
	{
		this.startPosition = new Vector2(x, y);
		this.currentPosition = new Vector2(x, y);
		this.direction = viewDirection;
		this.renderBullet = true;
		this.texture = texture;
		this.travelDistance = travelDistance;
		this.bounds = new Rectangle(currentPosition.x, currentPosition.y, texture.getWidth(), texture.getHeight());
		this.flipX = flipX;
		this.bulletVelocity = 1.0f;
	}

	public void render(SpriteBatch batch)
	{
		if(renderBullet)
			batch.draw(texture, currentPosition.x, currentPosition.y, 0f, 0f, texture.getWidth(), texture.getHeight(), 1.0f, 1.0f, 0f, 0, 0, texture.getWidth(), texture.getHeight(), flipX, false);
	}

	public void setBulletImg(Texture texture)
	{
		this.texture = texture;
	}

	public void setTravelDistance(float distance)
	{
		this.travelDistance = distance;
	}

	/**
	 * A multiplier on the shared bullet speed that starts at 1.0; a value of 2.0 doubles the
	 * distance covered per update.
	 */
	public void setBulletVelocity(float velocity)
	{
		this.bulletVelocity = velocity;
	}

	public void update(float delta)
	{
		if(direction == DIRECTION.LEFT)
			currentPosition.x -= (Constants.BULLET_VELOCITY_X * delta) * bulletVelocity;
		else
			currentPosition.x += (Constants.BULLET_VELOCITY_X * delta) * bulletVelocity;

		// Past its range the bullet only stops drawing; it keeps moving and its bounds keep
		// following. For example, from x = 100 with the default 512, it hides once x exceeds 612
		// or drops below -412.
		if(Math.abs(currentPosition.x - startPosition.x) > this.travelDistance)
			renderBullet = false;

		this.bounds.x = this.currentPosition.x;
		this.bounds.y = this.currentPosition.y;
	}

	public void setIsRenderable(boolean isRenderable)
	{
		this.renderBullet = isRenderable;
	}

	public boolean getIsRenderable()
	{
		return this.renderBullet;
	}
}
