/*
 * Declares callbacks for play events, each receiving the game and the acting player. The sheung,
 * pong, tang, kong and win callbacks also take the player who threw.
 */
package com.telretro.game.mjworld.engine;

public interface HKMJListener {



	public void throwCardEvent(HKMJGame game,HKMJPlayer player);
	public void sheungEvent(HKMJGame game,HKMJPlayer player,HKMJPlayer player_throw);

	public void pongEvent(HKMJGame game,HKMJPlayer player,HKMJPlayer player_throw);

	public void tangEvent(HKMJGame game,HKMJPlayer player,HKMJPlayer player_throw);

	public void kongEvent(HKMJGame game,HKMJPlayer player,HKMJPlayer player_throw);

	public void drawEvent(HKMJGame game,HKMJPlayer player);

	public void seflWinEvent(HKMJGame game,HKMJPlayer player);

	public void winEvent(HKMJGame game,HKMJPlayer player,HKMJPlayer player_throw);

	public void flowerEvent(HKMJGame game,HKMJPlayer player);


}
