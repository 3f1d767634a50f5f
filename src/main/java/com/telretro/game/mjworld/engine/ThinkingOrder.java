/*
 * Bundles a player index, an action index and a card reference into one mutable record set by its
 * constructor.
 */
package com.telretro.game.mjworld.engine;

public class ThinkingOrder
{
	public int iIndexPlayer;
	public int iActionIndex;
	public int iRefCard;
	public ThinkingOrder(int iIndexPlayer, int iActionIndex, int iRefCard)
	{
		this.iIndexPlayer = iIndexPlayer;
		this.iActionIndex =  iActionIndex;
		this.iRefCard = iRefCard;
	}
}
