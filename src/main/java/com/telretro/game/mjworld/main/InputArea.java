/*
 * Pairs a command code with an integer screen rectangle x, y, w, h.
 */
package com.telretro.game.mjworld.main;

public class InputArea
{
	int cmd;
	int x;
	int y;
	int w;
	int h;
	private InputArea()
	{
		
	}
	
	/**
	 * The constructor is private, so every instance comes from this factory.
	 */
	public static InputArea InputAreaMake( int cmd,
										   int x,
										   int y,
										   int w,
										   int h)
	{
		InputArea ia = new InputArea(); 
		ia.cmd = cmd;
		ia.x = x;
		ia.y = y;
		ia.w = w;
		ia.h = h;
		return ia;
	}
	
	
}
