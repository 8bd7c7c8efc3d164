/*
 * Models an enemy tank that faces the player, shoots, loses energy and explodes. Each frame the
 * owner calls update with the player's position, which sets the facing and moves the bounds onto
 * the tank until energy reaches zero; from then on it only advances the particle explosion placed
 * at the tank. render draws either the sprite or the explosion and marks the tank dead once the
 * effect completes, and getGoldCoin hands out the tank's coin once.
 */
package com.obvoNia.objects;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obvoNia.utilities.Assets;
import com.obvoNia.utilities.Constants.DIRECTION;

import java.util.Random;

/**
 * Enemy tank. Its position also places the bounds, the sprite, its bullets and the dropped coin.
 */
public class BadGuyTank
{
	private Texture badGuyTankImg;
	public Rectangle bounds;
	public Vector2 dimension;
	public Vector2 origin;
	public Vector2 scale;
	public float rotation;
	public Vector2 position;

	public Vector2 friction;
	public Vector2 acceleration;
	private GoldCoin goldCoin;
	private boolean faceLeft;
	private DIRECTION viewDirection;
	private int energyLevel;
	private boolean renderable;
	private boolean isDead;
	private float randomFloat;
	private int randomInt;
	Random rand;
	private ParticleEffect particleEffect;
	private boolean isExploding;

	public BadGuyTank()
	{
		init();
	}

	private void init()
	{
		rand = new Random();
		this.goldCoin = new GoldCoin();
		// Speed factor in (0.9, 1.0]: nextFloat is in [0, 1), so dividing it by ten and
		// subtracting from one gives, for example, 1 - 0.05 = 0.95.
		this.randomFloat = 1.0f - (rand.nextFloat() / 10.0f);
		this.randomInt = rand.nextInt(10) + 1;
		this.energyLevel = 100;
		this.badGuyTankImg = Assets.instance.badGuyTankAssets.getIdleImg();
		this.rotation = 0;
		this.dimension = new Vector2(1f, 1f);
		this.origin = new Vector2();
		this.scale = new Vector2(1f, 1f);
		this.position = new Vector2(0f, 0f);
		this.friction = new Vector2(50f, 12f);
		this.acceleration = new Vector2(0f, 4f);
		this.bounds = new Rectangle(position.x, position.y, 4 * 16, 4 * 16);
		this.viewDirection = DIRECTION.RIGHT;
		this.faceLeft = false;
		this.renderable = true;
		this.isDead = false;
		String dir;

		if(Gdx.app.getType() == ApplicationType.Android)
		{
			dir = "particleEffects";
		} else
		{
			// Elsewhere the effect images are looked up from the internal root
			dir = "";
		}

		this.particleEffect = new ParticleEffect();
		this.particleEffect.load(Gdx.files.internal("particleEffects/testParty.particles"), Gdx.files.internal(dir));
		// The effect starts at the origin here; update moves its first emitter onto the tank and
		// advances it only once the tank is exploding.
		this.particleEffect.getEmitters().first().setPosition(0, 0);
		this.particleEffect.start();
		
	}

	public void setEnergyLevel(int energyLevel)
	{
		// Adds the argument rather than replacing the level, then clamps the result to 0..100; for
		// example, 30 plus -50 gives -20, which is stored as 0.
		this.energyLevel += energyLevel;
		if(this.energyLevel > 100)
		{
			this.energyLevel = 100;
		}else if(this.energyLevel < 0)
		{
			this.energyLevel = 0;
		}
	}
	
	public float getRandomFloat()
	{
		return this.randomFloat;
	}

	public int getRandomInt()
	{
		return this.randomInt;
	}

	public void render(Batch batch)
	{
		if(renderable)
		{	
			if(isExploding)
			{
				this.particleEffect.draw(batch);
			}else
			{
				faceLeft = viewDirection == DIRECTION.LEFT;
				batch.draw(badGuyTankImg, position.x, position.y, 0f, 0f, badGuyTankImg.getWidth(), badGuyTankImg.getHeight(), 1.5f, 1.5f, rotation, 0, 0, this.badGuyTankImg.getWidth(),	this.badGuyTankImg.getHeight(), faceLeft, false);
			}

			// Energy is clamped at zero, so this matches the condition update uses to start the
			// explosion; once the effect finishes, the tank stops drawing and reports dead.
			if(this.particleEffect.isComplete() && this.energyLevel == 0)
			{
				this.renderable = false;
				this.isDead = true;
			}
		}
	}

	public void update(float delta, float positionOfObvoNiaX, float positionOfObvoNiaY)
	{
		if(!isExploding)
		{	
			float disX = position.x - positionOfObvoNiaX;
			
			if(disX > 0)
			{
				this.setViewDirection(DIRECTION.RIGHT);
			}else
			{
				this.setViewDirection(DIRECTION.LEFT);
			}
			
			bounds.x = position.x;
			bounds.y = position.y;
			
			if(this.energyLevel <= 0)
			{
				isExploding = true;
				
				this.particleEffect.getEmitters().first().setPosition(position.x, position.y);
			}			
		}else
		{
			this.particleEffect.update(delta);
		}
	}
	
	/** Frees the explosion effect and the textures it loaded; the tank is not rendered after this. */
	public void dispose()
	{
		this.particleEffect.dispose();
	}

	public boolean isDead()
	{
		return this.isDead;
	}
	
	public boolean isExploding()
	{
		return this.isExploding;
	}

	public Bullet shoot()
	{
		// The bullet travels opposite to the stored facing, so a tank to the right of the player,
		// stored as RIGHT, fires LEFT toward it; the image is flipped by the same rule as the
		// sprite.
		DIRECTION viewDir = viewDirection == DIRECTION.LEFT ? DIRECTION.RIGHT : DIRECTION.LEFT;
		boolean flip = viewDirection == DIRECTION.LEFT;

		// Spawns at the tank's x and half the texture height up, using integer halving, so a
		// 33-pixel texture gives 16; the bullet travels 650 before it stops rendering.
		return new Bullet(this.position.x, this.position.y + (badGuyTankImg.getHeight() / 2), viewDir, Assets.instance.badGuyTankAssets.getBulletImg(), 650, flip);
	}

	public void moveLeft()
	{
		// About 60 units per second scaled by this tank's speed factor, so with delta 1/60 and
		// factor 0.95 the step is 0.95; both branches decrease x.
		float delta = ((60f * Gdx.graphics.getDeltaTime()) * this.randomFloat);
		if(delta >= 0)
			position.x -= delta;
		else
			position.x += delta;
	}

	public void moveRight()
	{
		float delta = ((60f * Gdx.graphics.getDeltaTime()) * this.randomFloat);
		position.x += delta;
	}

	public void setViewDirection(DIRECTION viewDirection)
	{
		this.viewDirection = viewDirection;
	}

	public DIRECTION getViewDirection()
	{
		return this.viewDirection;
	}

	public Texture getTexture()
	{
		return this.badGuyTankImg;
	}

	public int getEnergyLevel()
	{
		return this.energyLevel;
	}

	public boolean isGoldCoinNull()
	{
		return this.goldCoin == null;
	}

	/**
	 * Places the coin at the tank's current position and then clears the field, so later calls
	 * return null and isGoldCoinNull turns true.
	 */
	public GoldCoin getGoldCoin()
	{
		GoldCoin coin = null;

		if(this.goldCoin != null)
		{
			this.goldCoin.setXY(this.position.x, this.position.y);
			coin = this.goldCoin;
			this.goldCoin = null;
		}

		return coin;
	}
}
