package com.obvoNia.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.obvoNia.utilities.Assets;
import com.obvoNia.utilities.Constants;

/** Contains the main logic for the player. */
public class ObvoNia {

	/** Stores the horizontal constant for the player. */
	private float increaseHorizontalConstant;
	
	private float increaseVerticalConstant;
	
	/** Origin point for rendering.*/
    public Vector2 origin;
    
    /** Skeleton data. */
    SkeletonData skeletonData;

    private Skeleton skeleton;

    private SkeletonRenderer skeletonRenderer;

    private AnimationState animationState;
    
	/** Dimensions of player.*/
    public Vector2 dimension;
	/** Scale of rendering.*/
	public Vector2 scale;
	
	/** Rotation angle used to render the player.*/
	public float rotation;
	
	/** Possible states of the hero.*/
	public static enum JumpState {
		GROUNDED, FALLING, JUMP_RISING, JUMP_FALLING
	};
	
	/** Current jump state of the hero.*/
	private JumpState jumpState;
	
	/** The direction in which the hero is facing.*/
	private Constants.DIRECTION viewDirection;
	
	/** Energy (health) level of the hero.*/
	private float energyLevel;
	
	/** Used to hold number of lives.*/
	private int lives;
	
	/** Used to see if hero is dead or not.*/
	private boolean isDead;
	
	/** Stores x,y position (coordinates) of the hero. */
	public Vector2 position;
	/** Stores the checkpoint of the hero. */
	private Vector2 checkpoint;

    /** Friction coefficient for the hero. */
	public Vector2 friction;
    /** Gravity coefficient. */
	public Vector2 acceleration;
	
    /**  Stores the tile layer having collision components (areas where collision occurs). */
    private TiledMapTileLayer collisionLayer;
    /** Name of the tile property that marks blocked tiles in the collisionLayer. */
    String blockedTile;
    float tileWidth;
    float tileHeight;
	
	/** Collision bounds of the player, positioned at the player's coordinates. */
	public Rectangle bounds;
	
	/** Boolean to check if player is standing on a blocked tile. */
	private boolean grounded;
	
	/** Boolean to check if the player was jumping to allow for double mid-air jumps once. */
	private boolean doubleJump;
	
	/** Horizontal speed factor, grows as the player moves right. */
	private float increaseFactor;
	
    /** Current jump speed. It decreases while rising and increases while falling. */
	private float jumpAcceleration;
    
    /** Initialises the player's properties. */
    private void init() {
        //Initiaising assets for the main character
    	setUpAnimations();
        
        //Setting up properties for the main character
        rotation = 0;
    	dimension = new Vector2(1, 1);
        origin = new Vector2();
        scale = new Vector2(1, 1);
        friction = new Vector2(50, 12);
        position = new Vector2(0, 0);
        acceleration = new Vector2(0, 4);
        // Respawn point after falling below y = 0.
        checkpoint = new Vector2(480, 0);
        bounds = new Rectangle(position.x, position.y, 64, 64);
        jumpState = JumpState.GROUNDED;
        viewDirection = Constants.DIRECTION.RIGHT;
        energyLevel = 100; lives = 1; score = 0;
        increaseFactor = 250;
        increaseHorizontalConstant = 1.5f; increaseVerticalConstant = 1;
        isDead = false;
        
        jumpAcceleration = Constants.JUMP_ACCELERATION;
        blockedTile = "Blocked";
    }
    
    /** Sets the tiled map layer to be used to calculate collisions. */
    public void setTiledLayer(TiledMapTileLayer layer) {
    	collisionLayer = layer;
    	// Must be called before update or any move, since the collision checks divide by these
    	// tile sizes and read this layer.
    	tileWidth = collisionLayer.getTileWidth();
    	tileHeight = collisionLayer.getTileHeight();
    }
     
    /** Loads the animations for the hero. */
    private void setUpAnimations() {
        //Setting up animations for the main character
    	skeletonRenderer = new SkeletonRenderer();
        skeletonData = Assets.instance.obvoNiaAssets.getAnimationSkeletonData();
   
        skeleton = new Skeleton(skeletonData);
        // Overwritten by the position on the first update.
        skeleton.setPosition(150, 0);
        skeleton.setFlipX(true);
    
        AnimationStateData animationStateData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(animationStateData);
	
        animationState.setAnimation(0, "run", true);	
    }

