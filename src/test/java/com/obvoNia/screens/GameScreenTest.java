/*
 * Drives the whole game through GameHarness frame by frame and checks what happens on GameScreen:
 * the countdown, running, jumping and falling into a pit, shooting tanks and boxes, pickups, enemy
 * fire, pause, the score display, touch zones, game over and the loop at the map's end. Private
 * fields of the screen are read by reflection with get(). Objects are placed by hand in lists that
 * startPlay has emptied, so each test sees only what it adds.
 */
package com.obvoNia.screens;

import static com.obvoNia.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.obvoNia.game.ObvoNiaGame;
import com.obvoNia.objects.BadGuyTank;
import com.obvoNia.objects.BreakableBox;
import com.obvoNia.objects.Bullet;
import com.obvoNia.objects.CollectableItem;
import com.obvoNia.objects.EnergyBox;
import com.obvoNia.objects.GoldCoin;
import com.obvoNia.objects.ObvoNia;
import com.obvoNia.utilities.Assets;
import org.junit.Test;

public class GameScreenTest {
    private ObvoNiaGame game;
    private GameScreen screen;
    private ObvoNia player;

    /** Starts the game, empties the level of its random objects and plays out the countdown. */
    private void startPlay(ApplicationType type) {
        game = newGame(type);
        screen = (GameScreen) game.getScreen();
        player = get(screen, "obvoNia");
        // Tanks, fences, energy boxes and breakable boxes are removed so nothing random stands in
        // the player's way.
        screen.badGuyTankList.clear();
        for (String list : new String[] {"spikedFenceList", "energyBoxList", "breakableBoxList"}) {
            ((Array<?>) get(screen, list)).clear();
        }
        // The countdown is over once track 0 of the screen's animation state has no current entry;
        // after 600 frames the test fails instead.
        for (int n = 0; countdown().getCurrent(0) != null; n++) {
            assertTrue("the countdown never ends", n < 600);
            frames(game, 1);
        }
        frames(game, 10);
    }

    private AnimationState countdown() {
        return get(screen, "animationState");
    }

    /**
     * Places a tank on the ground the given distance ahead of the player and adds it to the
     * screen's list.
     */
    private BadGuyTank tankAhead(float distance) {
        BadGuyTank tank = new BadGuyTank();
        tank.position.set(player.position.x + distance, 64);
        screen.badGuyTankList.add(tank);
        return tank;
    }

    /**
     * Pressed keys are kept in a set that clears after each frame, so two presses before one frame
     * would fire once; each shot needs its own frame.
     */
    private void shootTwice() {
        press(Keys.S);
        frames(game, 1);
        press(Keys.S);
        frames(game, 1);
    }

    @Test
    public void createLoadsTheAssetsAndShowsTheCountdown() {
        game = newGame(ApplicationType.Desktop);
        screen = (GameScreen) game.getScreen();
        // Ten frames in, the countdown is still playing and the player is held at its start, (0,
        // 100).
        frames(game, 10);
        assertNotNull(countdown().getCurrent(0));
        player = get(screen, "obvoNia");
        assertEquals(0, player.position.x, 0);
        assertEquals(100, player.position.y, 0);
    }

    @Test
    public void afterTheCountdownThePlayerRunsOnTheGroundAndTheCameraFollows() {
        startPlay(ApplicationType.Desktop);
        frames(game, 120);
        assertTrue(player.position.x > 600);
        assertEquals(64, player.position.y, 0);
        OrthographicCamera camera = get(screen, "camera");
        // The camera leads the player by a third of the 1024-wide view, about 341.3, and the same
        // lead holds after the window is resized to 1000 wide.
        assertEquals(player.position.x + 1024f / 3, camera.position.x, 0.01);
        // With the random objects removed, at least 7 points come from running alone.
        assertTrue(player.getScore() >= 7);

        game.resize(1000, 640);
        frames(game, 5);
        assertEquals(player.position.x + 1024f / 3, camera.position.x, 0.01);
    }

    @Test
    public void spaceJumpsAndLandsButAPitKills() {
        startPlay(ApplicationType.Desktop);
        press(Keys.SPACE);
        // Within 15 frames of SPACE the player is above 100; 60 frames later it is back at 64 and
        // alive.
        frames(game, 15);
        assertTrue(player.position.y > 100);
        frames(game, 60);
        assertEquals(64, player.position.y, 0);
        assertFalse(player.isDead());

        float lastX = 0;
        // lastX keeps the position from the frame before death, and dividing it by 32 gives the
        // tile column, checked to within 2.
        for (int n = 0; !player.isDead(); n++) {
            assertTrue("never fell", n < 600);
            lastX = player.position.x;
            frames(game, 1);
        }
        // The first pit of level_1_3 spans columns 40 to 42.
        assertEquals(41, lastX / 32, 2);
    }

