/*
 * Base for input sources registered with a GameWindows: holds a per-key state table and the owning
 * window, while subclasses supply device id, type and update().
 */
package com.telretro.ui;

public abstract class GameInput   
{
	public static int MAX_KEYS = 255;
	protected GameWindows parent;
	protected int[] keyStates = new int[MAX_KEYS];  
	
	public GameInput(){  
		parent = null; 
	} 
	
	public float getKeyState (int key)
	{
		// Valid keys are 0 to 254 only.
		return keyStates[key]; 
	}
	
	
	public void setParent(GameWindows parent){ 
		this.parent = parent;
	}
	
	public GameWindows getParent(){ 
		return this.parent;
	}
	
	public abstract int getGameInputDeviceId();
		
	
	public abstract int getGameInputType();
	public void onAccuracyChanged(int sensor, int accuracy){
	}


	public abstract void update(); 
	
}
