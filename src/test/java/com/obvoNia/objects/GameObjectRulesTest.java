/*
 * Loads the assets and the blocked tile layer of level_1 once for the class, then builds single
 * game objects outside any screen and steps them by hand with DELTA-second updates. It checks
 * collision with blocked tiles, the clamping of energy and health, the loss of lives, the camera
 * helper, the tank's coin hand-over, bullet range and the fall of coins.
 */
package com.obvoNia.objects;

import static com.obvoNia.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.obvoNia.utilities.Assets;
import com.obvoNia.utilities.CameraHelper;
import com.obvoNia.utilities.Constants.DIRECTION;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the gameplay rests on, on level_1's flat ground (its top at y 64). */
public class GameObjectRulesTest {
    private static TiledMapTileLayer layer;

    @BeforeClass
    public static void loadAssetsAndLevel() {
        start(ApplicationType.Desktop);
        Assets.instance.init();
        // Only the layer named BlockedLayer is kept; the players and coins built here collide with
        // it.
        layer = (TiledMapTileLayer) new TmxMapLoader().load("levelMaps/level_1.tmx").getLayers().get("BlockedLayer");
    }

    /**
     * Each call gives a fresh player tied to that layer, so its moves and falls check that layer's
     * cells.
     */
    private static ObvoNia playerAt(float x, float y) {
        ObvoNia player = new ObvoNia();
        player.setTiledLayer(layer);
        player.position.set(x, y);
        return player;
    }

    @Test
    public void thePlayerLandsOnBlockedTilesAndIsStoppedByThem() {
        ObvoNia player = playerAt(100, 100);
        // Thirty frames are enough for a fall from y 100 to end on the ground top at 64.
        for (int i = 0; i < 30; i++) player.update(DELTA);
        assertEquals(64, player.position.y, 0);

        // At y 40 the player overlaps the ground, so moveRight leaves it in place; back at 64 one
        // moveRight adds 6.25.
        player.position.set(100, 40);
        player.moveRight();
        assertEquals(100, player.position.x, 0);
        player.position.y = 64;
        player.moveRight();
        assertEquals(106.25, player.position.x, 0.01);

        // At the map's right edge the cell right of the player is empty; the blocked one still stops it.
        player.position.set(1270, 40);
        player.moveLeft();
        assertEquals(1270, player.position.x, 0);
    }

    @Test
    public void playerEnergyStaysInMinusOneToAHundredAndBelowZeroCostsOneLife() {
        ObvoNia player = playerAt(100, 64);
        // Raising energy by 50 stops at 100, and lowering it by 150 stops at -1 rather than -50.
        player.setEnergyLevel(50);
        assertEquals(100, player.getHealth());
        player.setEnergyLevel(-150);
        assertEquals(-1, player.getHealth());
        player.setLives(2);
        // Health below zero costs one life over these two updates and leaves the player alive with
        // 1; doing it again with the last life kills it and lives reach 0.
        player.update(DELTA);
        player.update(DELTA);
        assertFalse(player.isDead());
        assertEquals(1, player.getLives());
        player.setEnergyLevel(-150);
        player.update(DELTA);
        assertTrue(player.isDead());
        assertEquals(0, player.getLives());
    }

    @Test
    public void aCameraHelperKeepsTheCameraOnAStillTarget() {
        ObvoNia player = playerAt(300, 64);
        CameraHelper helper = new CameraHelper(0, 0);
        helper.setTarget(player);
        OrthographicCamera camera = new OrthographicCamera();
        // With a target that never moves, three rounds of update and applyTo leave the camera
        // exactly on the target's position.
        for (int i = 0; i < 3; i++) {
            helper.update(DELTA);
            helper.applyTo(camera);
        }
        assertEquals(300, camera.position.x, 0);
        assertEquals(64, camera.position.y, 0);
    }

    @Test
    public void tankEnergyStaysInZeroToAHundredAndItsCoinIsHandedOverOnce() {
        BadGuyTank tank = new BadGuyTank();
        // Unlike the player's, a tank's energy stops at 0 at the bottom; an update at 0 energy
        // starts the explosion, and getGoldCoin returns the coin the first time and null after.
        tank.setEnergyLevel(50);
        assertEquals(100, tank.getEnergyLevel());
        tank.setEnergyLevel(-150);
        assertEquals(0, tank.getEnergyLevel());
        tank.update(DELTA, 0, 0);
        assertTrue(tank.isExploding());
        assertNotNull(tank.getGoldCoin());
        assertNull(tank.getGoldCoin());
        assertTrue(tank.isGoldCoinNull());
    }

    @Test
    public void aBoxBreaksOnlyWhenItsHealthReachesZero() {
        BreakableBox box = new BreakableBox(0, 64);
        // Two changes of -50 are needed: the first leaves the box whole, the second breaks it.
        box.setHealth(-50);
        assertFalse(box.getIsBroken());
        box.setHealth(-50);
        assertTrue(box.getIsBroken());
    }

    @Test
    public void aBulletStopsRenderingPastItsRangeEitherWay() {
        Bullet right = new Bullet(0, 0, DIRECTION.RIGHT);
        // After 40 frames the bullet still renders, and the 41st frame stops it.
        for (int i = 0; i < 40; i++) right.update(DELTA);
        assertTrue(right.getIsRenderable());
        right.update(DELTA);
        assertFalse(right.getIsRenderable());

        // From 1000 the left bullet ends at 487.5 after 41 frames, so it moves 512.5 / 41 = 12.5 a
        // frame and first passes 500 on that last frame.
        Bullet left = new Bullet(1000, 0, DIRECTION.LEFT);
        for (int i = 0; i < 41; i++) left.update(DELTA);
        assertEquals(487.5, left.currentPosition.x, 0.01);
        assertFalse(left.getIsRenderable());
    }

    @Test
    public void aGoldCoinFallsToTheGroundButThroughWithoutALayer() {
        GoldCoin coin = new GoldCoin(100, 200);
        coin.setTiledLayer(layer);
        GoldCoin unlayered = new GoldCoin(100, 200);
        // In 60 frames the layered coin drifts right 150, 2.5 a frame, and comes to rest between
        // 32 and 64, while the coin without a layer keeps falling below 0.
        for (int i = 0; i < 60; i++) {
            coin.update(DELTA);
            unlayered.update(DELTA);
        }
        assertTrue(coin.getY() >= 32 && coin.getY() < 64);
        assertEquals(250, coin.getX(), 0.01);
        assertTrue(unlayered.getY() < 0);
    }
}
