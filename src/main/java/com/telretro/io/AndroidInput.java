/*
 * Exposes touch and sensor readings as float slots in one array that game code reads by index
 * through getKeyState; update copies touch state from the attached window, and onSensorChanged
 * copies the first three sensor values.
 */
package com.telretro.io;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.telretro.ui.GameInput;
import com.telretro.ui.GameWindows;

public class AndroidInput extends GameInput implements SensorEventListener {
	public static final int MAX_KEYS 					= 255;
	
	public static final int KEY_TOUCH_X					= 0;
	public static final int KEY_TOUCH_Y					= 1;
	public static final int KEY_PRESSED					= 2;
	public static final int KEY_AXIS1					= 3;
	public static final int KEY_AXIS2					= 4;
	public static final int KEY_AXIS3					= 5;
	
	protected float[] keys								= new float[MAX_KEYS];
	
	protected GameWindows window					= null;
	public GameWindows getWindow() {
		return window;
	}
	public void setWindow(GameWindows window) {
		this.window = window;
	}
	public int getGameInputDeviceId() 		{ return 0; }
	public int getGameInputType() 			{ return 0; }	

	/**
	 * Needs setWindow first, or window is null. Coordinates are cast to int before being stored,
	 * so a touch at 12.7 reads back as 12.0.
	 */
	public void update() {
		keys[KEY_TOUCH_X]	= (int)window.getTouchX();
		keys[KEY_TOUCH_Y]	= (int)window.getTouchY();
		if ( window.isTouchPressed() ) {
			keys[KEY_PRESSED]	= 1;
		} else {
			keys[KEY_PRESSED]	= 0;
		}
	}
	
	public float getKeyState(int id) {
		return keys[id];
	}
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	/**
	 * Reads values[0] to values[2], so the event must carry at least three values.
	 */
	public void onSensorChanged(SensorEvent event) {
		keys[KEY_AXIS1]	= event.values[0];
		keys[KEY_AXIS2]	= event.values[1];
		keys[KEY_AXIS3]	= event.values[2];
	}

}
