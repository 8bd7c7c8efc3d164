/*
 * Runs one endless level of a side-scrolling runner on a Tiled map. Its "BlockedLayer" is used to
 * place tanks, fences, energy boxes and breakable boxes at random, and the player is moved right
 * on every frame. show calls init, which loads the map, places objects, creates the player and
 * GUI, and starts a countdown Spine animation. While track 0 of the one shared animationState
 * still holds an entry, render only plays the countdown. After that, each unpaused frame updates
 * objects, resolves collisions and moves the camera, which resets the player to x 0 and rebuilds
 * the objects near the world's end. The paused flag, set from input or the lifecycle, gates
 * updates, music and animation time.
 */
package com.obvoNia.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.obvoNia.game.ObvoNiaGame;
import com.obvoNia.objects.BadGuyTank;
import com.obvoNia.objects.BreakableBox;
import com.obvoNia.objects.Bullet;
import com.obvoNia.objects.CollectableItem;
import com.obvoNia.objects.EnergyBox;
import com.obvoNia.objects.GoldCoin;
import com.obvoNia.objects.InvincibleShield;
import com.obvoNia.objects.SpikedFence;
import com.obvoNia.objects.ObvoNia;
import com.obvoNia.utilities.Assets;
import com.obvoNia.utilities.Constants;
import com.obvoNia.utilities.Tuple;

import java.util.Random;

/**
 * As a libGDX Screen it is driven by the game through show, render, resize, pause, resume, hide
 * and dispose.
 */
public class GameScreen implements Screen{

    /**
     * Next Spine track index to hand out. It starts at 0, so the countdown takes track 0, which
     * render polls to tell whether the countdown is over. Each score popup then takes the next
     * number, and the value only grows.
     */
    int animationId;
    int animationTrackingId;
    /**
     * Counts unpaused gameplay frames after the countdown; it feeds the tanks' firing test in
     * render.
     */
    int frameCount;

    /**
     * Width in map columns of the window in which each breakable box is searched for.
     */
    private final int boxSetUpMinimumDistance;

    private ObvoNia obvoNia;
    TiledMapTileLayer layer;
    private OrthogonalTiledMapRenderer mapRenderer;
    /**
     * Player bullets, added by the input handlers and removed in handleCollisions.
     */
    Array<Bullet> bulletList;
    private Array<SpikedFence> spikedFenceList;
    private Array<Bullet> badGuyBulletList;
    private Array<EnergyBox> energyBoxList;
    private Array<GoldCoin> goldCoinList;

    private Array<BreakableBox> breakableBoxList;
    private Array<CollectableItem> collectableItemList;

    Array<BadGuyTank> badGuyTankList;

    private SkeletonRenderer skeletonRenderer;
    private Skeleton skeleton;
    private AnimationState animationState;
    /**
     * Set after the countdown's first frame so its sound plays once.
     */
    private boolean soundEffectPlayed;

    private Texture levelBackground;
    private TiledMap map;
    private ObvoNiaGame game;
    /**
     * The background camera stays fixed at 512,320, the world camera scrolls with the player, and
     * the GUI camera draws the overlay and the LevelGui.
     */
    private OrthographicCamera camera, backGroundCamera, guiCamera;
    private FitViewport viewport, bgViewport, guiViewport;
    private boolean paused;
    private LevelGui gui;
    private Random random;
    private int numberOfBadGuys;
    private int numberOfBreakableBoxes;
    private int numberOfEnergyBoxes;
    /**
     * Columns left over at the right of the last breakable-box window; setUpGameObjects adds it to
     * the next box's start column.
     */
    private int boxSetUpDelta = 0;
    /**
     * Pixel width of the blocked layer. For example, 32-pixel tiles and 320 columns give 10240,
     * and updateCamera loops the level against it.
     */
    private float loopWorldLength;

    /**
     * Set by any damaging collision. The counter below counts the unpaused frames for which the
     * red overlay has been shown.
     */
    private boolean displayHurtScreen;
    private Texture hurtScreen;
    private int hurtScreenFrameDisplayCounter;

