/*
 * Receives frame time and touch callbacks from GameWindows, with touches already in target
 * coordinates, and offers a random-integer helper.
 */
package com.telretro.ui;

public abstract class GameUpdate {
	public abstract void gameUpdate(long deltaTime);
	
	public abstract void touchBegin(float x, float y);
	public abstract void touchMove(float x, float y);
	public abstract void touchCancel(float x, float y);
	public abstract void touchEnd(float x, float y);
	
	public static int rangeRandom(int min, int max){
		int result = min;
		double tempNumber = Math.random();
		if (tempNumber < 0) tempNumber = tempNumber * -1.0;
		
		// Rounding makes min and max half as likely as the values between them: min 2, max 5
		// yields 2 to 5.
		result = min + (int)Math.round(tempNumber * (max - min));
		if (result > max) result = max;
		return result;
	}
	

}
