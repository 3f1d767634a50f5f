/*
 * Describes one selectable option: a command and float rectangle, an action, a highlight value and
 * up to four card values, all public and mutable.
 */
package com.telretro.game.mjworld.main;

public class MJPlayerSelect
{
	public int  cmd;
	public float x;
	public float y;
	public float w;
	public float h;
	public int  action;
	public int  highlight;
	public int  card34_1;
	public int  card34_2;
	public int  card34_3;
	public int  card34_4;
	private MJPlayerSelect()
	{
			
	}
	
	/**
	 * The parameter order differs from the field order: action, highlight and the four cards come
	 * first, then cmd and the rectangle. The integer x, y, w and h are widened into the float
	 * fields.
	 */
	public static MJPlayerSelect MJPlayerSelectMake( 
			   int action, 
			   int highlight, 
			   int card34_1, 
			   int card34_2, 
			   int card34_3, 
			   int card34_4, 
			   int cmd,
			   int x,
			   int y,
			   int w,
			   int h)
	{
		MJPlayerSelect ia = new MJPlayerSelect(); 
		ia.cmd = cmd;
		ia.x = x;
		ia.y = y;
		ia.w = w;
		ia.h = h;
		ia.action = action;
		ia.highlight = highlight;
		ia.card34_1 = card34_1;
		ia.card34_2 = card34_2;
		ia.card34_3 = card34_3;
		ia.card34_4 = card34_4;
		return ia;
	}

}