    @Test
    public void twoHitsExplodeATankWhoseCoinScoresWithAPopup() {
        startPlay(ApplicationType.Desktop);
        BadGuyTank tank = tankAhead(400);
        // Both bullets are fired 400 ahead; 40 frames later the tank is at 0 energy, exploding,
        // and has dropped one coin into goldCoinList.
        shootTwice();
        assertEquals(2, screen.bulletList.size);
        frames(game, 40);
        assertEquals(0, tank.getEnergyLevel());
        assertTrue(tank.isExploding());
        Array<GoldCoin> coins = get(screen, "goldCoinList");
        assertEquals(1, coins.size);
        GoldCoin coin = coins.first();

        // Each frame is checked until the coin is collected, within 300 frames; the tolerance of 1
        // on the 25-point gain leaves room for a point the running score may add in the same
        // frame.
        for (int n = 0; !coin.getIsCollected(); n++) {
            assertTrue("coin never reached", n < 300);
            int before = player.getScore();
            frames(game, 1);
            if (coin.getIsCollected()) {
                assertEquals(25, player.getScore() - before, 1);
            }
        }
        // Collecting the coin starts one score popup, gone 120 frames later, by which time the
        // exploded tank is also off the list.
        assertEquals(1, screen.scoreIncreaseAnimationList.size);
        frames(game, 120);
        assertEquals(0, screen.scoreIncreaseAnimationList.size);
        assertFalse(screen.badGuyTankList.contains(tank, true));
    }

    @Test
    public void twoHitsBreakABoxIntoAShieldThePlayerPicksUp() {
        startPlay(ApplicationType.Desktop);
        // The box stands 400 ahead on the ground; after the two hits it breaks into one
        // collectable item, which the running player picks up within 60 frames, and the item then
        // leaves the list.
        BreakableBox box = new BreakableBox(player.position.x + 400, 64);
        ((Array<BreakableBox>) get(screen, "breakableBoxList")).add(box);
        shootTwice();
        frames(game, 40);
        assertTrue(box.getIsBroken());
        Array<CollectableItem> items = get(screen, "collectableItemList");
        assertEquals(1, items.size);
        CollectableItem shield = items.first();
        frames(game, 60);
        assertTrue(shield.getIsCollected());
        assertEquals(0, items.size);
    }

    @Test
    public void anEnergyBoxAddsTwentyFiveUpToAHundred() {
        startPlay(ApplicationType.Desktop);
        Array<EnergyBox> boxes = get(screen, "energyBoxList");
        // Lowering energy by 40 leaves 60 health, so the box's 25 gives 85 and the box leaves the
        // list; a second box would give 110 and is held at 100.
        player.setEnergyLevel(-40);
        boxes.add(new EnergyBox(player.position.x + 100, 64));
        frames(game, 30);
        assertEquals(85, player.getHealth());
        assertEquals(0, boxes.size);
        boxes.add(new EnergyBox(player.position.x + 100, 64));
        frames(game, 30);
        assertEquals(100, player.getHealth());
    }

    @Test
    public void aTankInRangeFiresAndAHitHurts() {
        startPlay(ApplicationType.Desktop);
        tankAhead(300);
        tankAhead(700);
        // With the count reset, this frame produces exactly one enemy bullet: the tank 300 ahead
        // fires and the one 700 ahead does not.
        screen.frameCount = 0;
        frames(game, 1);
        Array<Bullet> shots = get(screen, "badGuyBulletList");
        assertEquals(1, shots.size);
        // The hurt flag is waited for up to 60 frames; the hit takes health to 95 and removes the
        // bullet.
        for (int n = 0; !(Boolean) get(screen, "displayHurtScreen"); n++) {
            assertTrue("never hit", n < 60);
            frames(game, 1);
        }
        assertEquals(95, player.getHealth());
        assertEquals(0, shots.size);
    }

