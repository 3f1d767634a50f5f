/*
 * Holds a texture handle and image and texture sizes; texture starts at -1.
 */
package com.telretro.game.mjworld.main;

public class GLImage 
{
	public int texture = -1;
	public int w = 0;
	public int h = 0;
	public int texW = 0;
	public int texH = 0;
}
