/*
 * Shared constants for input device ids and for text and image alignment, read by classes that
 * implement this interface.
 */
package com.telretro.res;

public interface GameConfig {
	
	
	
	public static final int INPUT_DEVICE_ID_JOYSTICK	= 1;
	public static final int INPUT_DEVICE_ID_WEBCAM		= 2;
	public static final int INPUT_DEVICE_ID_MICROPHONE	= 3;
	
	public static final int INPUT_TYPE_JOYSTICK1	= INPUT_DEVICE_ID_JOYSTICK;
	/**
	 * Alignment flags are bits, with the horizontal ones in the low nibble and the vertical ones
	 * in the next, so one of each can be ORed: ALIGN_BR is 0x0040 | 0x0004 = 0x0044.
	 */
	public static final short ALIGN_NONE		= (short)0x0000;
	public static final short ALIGN_LEFT		= (short)0x0001;
	public static final short ALIGN_HCENTER		= (short)0x0002;
	public static final short ALIGN_RIGHT		= (short)0x0004;
	
	public static final short ALIGN_TOP			= (short)0x0010;
	public static final short ALIGN_VCENTER		= (short)0x0020;
	public static final short ALIGN_BOTTOM		= (short)0x0040;
	
	public static final short ALIGN_TL			= ( ALIGN_TOP | ALIGN_LEFT );
	public static final short ALIGN_TC			= ( ALIGN_TOP | ALIGN_HCENTER );
	public static final short ALIGN_TR			= ( ALIGN_TOP | ALIGN_RIGHT );
	
	public static final short ALIGN_CL			= ( ALIGN_VCENTER | ALIGN_LEFT );
	public static final short ALIGN_CC			= ( ALIGN_VCENTER | ALIGN_HCENTER );
	public static final short ALIGN_CR			= ( ALIGN_VCENTER | ALIGN_RIGHT );
	
	public static final short ALIGN_BL			= ( ALIGN_BOTTOM | ALIGN_LEFT );
	public static final short ALIGN_BC			= ( ALIGN_BOTTOM | ALIGN_HCENTER );
	public static final short ALIGN_BR			= ( ALIGN_BOTTOM | ALIGN_RIGHT );
	
	/**
	 * Interface fields are implicitly public, static and final, so this is a constant even without
	 * final.
	 */
	public static int COLOR_BLACK	= 0;
}
