/*
 * Holds one game step as five public int fields, all set by the constructor and writable
 * afterwards.
 */
package com.telretro.game.mjworld.engine;

public class GameStep {
    public int stepId;
    public int gameState;
    public int reply;
    public int replyIndex;
    public int actioner;

    public GameStep(int stepId, int state, int reply, int replyIndex, int actioner) {
        this.stepId = stepId;
        this.gameState = state;
        this.reply = reply;
        this.replyIndex = replyIndex;
        this.actioner = actioner;
    }
}