    /**
     * Pairs each score popup skeleton with the track index it plays on in animationState.
     */
    Array<Tuple<Skeleton, Integer>> scoreIncreaseAnimationList;

    /**
     * Only cameras and viewports are built here. Everything tied to one play through the level is
     * built in init, which show runs.
     */
    public GameScreen(ObvoNiaGame game){
        this.frameCount = 0;
        this.animationTrackingId = 0;
        this.animationId = 0;
        this.boxSetUpMinimumDistance = 60;
        this.game = game;

        backGroundCamera = new OrthographicCamera();
        bgViewport = new FitViewport(1024f, 640f, backGroundCamera);
        bgViewport.apply();

        camera = new OrthographicCamera();
        viewport = new FitViewport(1024f, 640f, camera);
        viewport.apply();

        guiCamera = new OrthographicCamera();
        guiViewport = new FitViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT, guiCamera);
        guiViewport.apply();

    }

    /**
     * The order matters here. The layer must be read before loopWorldLength and setUpGameObjects
     * use it, and the box counts must be set before setUpGameObjects. setUpAnimation runs last so
     * that the countdown owns track 0.
     */
    public void init(){


        Assets.instance.soundTracks.gameScreenTrack.setLooping(true);

        skeletonRenderer = new SkeletonRenderer();

        hurtScreenFrameDisplayCounter = 0;
        displayHurtScreen = false;

        // This texture is created here and disposed in dispose. The hurt overlay comes from Assets
        // and is not disposed by this screen.
        levelBackground = new Texture(Gdx.files.internal("images/background_level_1_1.png"));
        hurtScreen = Assets.instance.levelDecorationAssets.hurtScreen;

        backGroundCamera.position.set(512f, 320f, 0);
        // After viewport.apply the camera's viewport is 1024 by 640, so this centers it at 512,320
        // with the view's left edge at x 0.
        camera.position.set(camera.viewportWidth/2, camera.viewportHeight/2, 0);
        guiCamera.position.set(512f, 320f, 0);

        map = new TmxMapLoader().load(Constants.LEVEL_ONE);

        mapRenderer = new OrthogonalTiledMapRenderer(map);
        bulletList = new Array<Bullet>();
        badGuyBulletList = new Array<Bullet>();
        spikedFenceList = new Array<SpikedFence>();
        energyBoxList = new Array<EnergyBox>();
        goldCoinList = new Array<GoldCoin>();
        breakableBoxList = new Array<BreakableBox>();
        collectableItemList = new Array<CollectableItem>();
        numberOfBadGuys = 50;
        random = new Random();
        // Every placement routine and the player read this layer, so the map must contain a tile
        // layer by this name.
        layer = (TiledMapTileLayer) map.getLayers().get("BlockedLayer");

        loopWorldLength = layer.getTileWidth() * layer.getWidth() ;

        numberOfBreakableBoxes = 10;
        numberOfEnergyBoxes = 8;
        setUpGameObjects();

        obvoNia = new ObvoNia();
        obvoNia.setTiledLayer(layer);
        // The player starts 100 pixels up and drops onto the ground through its own update.
        obvoNia.position.y = 100;
        gui = new LevelGui(obvoNia);

        paused = false;

        scoreIncreaseAnimationList = new Array<Tuple<Skeleton, Integer>>();

        setUpAnimation();
    }


    /**
     * Tanks must be placed first, because setUpSpikedFences places each fence relative to a tank.
     */
    private void setUpGameObjects(){

        // Set up bad guy tanks, spiked fences, energy boxes and breakable boxes
        setUpBadGuyTanks();
        setUpSpikedFences();

        int posX = 0;
        for(int x = 0; x < numberOfEnergyBoxes; x++){
            EnergyBox energyBox = setUpEnergyBox(posX);
            energyBoxList.add(energyBox);
            // The next energy box searches from this box's column onward, so boxes are placed left
            // to right and tend to crowd toward the end of the layer.
            posX = (int)(energyBox.position.x/layer.getTileWidth());
        }

        // Breakable-box windows sit end to end. The first window covers columns 10 to 69; if the
        // box lands at 40, boxSetUpDelta becomes 30, and the next window starts at 40 + 30 = 70.
        posX = 10;
        for(int x = 0; x < numberOfBreakableBoxes; x++){
            BreakableBox breakableBox = setUpBreakableBox(posX);
            breakableBoxList.add(breakableBox);
            posX = ((int)(breakableBox.position.x/layer.getTileWidth())) + boxSetUpDelta;
        }

    }

    /**
     * Disposes each tank, then empties the tank, fence, energy-box and breakable-box lists.
     * Bullets, coins and collectables are left as they are.
     */
    private void clearGameObjects(){
        for(BadGuyTank bgTank : badGuyTankList){
            bgTank.dispose();
        }
        badGuyTankList.clear();
        spikedFenceList.clear();
        energyBoxList.clear();
        breakableBoxList.clear();
    }

    /**
     * Because init runs on every show, the map, objects and player are rebuilt each time this
     * screen becomes current.
     */
    @Override
    public void show() {
        init();
    }

    /**
     * Centers the countdown skeleton in the 1024 by 640 view. It runs on the track named by
     * animationId, which is 0 on the first call from init.
     */
    private void setUpAnimation(){
        skeleton = new Skeleton(Assets.instance.guiAssets.countDownAnimationData);
        skeleton.setPosition(512f, 320f);

        AnimationStateData animationStateData = new AnimationStateData(Assets.instance.guiAssets.countDownAnimationData);
        animationState = new AnimationState(animationStateData);

        // Looping is off, so the track finishes and the queued empty entry ends it.
        animationState.setAnimation(animationId, "animation", false);
        // Spine 3.x keeps a finished entry on its track; the empty entry queued behind it clears it.
        animationState.addEmptyAnimation(animationId, 0, 0);
        this.animationId++;
    }

    /**
     * Each popup takes its own track number from animationId. The first popup while none is
     * showing replaces animationState with a new one, which later popups share.
     */
    private void setScoreIncreaseAnimation(float x, float y){
        // Places the popup where the coin was collected. render then moves it 10 right and 4 up
        // per frame.
        Skeleton sk = new Skeleton(Assets.instance.guiAssets.scoreIncreaseAnimationData);
        sk.setPosition(x, y);

        Tuple<Skeleton, Integer> data = new Tuple<Skeleton, Integer>(sk, this.animationId);
        scoreIncreaseAnimationList.add(data);

        // The new state has nothing on track 0. The first popup takes track 1 or later, so
        // render's countdown check on track 0 stays satisfied.
        if(scoreIncreaseAnimationList.size == 1){
            AnimationStateData animationStateData = new AnimationStateData(Assets.instance.guiAssets.scoreIncreaseAnimationData);
            animationState = new AnimationState(animationStateData);
        }

        animationState.setAnimation(animationId, "animation", false);
        animationState.addEmptyAnimation(animationId, 0, 0);
        this.animationId++;
    }

    /**
     * Picks a random column in [minX, minX + 60) and steps right by 3 along row 0 until it finds a
     * non-null cell. The step stops at the window's end or the layer's width. It then climbs that
     * column to the first GroundLevel cell. If that cell is in row 2, yPrime ends at 3 and the box
     * sits one tile above the ground.
     */
    private BreakableBox setUpBreakableBox(int minX){
        int maxX = minX + boxSetUpMinimumDistance;
        int yPrime = 0;
        // maxX - minX is always boxSetUpMinimumDistance, so this is nextInt(60) + minX.
        int xPrime = random.nextInt(maxX-minX) + minX;
        boolean isCell = false;

        while(xPrime < maxX && xPrime < layer.getWidth() && !isCell){
            if(layer.getCell(xPrime, yPrime) != null){
                isCell = true;
            }
            else{
                xPrime+=3;
            }
        }

        isCell = false;

        while(yPrime < layer.getHeight() && !isCell){
            try{
                // A null cell makes this chained call throw NullPointerException, which the catch
                // below treats as a row to skip.
                if(layer.getCell(xPrime, yPrime).getTile().getProperties().containsKey("GroundLevel")){
                    isCell = true;
                }
                yPrime++;
            }catch(Exception e){
                // Empty cell: move on to the next row
                yPrime++;
            }
        }

        // With maxX = 70 and xPrime = 40 this gives 30, which moves the next window's start to 70.
        boxSetUpDelta = maxX - xPrime;

        return new BreakableBox(xPrime * layer.getTileWidth(), yPrime * layer.getTileHeight());
    }

    /**
     * minX must stay below the layer width, or nextInt gets a bound of zero or less and throws
     * IllegalArgumentException. The method scans right along row 0 for a Blocked tile, then up for
     * GroundLevel, and lifts the result three more rows. Ground at row 2 gives 3 + 3 = 6, so the
     * box floats above the surface.
     */
    private EnergyBox setUpEnergyBox(int minX){
        // The search never starts left of one thirty-second of the layer width; a 320-column layer
        // gives column 10. The random start lies between that column and the layer's end.
        int posXprime = layer.getWidth() / 32;
        // A previous box further right raises the floor, so no energy box lands left of the one
        // before it.
        if(minX > posXprime){
            posXprime = minX;
        }
        int xPrime = random.nextInt(layer.getWidth() - posXprime) + posXprime;
        int yPrime = 0;
        boolean isCell = false;


        // If no Blocked tile is found, xPrime ends at the layer width.
        while(xPrime < layer.getWidth() && !isCell){
            if(layer.getCell(xPrime, yPrime) != null && layer.getCell(xPrime,yPrime).getTile().getProperties().containsKey("Blocked")){
                isCell = true;
            }
            else{
                xPrime++;
            }
        }

        isCell = false;

        while(yPrime < layer.getHeight() && !isCell){
            if(layer.getCell(xPrime, yPrime) != null && layer.getCell(xPrime, yPrime).getTile().getProperties().containsKey("GroundLevel")){
                isCell = true;
                yPrime++;
            }
            else{
                yPrime++;
            }
        }

        yPrime += 3;

        return new EnergyBox(xPrime * layer.getTileWidth(), yPrime * layer.getTileHeight());
    }

    /**
     * Each tank gets one fence candidate. It is kept only if the cell one row below the tank's
     * row, in the chosen column, is GroundLevel, so there can be fewer fences than tanks.
     */
    private void setUpSpikedFences(){
        for(BadGuyTank badGuy : badGuyTankList){

           // The tank's position is in pixels, as set in setUpBadGuyTanks. The fence goes 5 to 54
           // columns right of the tank.
           int posX = (int) (badGuy.position.x/layer.getTileWidth()) + (random.nextInt(50)+5);
           int posY = (int) (badGuy.position.y/layer.getTileHeight());

            // Tanks are placed one row above their ground cell. A tank in row 3 therefore checks
            // row 2, and its fence is placed at row 3.
            posY--;

            if(layer.getCell(posX, posY) != null && layer.getCell(posX, posY).getTile().getProperties().containsKey("GroundLevel")){
                spikedFenceList.add(new SpikedFence(posX * layer.getTileWidth(), (posY+1)*layer.getTileHeight()));
            }
        }
    }

    /**
     * Builds a new list on each call, so a rebuilt level starts with a fresh set of tanks.
     */
    private void setUpBadGuyTanks(){
        badGuyTankList = new Array<BadGuyTank>();

        for(int x = 0; x < numberOfBadGuys; x++){

            BadGuyTank badGuyTank = new BadGuyTank();

                boolean isCell = false;
                // The start column lies in [10, width + 10). Starts at or past the width skip the
                // rightward scan.
                int xPrime = (random.nextInt(layer.getWidth())) + 10;
                int yPrime = 0;


                while(xPrime < layer.getWidth() && !isCell){
                    if(layer.getCell(xPrime, yPrime) != null && layer.getCell(xPrime,yPrime).getTile().getProperties().containsKey("Blocked")){
                        isCell = true;
                    }
                    else{
                        xPrime++;
                    }
                }

                isCell = false;

                // The climb stops one row above the first GroundLevel cell, so the tank stands on
                // the ground.
                while(yPrime < layer.getHeight() && !isCell){
                    if(layer.getCell(xPrime, yPrime) != null && layer.getCell(xPrime, yPrime).getTile().getProperties().containsKey("GroundLevel")){
                        isCell = true;
                        yPrime++;
                    }
                    else{
                        yPrime++;
                    }
                }

            badGuyTank.position.x = xPrime * layer.getTileWidth();
            badGuyTank.position.y = yPrime * layer.getTileHeight();

            badGuyTankList.add(badGuyTank);


        }
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background uses its fixed camera, so it does not scroll with the world.
        game.batch.setProjectionMatrix(backGroundCamera.combined);
        backGroundCamera.update();

        game.batch.begin();
        game.batch.draw(levelBackground,0, 0);
        game.batch.end();



        game.batch.setProjectionMatrix(camera.combined);
        camera.update();
        // The map is drawn through the world camera, so it scrolls as updateCamera moves that
        // camera.
        mapRenderer.setView(camera);
        mapRenderer.render();

        // Track 0 is empty once the countdown entry and the empty entry queued behind it have
        // finished. From then on this branch runs gameplay; before that, the else branch plays the
        // countdown.
        if(animationState.getCurrent(0) == null){
            if(paused){
                Assets.instance.soundTracks.gameScreenTrack.pause();
            }
            else{
                // Music is started only when it is not already playing. The volume is set even
                // when sound is disabled.
                if(!Assets.instance.soundTracks.gameScreenTrack.isPlaying()){
                    if(Assets.instance.soundEnabled){
                        Assets.instance.soundTracks.gameScreenTrack.play();
                    }
                    Assets.instance.soundTracks.gameScreenTrack.setVolume(.45f);
                }
            }


        // All world objects share one batch. The player is drawn first, so later objects overlap
        // it.
        game.batch.begin();
        obvoNia.render(game.batch);

        for(Bullet b : bulletList){
            b.render(game.batch);
        }

        for(SpikedFence spikedFence : spikedFenceList){
            spikedFence.render(game.batch);
        }

        for(BadGuyTank bgTank : badGuyTankList){
            bgTank.render(game.batch);
        }

        for(Bullet bgb : badGuyBulletList){
            bgb.render(game.batch);
        }

        for(EnergyBox energyBox : energyBoxList){
            energyBox.render(game.batch);
        }

        for(CollectableItem collectableItem: collectableItemList){
            collectableItem.render(game.batch);
        }

        for(BreakableBox breakableBox: breakableBoxList){
            breakableBox.render(game.batch);
        }

        for(GoldCoin goldCoin : goldCoinList){
            goldCoin.render(game.batch);
        }

        game.batch.end();

        // Each popup skeleton is posed by the current animationState at half speed, which advances
        // once per frame. It drifts 10 right and 4 up per frame and is dropped once its track has
        // no animation.
        for(Tuple<Skeleton, Integer> tuple : scoreIncreaseAnimationList){
            Skeleton skeleton = tuple.getX();
            int trackIndex = tuple.getY();

            game.batch.begin();

            animationState.setTimeScale(.5f);
            animationState.apply(skeleton);
            skeleton.updateWorldTransform();
            skeletonRenderer.draw(game.batch, skeleton);

            game.batch.end();

            if(animationState.getCurrent(trackIndex) == null){
                scoreIncreaseAnimationList.removeValue(tuple, false);
            }

            skeleton.setPosition(skeleton.getX() + 10, skeleton.getY() + 4);
        }

        // A single update after drawing advances every track once, popups included, and only while
        // the game is unpaused.
        if(!paused){
            animationState.update(delta);
        }

        game.batch.setProjectionMatrix(guiCamera.combined);
        game.batch.begin();
            // With the counter reset to 0, the overlay shows for 17 unpaused frames: it counts 0
            // to 16 and resets on the 17th. A hit taken during that time does not restart the
            // count.
            if(displayHurtScreen){
                game.batch.draw(hurtScreen, -512f, -320f);
                if(hurtScreenFrameDisplayCounter > 15){
                    hurtScreenFrameDisplayCounter = 0;
                    displayHurtScreen = false;
                }
                else{
                    if(!paused){
                        hurtScreenFrameDisplayCounter ++;
                    }
                }
            }
            gui.render(game.batch);
        game.batch.end();
        gui.update();

            // On death the game moves to GameOverScreen and this screen frees its resources.
            if(obvoNia.isDead()){
                game.setScreen(new GameOverScreen(game));
                dispose();
            }

            if(!paused) {

                // The loops below run only while unpaused, so pausing freezes the player, bullets,
                // tanks and coins in place.
                obvoNia.update(delta);

                for (Bullet b : bulletList) {
                    b.update(delta);
                }

                // Walked by index, so a tank removed below does not make the next one skip its turn.
                for (int i = 0; i < badGuyTankList.size; i++) {
                    BadGuyTank bgTank = badGuyTankList.get(i);
                    if (!obvoNia.isDead()) {

                        bgTank.update(delta, obvoNia.position.x, obvoNia.position.y);

                        // The test reads as (frameCount * randomInt) % 200 == 0, where frameCount
                        // counts unpaused gameplay frames. At frameCount = 0 every tank in range
                        // fires. For a value of 8 it passes every 25 frames (8 × 25 = 200). A shot
                        // also needs the tank within 350 pixels horizontally of the player.
                        if (frameCount * bgTank.getRandomInt() % 200 == 0) {
                            if (Math.abs(bgTank.position.x - obvoNia.position.x) <= 350 && !bgTank.isExploding()) {
                                badGuyBulletList.add(bgTank.shoot());
                            }
                        }
                    }

                    // A tank at zero energy hands its coin to goldCoinList, which gives the coin
                    // the same tile layer the player uses.
                    if (bgTank.getEnergyLevel() <= 0 && !bgTank.isGoldCoinNull()) {
                        GoldCoin goldCoin = bgTank.getGoldCoin();
                        goldCoin.setTiledLayer(layer);
                        goldCoinList.add(goldCoin);
                    }

                    if (bgTank.isDead()) {
                        badGuyTankList.removeIndex(i--);
                        bgTank.dispose();
                    }

                }

                for(Bullet bgb : badGuyBulletList){
                    bgb.update(delta);
                }

                for(GoldCoin goldCoin : goldCoinList){
                    goldCoin.update(delta);
                    // Collected coins are taken out of the list here, as well as in
                    // handleCollisions.
                    if(goldCoin.getIsCollected()){
                        goldCoinList.removeValue(goldCoin, false);
                    }
                }

                if(!obvoNia.isDead()){
                    // The player is pushed right on every live frame; input only adds jumps and
                    // shots.
                    obvoNia.moveRight();
                    handleCollisions();
                    updateCamera();
                }

                 frameCount++;
            }
        }
        else{
            // The countdown branch plays a sound on its first frame, then draws the countdown
            // skeleton at double time scale.
            if(!soundEffectPlayed){
                if(Assets.instance.soundEnabled){
                    Assets.instance.soundEffects.powerUp1.play(.15f);
                }
                soundEffectPlayed = true;
            }

            game.batch.begin();

                animationState.setTimeScale(2.0f);
                animationState.apply(this.skeleton);
                this.skeleton.updateWorldTransform();
                skeletonRenderer.draw(game.batch, this.skeleton);
                // The projection is still the world camera's, so the jump and shoot hint is drawn
                // at the world origin.
                game.batch.draw(Assets.instance.guiAssets.jumpAndShootButton, 0, 0);

            game.batch.end();

            if(!paused){
                animationState.update(delta);
            }
        }

        // Input is read in both branches, so pause can be toggled during the countdown too.
        handleInput();

    }

    /**
     * Each player bullet that hits a live tank or an unbroken box deducts 50 and is removed. Enemy
     * bullets cost the player 5, and touching a live tank or a fence costs 0.0005 per frame.
     * Energy boxes give 25, and coins add 25 to the score and start a popup.
     */
    private void handleCollisions(){

        for(Bullet b : bulletList){
            if(b.getIsRenderable()){
                for(BadGuyTank bgTank : badGuyTankList){
                    if(bgTank.bounds.overlaps(b.bounds) && !bgTank.isExploding()){
                        bgTank.setEnergyLevel(-50);
                        b.setIsRenderable(false);
                        bulletList.removeValue(b, false);
                    }
                }

                for(BreakableBox box : breakableBoxList){
                    if(box.bounds.overlaps(b.bounds) && !box.getIsBroken()){
                        box.setHealth(-50);
                        // Checked again after the damage, so the shield appears on the very hit
                        // that breaks the box.
                        if(box.getIsBroken()){
                            collectableItemList.add(new InvincibleShield(box.position.x, box.position.y));
                        }
                        bulletList.removeValue(b, false);
                    }
                }
            }
            else{
                // Bullets that are no longer renderable are discarded here.
                bulletList.removeValue(b, false);
            }
        }

        for(Bullet bgb : badGuyBulletList){
            if(obvoNia.bounds.overlaps(bgb.bounds)){
                obvoNia.setEnergyLevel(-5);
                bgb.setIsRenderable(false);
                badGuyBulletList.removeValue(bgb, false);
                displayHurtScreen = true;
            }
        }

        for(BadGuyTank bgTank : badGuyTankList){
            if(obvoNia.bounds.overlaps(bgTank.bounds) && !bgTank.isExploding()){
                obvoNia.setEnergyLevel(-.0005f);
                displayHurtScreen = true;
            }
        }

        for(SpikedFence spikedFence : spikedFenceList){
            if(obvoNia.bounds.overlaps(spikedFence.bounds)){
                obvoNia.setEnergyLevel(-.0005f);
                displayHurtScreen = true;
            }
        }

        for(EnergyBox energyBox : energyBoxList){
            if(obvoNia.bounds.overlaps(energyBox.bounds) && !energyBox.getIsCollected()){
                obvoNia.setEnergyLevel(25f);
                energyBox.setIsCollected(true);
                energyBoxList.removeValue(energyBox, true);
                if(Assets.instance.soundEnabled){
                    Assets.instance.soundEffects.powerUp2.play(.55f);
                }
            }
        }

        for(GoldCoin goldCoin : goldCoinList){
            if(obvoNia.bounds.overlaps(goldCoin.bounds)){
                goldCoin.setIsCollected(true);
                goldCoinList.removeValue(goldCoin, false);
                if(Assets.instance.soundEnabled){
                    Assets.instance.soundEffects.goldCoinCollect.play(.1f);
                }
                setScoreIncreaseAnimation(goldCoin.getX(),goldCoin.getY());
                obvoNia.setScore(25);
            }
        }

        for(CollectableItem item: collectableItemList){
            if(obvoNia.bounds.overlaps(item.bounds)){
                item.setIsCollected(true);
                collectableItemList.removeValue(item, false);
                if(Assets.instance.soundEnabled){
                    Assets.instance.soundEffects.powerUp3.play(.65f);
                }
            }
        }
    }

    /**
     * The camera tracks the player at 1024/3 pixels ahead. A player at 1000 gives a camera at
     * 1341.33 and a view from 829.33 to 1853.33.
     */
    private void updateCamera(){

        if(obvoNia.position.x <= camera.position.x){
            camera.position.x = obvoNia.position.x + 1024f / 3;
        }

        // This clamp keeps the view's left edge at x 0. A player at 100 would give 441.33, which
        // becomes 512.
        if(camera.position.x < 512f){
            camera.position.x = 512f;
        }

        // When the view's right edge passes the world's end, the level loops. With a width of
        // 10240 this happens once the camera passes 9728. The camera and player return to 0, and
        // the placed objects are rebuilt; the next frame clamps the camera to 512.
        if(camera.position.x > loopWorldLength - 512f){
            camera.position.x = 0;
            obvoNia.position.x = 0;
            clearGameObjects();
            setUpGameObjects();
        }

    }

    /**
     * Only desktop, Android and iOS are handled; other application types get no input. The GUI is
     * told the pause state on every frame.
     */
    private void handleInput(){
        if(Gdx.app.getType() == Application.ApplicationType.Desktop){
            handlePCInput();
        }
        else if(Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS){
            handleMobileInput();
        }
        gui.setPaused(paused);
    }

    /**
     * Touch y runs from the top of the screen. The lower two-thirds act while unpaused: the left
     * quarter jumps and the right quarter shoots.
     */
    private void handleMobileInput(){
        if(Gdx.input.justTouched()){
            float x = Gdx.input.getX();
            float y = Gdx.input.getY();

            if(!paused && y > (Gdx.graphics.getHeight()/3f)) {
                if (x <= (Gdx.graphics.getWidth() / 4f)) {
                    obvoNia.setJumping();
                }

                // This uses integer division first, so a width of 1022 puts the shoot zone at 765
                // instead of 766.5.
                if (x >= ((Gdx.graphics.getWidth() / 4) * 3)) {
                    bulletList.add(obvoNia.shoot());
                    if(Assets.instance.soundEnabled){
                        Assets.instance.soundEffects.explosion1.play(.03f);
                    }
                }
            }

            // Pause toggles from the upper third of the left quarter, where LevelGui draws the
            // pause button, and it does so even while paused.
            if(y <= (Gdx.graphics.getHeight()/3f) && x <= (Gdx.graphics.getWidth() / 4f)){
                paused = !paused;
            }
        }
    }

    /**
     * P toggles pause at any time. Space jumps and S fires, but only while unpaused.
     */
    private void handlePCInput(){
        if(Gdx.input.isKeyJustPressed(Input.Keys.P)){
            paused = !paused;
        }

        if(!paused){
            if(Gdx.input.isKeyJustPressed(Input.Keys.SPACE)){
                obvoNia.setJumping();
            }

            if(Gdx.input.isKeyJustPressed(Input.Keys.S)){
                bulletList.add(obvoNia.shoot());
                if(Assets.instance.soundEnabled){
                    Assets.instance.soundEffects.explosion1.play(.03f);
                }
            }
        }
    }


    @Override
    public void resize(int width, int height) {
        // Only the world viewport follows the window size. The camera keeps its x, so it still
        // follows the player.
        viewport.update(width, height);
        camera.position.set(camera.position.x, camera.viewportHeight/2, 0);
    }

    /**
     * The platform's pause sets the paused flag and pauses the music, which freezes gameplay until
     * resume.
     */
    @Override
    public void pause() {
        paused = true;
        Assets.instance.soundTracks.gameScreenTrack.pause();
    }

    /**
     * Clears the paused flag and restarts the music if sound is enabled, even while the countdown
     * is still playing.
     */
    @Override
    public void resume() {
        paused = false;
        if(Assets.instance.soundEnabled){
            Assets.instance.soundTracks.gameScreenTrack.play();
        }
    }

    /**
     * Nothing is released here; resources are freed only in dispose.
     */
    @Override
    public void hide() {

    }

    /**
     * render also calls this when the player dies. It stops the music and frees the background,
     * map, renderer and GUI, and clearGameObjects disposes the tanks.
     */
    @Override
    public void dispose() {
        Assets.instance.soundTracks.gameScreenTrack.stop();
        levelBackground.dispose();
        map.dispose();
        mapRenderer.dispose();
        gui.dispose();
        clearGameObjects();
    }

}
