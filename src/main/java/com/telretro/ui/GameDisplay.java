package com.telretro.ui;

import javax.microedition.khronos.opengles.GL10;

public abstract class GameDisplay {
	protected int gameWidth;
	protected int gameHeight;

	public void setGameWidth(int gameWidth) {
		this.gameWidth = gameWidth;
	}

	public void setGameHeight(int gameHeight) {
		this.gameHeight = gameHeight;
	}

	public abstract void gamePaint(GL10 g, long deltaTime);

	/**
	 * Called with each new GL context, whose textures start empty.
	 */
	public abstract void reloadImage(GL10 g, int reloadCount);
}