    /** Renders the hero on the screen. */
    public void render(SpriteBatch batch) {
        // A dead player is neither posed nor drawn.
        if(!isDead) {
            animationState.apply(skeleton);
            skeleton.updateWorldTransform();
            skeletonRenderer.draw(batch, skeleton);
        }
    }

    /** Contains the logic for the hero.*/
    public void update(float deltaTime) {
    	
    	// Check to see if the hero is dead.
    	if(energyLevel < 0 || position.y < 0) {
    		lives--;
    		if(lives < 1) {
    			isDead = true;
    			// Energy is set back to 0 so the energy check stops firing every frame after
    			// death.
    			energyLevel = 0;
    		} else if(energyLevel < 0) {
    			// A life lost to damage starts again with full energy, so it costs one life only.
    			energyLevel = 100;
    		}
    		if(position.y < 0)
    			position.set(checkpoint);
    	}
    	
    	updateMotionY(deltaTime);
        // Skeleton and bounds follow the position after the vertical update, so drawing uses this
        // frame's position.
        skeleton.setPosition(position.x, position.y);
        bounds.x = position.x;
        bounds.y = position.y;
        
        animationState.update(deltaTime);
    }
    
    /** Method to calculate the vertical updates for the player. */
    private void updateMotionY(float deltaTime) {
        switch(jumpState) {
            // A grounded player is moved to falling every frame. The tile check below snaps it
            // back to grounded while it stands on a blocked tile, so walking off an edge starts a
            // fall.
            case GROUNDED: jumpState = JumpState.JUMP_FALLING; 
            //When player is in grounded state, the only state that can possibly follow is FALLING
                break;
            case JUMP_RISING:
                position.y += (1.6 * jumpAcceleration * deltaTime) * increaseVerticalConstant;
                // From 500, each rising frame takes 1.4 * 12 = 16.8 off, so a jump rises for 30
                // frames before falling.
                jumpAcceleration -= (1.4 * friction.y) ;
                if(jumpAcceleration <= 0) {
                	jumpState = JumpState.JUMP_FALLING;
            		jumpAcceleration = Constants.JUMP_ACCELERATION;
                }
                grounded = false;
                break;
            case JUMP_FALLING:
                position.y -= (jumpAcceleration * deltaTime * 0.9) * increaseVerticalConstant;
                // Falling speeds up by friction.y (12) per frame until landing resets it to 500.
                jumpAcceleration += (friction.y);
                // Cleared on every fall; the tile check below sets it again on landing.
                grounded = false;
                break;
        }
        
        // Integer division gives the tile cell: x = 100 with 32 px tiles is column 3.
        Vector2 tilePosition = new Vector2((int) (position.x / tileWidth), (int) (position.y / tileHeight));
        try {
        	if(collisionLayer.getCell((int) tilePosition.x, (int) tilePosition.y).getTile()
        			.getProperties().containsKey(blockedTile) && position.y <= (tilePosition.y + 1) * tileHeight) {
        		// Snaps y to the top edge of the blocked tile. Example: row 2 with 32 px tiles
        		// lands at y = 96.
        		position.y = (tilePosition.y + 1) * tileHeight;
        		jumpState = JumpState.GROUNDED;
        		jumpAcceleration = Constants.JUMP_ACCELERATION;
        		grounded = true;
        		doubleJump = false;
        	}
        	
        	if(position.y <= 0) {
        		jumpState = JumpState.GROUNDED;
        		jumpAcceleration = Constants.JUMP_ACCELERATION;
        		position.y = 0;
        	}
        } catch(Exception e) {}
    }

    /** Makes the player jump. */
    public void setJumping() {
        if(grounded) {
			jumpState = JumpState.JUMP_RISING;
			jumpAcceleration = Constants.JUMP_ACCELERATION;
		} else if(jumpState == JumpState.JUMP_RISING && !doubleJump) {
			jumpAcceleration = Constants.JUMP_ACCELERATION;
			doubleJump = true;
		}
    }
    
