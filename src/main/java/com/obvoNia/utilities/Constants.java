/*
 * Holds game-wide static values: a map file path, the GUI viewport size, movement and velocity
 * figures, and a two-way direction enum.
 */
package com.obvoNia.utilities;

public class Constants {
    public static final String LEVEL_ONE = "levelMaps/level_1_3.tmx";
    /** GUI viewport size; LevelGui anchors the HUD at half of each (512, 320). */
    public static final float VIEWPORT_GUI_WIDTH = 1024.0f;
    public static final float VIEWPORT_GUI_HEIGHT = 640.0f;
    public static final int JUMP_ACCELERATION = 500;
    public static final int MAX_ACCELERATION_X = 75;
    public static final float BULLET_VELOCITY_X = 750;
    public static final float GOLDCOIN_VELOCITY_X = 100;

    /**
     * Horizontal facing only.
     */
    public static enum DIRECTION{
        RIGHT, LEFT
    }

}
