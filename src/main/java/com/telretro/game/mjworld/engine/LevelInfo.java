/*
 * One step of the per-game title and level log written at game end.
 */
package com.telretro.game.mjworld.engine;

public class LevelInfo {

    public int title;
    public int level;
    public int startExp;
    public int endExp;
    public int eventFrame;
}