    /** Moves the player character left. */
    public void moveLeft() {
        
        float motionVelX;
        float oldX = position.x;
        
        if(jumpState != JumpState.GROUNDED)
        	motionVelX = 150;
        else
        	motionVelX = 100;
        
        float stepX = motionVelX * Gdx.graphics.getDeltaTime();
        // Forces the step negative whatever the sign of the frame time. Air speed is 150 px/s,
        // ground speed 100 px/s.
        if(stepX >= 0) stepX = -stepX;
        position.x += stepX;
        
    	Vector2 tilePosition = new Vector2((int) (position.x / tileWidth), (int) (position.y / tileHeight));
        try {
        	if(collisionLayer.getCell((int) tilePosition.x, (int) tilePosition.y).getTile()
        			.getProperties().containsKey(blockedTile)) {
        		position.x = oldX;
        	}
        	if(tilePosition.y >= 1) {
	        	if(collisionLayer.getCell((int) tilePosition.x + 1, (int)tilePosition.y).getTile()
	        			.getProperties().containsKey(blockedTile) == false) {
	            		if(jumpState == JumpState.GROUNDED) {
	            			jumpState = JumpState.JUMP_FALLING;
	        		}
	        	}
        	}
        } catch(Exception e) {}
        
        // Keeps the player from leaving the map on the left.
        if(position.x < 0) {
            position.x = 0;
        }
        
        setViewDirection(Constants.DIRECTION.LEFT);
    }
    
    /** Stores the score of the player. */
    private float score;
    
    /** Moves the player character right. */
    public void moveRight() {

        //To calculate score, we store the original score value
    	float oldScore = score;
    	
    	//Store the original x position in case needed to revert
        float oldX = position.x;
        
        //Compute the delta
        float stepX = increaseFactor * Gdx.graphics.getDeltaTime() * increaseHorizontalConstant;
        position.x += stepX;
     
        score += 0.06f;
        
        //Get the tiled coordinates of the player
    	Vector2 tilePosition = new Vector2(((int) (position.x / tileWidth) + 1), (int) (position.y / tileHeight));
        try {
        	//If the player collides with collision properties
        	if(collisionLayer.getCell((int) tilePosition.x, (int) tilePosition.y).getTile()
        			.getProperties().containsKey(blockedTile)) {
        		position.x = oldX;
        		// A blocked move is undone, score included.
        		score = oldScore;
        	}
        	
        	if(tilePosition.y >= 1) {
	        	if(collisionLayer.getCell((int) tilePosition.x, (int)tilePosition.y).getTile()
	        			.getProperties().containsKey(blockedTile) == false) {
	            		if(jumpState == JumpState.GROUNDED) {
	            			jumpState = JumpState.JUMP_FALLING;
	        		}
	        	}
        	}
        } catch(Exception e) {}
        setViewDirection(Constants.DIRECTION.RIGHT);
        // Speed grows with every call. At start one step is 250 * 1.5 * dt, about 6.25 px at 60
        // fps.
        increaseFactor += 0.025;
    }
    
    /** Dynamic function to fire bullets. */
    public Bullet shoot() {
    	// The bullet spawns 32 px above the player's position.
    	Bullet bullet = new Bullet(position.x, position.y + 32, viewDirection);
    	// Gives 1.0 at the start; after increaseFactor grows by 150 (6000 moves right), 1 + 1 *
    	// 1.5 = 2.5.
    	float gunVelocity = 1.0f + ((increaseFactor - 250) / 150) * increaseHorizontalConstant;
    	bullet.setBulletVelocity(gunVelocity);
    	return bullet;
    }
    
    /** Constructor. */
    public ObvoNia() {
    	init();
    }
    
    /** Sets the direction the player is facing. */
    public void setViewDirection(Constants.DIRECTION direction) {
    	viewDirection = direction;
    }
    
    /** Returns the direction the player is facing. */
    public Constants.DIRECTION getViewDirection() {
    	return viewDirection;
    }
    
    /** Sets the jump state of the player. */
    public void setJumpState(JumpState state) {
    	jumpState = state;
    }
    
    /** Returns the jump state of the player. */
    public JumpState getJumpState() {
    	return jumpState;
    }

    /** Adds to the energy level of the player. */
    public void setEnergyLevel(float energy) {
    	energyLevel += energy;
		// The range reaches -1, not 0, so a large hit leaves the energy below zero, which update
		// reads as a lost life. Example: 10 + (-50) = -40, clamped to -1.
		energyLevel = MathUtils.clamp (energyLevel, -1f, 100f);
    }
    
    /** Sets the lives of the player. */
    public void setLives(int life) {
    	this.lives = life;
    }
    
    /** Returns the lives of the player. */
    public int getLives() {
    	return lives;
    }
    
    /** Checks whether the player has died. */
    public boolean isDead() {
    	return isDead;
    }

    /** Adds to the score. */
    public void setScore(int score) {
    	// Adds to the score rather than replacing it.
    	this.score += score;
    	
    }
    
    /** Returns the score. */
    public int getScore() { return (int)score; }
    
    /** Returns the health of the player. */
    public int getHealth() { return (int)energyLevel; }
}
