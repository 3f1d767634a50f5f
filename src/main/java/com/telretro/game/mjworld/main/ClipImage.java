/*
 * Holds a float rectangle x, y, w, h within the image at index imgIdx.
 */
package com.telretro.game.mjworld.main;

public class ClipImage 
{
	int imgIdx;
	float x;
	float y;
	float w;
	float h;
	private ClipImage()
	{
		
	}
	
	/**
	 * The constructor is private, so this factory is the only way to create a ClipImage.
	 */
	public static ClipImage ClipImageMake( int imgIdx,
										   float x,
										   float y,
										   float w,
										   float h)
	{
		ClipImage ci = new ClipImage();

		ci.imgIdx = imgIdx;
		ci.x = x;
		ci.y = y;
		ci.w = w;
		ci.h = h;
		return ci;
	}

}