    @Test
    public void pFreezesPlayAndShowsThePlayButtonUntilPressedAgain() {
        startPlay(ApplicationType.Desktop);
        BadGuyTank tank = tankAhead(600);
        // A shot fired first gives a moving bullet to watch; after P the button turns to the play
        // image, and for 30 frames the player, the bullet and the tank stay exactly where they
        // were.
        press(Keys.S);
        frames(game, 5);
        press(Keys.P);
        frames(game, 1);
        LevelGui gui = get(screen, "gui");
        assertSame(Assets.instance.guiAssets.playButton, get(gui, "pausedOrPlayButton"));
        float x = player.position.x, bulletX = screen.bulletList.first().currentPosition.x, tankX = tank.bounds.x;
        frames(game, 30);
        assertEquals(x, player.position.x, 0);
        assertEquals(bulletX, screen.bulletList.first().currentPosition.x, 0);
        assertEquals(tankX, tank.bounds.x, 0);

        // A second P brings back the paused image, and two frames are enough for the player to
        // move on.
        press(Keys.P);
        frames(game, 2);
        assertSame(Assets.instance.guiAssets.pausedButton, get(gui, "pausedOrPlayButton"));
        assertTrue(player.position.x > x);
    }

    @Test
    public void theHudDrawsTheScoreDigits() {
        startPlay(ApplicationType.Desktop);
        TextureRegion digits = Assets.instance.guiAssets.digits;
        Array<Integer> drawn = new Array<>();
        // A SpriteBatch that records, for every draw of the digits region, its x offset in the
        // sheet divided by 32, which the test reads as the digit drawn.
        game.batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                    float height, float scaleX, float scaleY, float rotation) {
                if (region == digits) drawn.add(region.getRegionX() / 32);
                super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            }
        };
        // Play is paused so the score stays put; after each change one frame runs with its draws
        // discarded, and only the next frame is recorded.
        press(Keys.P);
        frames(game, 1);
        drawn.clear();
        frames(game, 1);
        // A score of 0 draws a single 0; 507 draws 5, 0 and 7 in that order.
        assertEquals(Array.with(0), drawn);
        player.setScore(507);
        frames(game, 1);
        drawn.clear();
        frames(game, 1);
        assertEquals(Array.with(5, 0, 7), drawn);
    }

    @Test
    public void touchesJumpShootAndPauseFromTheirOwnZones() {
        startPlay(ApplicationType.Android);
        // On Android a touch halfway down the left side starts a jump without pausing, one at the
        // lower right fires, and one near the top left, with y measured from the top, toggles
        // pause on and off.
        touch(100, 320);
        frames(game, 1);
        assertEquals(ObvoNia.JumpState.JUMP_RISING, player.getJumpState());
        assertFalse((Boolean) get(screen, "paused"));

        touch(1000, 600);
        frames(game, 1);
        assertEquals(1, screen.bulletList.size);

        touch(100, 50);
        frames(game, 1);
        assertTrue((Boolean) get(screen, "paused"));
        touch(100, 50);
        frames(game, 1);
        assertFalse((Boolean) get(screen, "paused"));
    }

    @Test
    public void deathShowsGameOverAndAKeyStartsANewGame() {
        startPlay(ApplicationType.Desktop);
        // Energy far below zero kills the player within two frames and the game switches to
        // GameOverScreen, which stays for 30 frames until a key starts a fresh GameScreen.
        player.setEnergyLevel(-200);
        frames(game, 2);
        assertTrue(player.isDead());
        assertTrue(game.getScreen() instanceof GameOverScreen);
        frames(game, 30);
        assertTrue(game.getScreen() instanceof GameOverScreen);
        press(Keys.A);
        frames(game, 1);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertNotSame(screen, game.getScreen());
    }

    @Test
    public void passingTheMapEndLoopsThePlayerAndPlacesTheLevelAgain() {
        startPlay(ApplicationType.Desktop);
        OrthographicCamera camera = get(screen, "camera");
        // With the player at 8700 and the camera at 9000, the player passes the map end within 60
        // frames, after which its x is back at 0 or below.
        player.position.x = 8700;
        camera.position.x = 9000;
        for (int n = 0; player.position.x > 0; n++) {
            assertTrue("never looped", n < 60);
            frames(game, 1);
        }
        // The level is filled again with 50 tanks, 10 breakable boxes and 8 energy boxes, each
        // energy box inside the 9600 by 640 area.
        assertEquals(50, screen.badGuyTankList.size);
        assertEquals(10, ((Array<?>) get(screen, "breakableBoxList")).size);
        Array<EnergyBox> energyBoxes = get(screen, "energyBoxList");
        assertEquals(8, energyBoxes.size);
        for (EnergyBox box : energyBoxes) {
            assertTrue("energy box off the map", box.position.x < 9600 && box.position.y < 640);
        }
        frames(game, 2);
        // Two frames later the camera is at 512, half the width of the 1024-wide view.
        assertEquals(512, camera.position.x, 0);
    }
}
