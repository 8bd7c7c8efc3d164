/*
 * Loads every texture, skeleton, sound and music track the game uses and holds them in one shared
 * instance, grouped by the part of the game that draws or plays them. Each group's constructor
 * reads its files at once, and init() builds all the groups, so every field is null until init()
 * runs. Screens such as LevelGui must not read Assets.instance before then. The groups are inner
 * classes, so they can only be built through an Assets instance.
 */
package com.obvoNia.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class Assets {
    /**
     * Created eagerly; with the private constructor, this is the only instance.
     */
    public static final Assets instance = new Assets();

    public LevelDecorationAssets levelDecorationAssets;
    public ObvoNiaAssets obvoNiaAssets;
    public BulletAssets bulletAssets;
    public BadGuyTankAssets badGuyTankAssets;
    public GuiAssets guiAssets;
    public SoundEffect soundEffects;
    public SoundTrack soundTracks;
    /**
     * Boxed, so it stays null, not false, until init() sets it to true.
     */
    public Boolean soundEnabled;

    private Assets(){}

    /**
     * Textures need a live OpenGL context, so this must run after the libGDX application has
     * started. Each call loads every file anew and replaces all group references.
     */
    public void init(){
        levelDecorationAssets = new LevelDecorationAssets();
        obvoNiaAssets = new ObvoNiaAssets();
        bulletAssets = new BulletAssets();
        badGuyTankAssets = new BadGuyTankAssets();
        guiAssets = new GuiAssets();
        soundEffects = new SoundEffect();
        soundTracks = new SoundTrack();
        soundEnabled = true;
    }

    public class LevelDecorationAssets {
        public final Texture breakableBox;
        public final Texture brokenBox;
        public final Texture spikedFence;
        public final Texture energyBox;
        public final Texture hurtScreen;
        public final Texture goldCoin;
        public final Texture invincibleShield;

        public LevelDecorationAssets(){
            //level decorations
            breakableBox = new Texture(Gdx.files.internal("images/breakableBox.png"));
            brokenBox = new Texture(Gdx.files.internal("images/brokenBox.png"));
            spikedFence = new Texture(Gdx.files.internal("images/spikedFence.fw.png"));
            energyBox = new Texture(Gdx.files.internal("images/energyBox.fw.png"));
            hurtScreen = new Texture(Gdx.files.internal("images/hurtScreen.png"));
            goldCoin = new Texture(Gdx.files.internal("images/goldCoin.png"));
            invincibleShield = new Texture(Gdx.files.internal("images/invincibleShield.png"));
        }
    }

    public class ObvoNiaAssets {
        /**
         * One parser over the character's atlas; its 0.4 scale applies to every skeleton it reads.
         */
        private final SkeletonJson sJson;

        public ObvoNiaAssets(){
            sJson = new SkeletonJson(new TextureAtlas("animation/obvoNiaAnimationAssets/skeleton.atlas"));
            sJson.setScale(.4f);
        }

        /**
         * Parses the JSON file again on each call, so every caller gets its own SkeletonData
         * object rather than a shared one.
         */
        public SkeletonData getAnimationSkeletonData(){
            return sJson.readSkeletonData(Gdx.files.internal("animation/obvoNiaAnimationAssets/skeleton.json"));
        }
    }

    public class BulletAssets {
        private final Texture bulletImg;

        public BulletAssets(){
            //bullet & guns
            bulletImg = new Texture(Gdx.files.internal("images/bullet.png"));
        }

        public Texture getBulletImg(){
            return bulletImg;
        }
    }

    public class BadGuyTankAssets {
        private final Texture badGuyTankImg;
        private final Texture badGuyTankBulletImg;

        public BadGuyTankAssets(){
            //bad-guys
            badGuyTankImg = new Texture(Gdx.files.internal("images/badGuyTank.fw.png"));
            badGuyTankBulletImg = new Texture(Gdx.files.internal("images/badGuyTankBullet.png"));
        }

        public Texture getIdleImg(){
            return badGuyTankImg;
        }
        public Texture getBulletImg(){
            return badGuyTankBulletImg;
        }
    }

    public class GuiAssets {
        public final Texture pausedButton, playButton;
        public final Texture healthBar;
        public final Texture healthBarPercentage;
        public final Texture healthBarSeperator;
        public final Texture jumpAndShootButton;
        /**
         * Starts as the whole digit strip. LevelGui moves it with setRegion on every draw, so any
         * other user of this shared region sees whichever glyph was set last.
         */
        public final TextureRegion digits;
        public final SkeletonData slideInAnimationData;
        public final SkeletonData countDownAnimationData;
        public final SkeletonData gameOverAnimationData;
        public final SkeletonData scoreIncreaseAnimationData;

        public GuiAssets(){
            pausedButton = new Texture(Gdx.files.internal("images/pausedButton.png"));
            playButton = new Texture(Gdx.files.internal("images/playButton.png"));
            healthBar = new Texture(Gdx.files.internal("images/gui_health_bar.png"));
            healthBarPercentage = new Texture(Gdx.files.internal("images/one_percent_health.png"));
            // Same image file as healthBarPercentage, but loaded as a second, separate Texture.
            healthBarSeperator = new Texture(Gdx.files.internal("images/one_percent_health.png"));
            jumpAndShootButton = new Texture(Gdx.files.internal("images/jumpAndShootButton.png"));
            digits = new TextureRegion(new Texture(Gdx.files.internal("images/guiDigits.png")));

            // Each skeleton set has its own atlas and parser. Only the score-increase parser is
            // given a scale (0.3); the others keep the parser's default.
            SkeletonJson sJson = new SkeletonJson(new TextureAtlas("animation/mainMenuAnimationAssets/skeleton.atlas"));
            slideInAnimationData = sJson.readSkeletonData(Gdx.files.internal("animation/mainMenuAnimationAssets/skeleton.json"));

            SkeletonJson countDownJson = new SkeletonJson(new TextureAtlas("animation/startOfLevelAnimationAssets/skeleton.atlas"));
            countDownAnimationData = countDownJson.readSkeletonData(Gdx.files.internal("animation/startOfLevelAnimationAssets/skeleton.json"));

            SkeletonJson gameOverJson = new SkeletonJson(new TextureAtlas("animation/gameOverAnimationAssets/skeleton.atlas"));
            gameOverAnimationData = gameOverJson.readSkeletonData(Gdx.files.internal("animation/gameOverAnimationAssets/skeleton.json"));

            SkeletonJson scoreIncreaseJson = new SkeletonJson(new TextureAtlas("animation/scoreIncreaseAnimationAssets/skeleton.atlas"));
            scoreIncreaseJson.setScale(.3f);
            scoreIncreaseAnimationData = scoreIncreaseJson.readSkeletonData(Gdx.files.internal("animation/scoreIncreaseAnimationAssets/skeleton.json"));
        }
    }

    public class SoundEffect {
        public Sound goldCoinCollect;
        public Sound powerUp1;
        public Sound explosion1, explosion2, screamAndDie;
        public Sound powerUp2, powerUp3;

        /**
         * Sound loads each clip fully into memory so short effects can start quickly and overlap.
         * SoundTrack below uses Music, which streams from the file instead.
         */
        public SoundEffect() {
            goldCoinCollect = Gdx.audio.newSound(Gdx.files.internal("sounds/soundEffects/Pickup_Coin8.wav"));
            powerUp1 = Gdx.audio.newSound(Gdx.files.internal("sounds/soundEffects/Powerup.wav"));
            explosion1 = Gdx.audio.newSound(Gdx.files.internal("sounds/soundEffects/Explosion4.wav"));
            explosion2 = Gdx.audio.newSound(Gdx.files.internal("sounds/soundEffects/Explosion5.wav"));
            screamAndDie = Gdx.audio.newSound(Gdx.files.internal("sounds/soundEffects/ScreamAndDie.mp3"));
            powerUp2 = Gdx.audio.newSound(Gdx.files.internal("sounds/soundEffects/Powerup7.wav"));
            powerUp3 = Gdx.audio.newSound(Gdx.files.internal("sounds/soundEffects/Powerup9.wav"));
        }
    }

    public class SoundTrack {
        public Music mainMenuTrack;
        public Music gameScreenTrack;

        public SoundTrack() {
            mainMenuTrack = Gdx.audio.newMusic(Gdx.files.internal("sounds/soundTracks/Descent.mp3"));
            gameScreenTrack = Gdx.audio.newMusic(Gdx.files.internal("sounds/soundTracks/Rhinoceros.mp3"));
        }
    }
}
