/*
 * A shield pickup at a fixed point whose bounds match its texture size; it only stores and reports
 * the collected flag, and it draws whatever the flag holds.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.utilities.Assets;

public class InvincibleShield extends CollectableItem
{
	public InvincibleShield(float x, float y)
	{
		this.position = new Vector2(x, y);
		this.texture = Assets.instance.levelDecorationAssets.invincibleShield;
		this.bounds = new Rectangle(x, y, this.texture.getWidth(), this.texture.getHeight());
		this.isCollected = false;
	}

	@Override
	public void render(SpriteBatch batch)
	{
		batch.draw(this.texture, this.position.x, this.position.y);
	}

	public void update()
	{
		
	}
	
	@Override
	public void setIsCollected(boolean isCollected)
	{
		this.isCollected = isCollected;
	}

	@Override
	public boolean getIsCollected()
	{
		return this.isCollected;
	}
}
