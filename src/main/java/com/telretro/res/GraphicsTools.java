/*
 * Drawing helpers over an Android Canvas that reuse Paint and Rect objects. Fill paints are cached
 * per color, while text paints and rects are taken from synchronized pools and returned after each
 * draw call. GameConfig alignment flags shift the anchor point for images and pick the text
 * alignment for strings.
 */
package com.telretro.res;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Hashtable;

public class GraphicsTools implements GameConfig {
	// cached fill paints, keyed by color
	private static Hashtable<Integer, Paint> htFillColors = new Hashtable<Integer, Paint>();
	// pool of reusable text paints
	private static ArrayList<Paint> listText	= new ArrayList<Paint>();
	// pool of reusable rects
	private static ArrayList<Rect> listRect		= new ArrayList<Rect>();
	
	/**
	 * Creates one Paint per distinct color and keeps it; the cache is never trimmed.
	 */
	public static Paint getColor(Canvas g, int color) {
		Paint c = null;
		if ( htFillColors.containsKey(color) ) {
			c = htFillColors.get(color);
		} else {
			c = new Paint();
			c.setStyle(Paint.Style.FILL);
			c.setColor(color);
			htFillColors.put(color, c);
		}
		return c;
	}
	
	/**
	 * A pooled paint is fully reconfigured, so settings from its previous use do not carry over.
	 * RIGHT is tested before HCENTER, so a value with both bits picks RIGHT; vertical bits are
	 * ignored.
	 */
	public static Paint popTextPaintFromList(int color, int align) {
		Paint p = null;
		synchronized (listText) {
			if ( listText.size() > 0 ) {
				p = listText.remove(0);
			} else {
				p = new Paint();
			}
		}
		p.setColor( color );
		if ( (align & ALIGN_RIGHT) == ALIGN_RIGHT ) {
			p.setTextAlign(Paint.Align.RIGHT);
		} else { 
			if ( (align & ALIGN_HCENTER) == ALIGN_HCENTER ) {
				p.setTextAlign(Paint.Align.CENTER);
			} else {
				p.setTextAlign(Paint.Align.LEFT);
			}
		}
		p.setTextSize(24);
		Typeface t	= Typeface.DEFAULT;
		p.setTypeface(t);
		return p;
	}
	/**
	 * The caller must stop using p once it is returned, since the next pop may hand it to another
	 * draw.
	 */
	public static void pushTextPaintToList(Paint p) {
		synchronized (listText) {
			listText.add(p);
		}
	}
	
	/**
	 * Converts size to edges: (10, 20, 30, 40) gives left 10, top 20, right 40, bottom 60.
	 */
	public static Rect popRectFromList(int x, int y, int w, int h) {
		Rect r = null;
		synchronized (listRect) {
			if ( listRect.size() > 0 ) {
				r = listRect.remove(0);
			} else {
				r = new Rect();
			}
		}
		r.left = x;
		r.top = y;
		r.right = x + w;
		r.bottom = y + h;
		return r;
	}
	public static void pushRectToList(Rect r) {
		synchronized (listRect) {
			listRect.add(r);
		}
	}
	public static void fillRect(Canvas cg, int x, int y, int w, int h, int color) {
		Paint p = getColor(cg, color);
		Rect r = popRectFromList(x, y, w, h);
		cg.drawRect(r, p);
		pushRectToList(r);
	}
	
	/**
	 * The left and right strips take the full height, and the top and bottom strips span only the
	 * width between them, so each corner is filled once; for w = 10 and lineWidth 2, the top strip
	 * starts at x + 2 and is 6 wide.
	 */
	public static void drawRect(Canvas cg, int x, int y, int w, int h, int lineWidth, int lineHeight, int color) {
		fillRect(cg, x, y, lineWidth, h, color);
		fillRect(cg, x + w - lineWidth, y, lineWidth, h, color);
		fillRect(cg, x + lineWidth, y, w - 2 * lineWidth, lineHeight, color);
		fillRect(cg, x + lineWidth, y + h - lineHeight, w - 2 * lineWidth, lineHeight, color);
	}
	public static void drawRect(Canvas cg, int x, int y, int w, int h, int color) {
		drawRect(cg, x, y, w, h, 1, 1, color);
	}
	
	public static void drawLine(Canvas cg, int x1, int y1, int x2, int y2, int color) {
		Paint p = getColor(cg, color);
		cg.drawLine(x1, y1, x2, y2, p);
	}
	
	public static void drawString(Canvas cg, String str, int x, int y, int align, int color) {
		Paint p = popTextPaintFromList(color, align);
		cg.drawText(str, x, y, p);
		pushTextPaintToList(p);
	}
	
	public static void drawString(Canvas cg, String str, int x, int y, int align) {
		drawString(cg, str, x, y, align, 0xFF000000);
	}
	
	/**
	 * save and restore limit the clip to this one string.
	 */
	public static void drawClipString(Canvas cg, String str, int x, int y, int srcCX, int srcCY, int srcCW, int srcCH, int align, int color) {
		
		cg.save();
		Rect r = popRectFromList(srcCX, srcCY, srcCW, srcCH);
		cg.clipRect(r);
		drawString(cg, str, x, y, align, color);
		cg.restore();
		pushRectToList(r);
	}
	
	/**
	 * The anchor moves by the intrinsic size: with ALIGN_CC, a 40 by 20 image at (100, 100) is
	 * drawn from (80, 90).
	 */
	public static void drawImage(Canvas cg, Drawable img, int x, int y, int align) {
		
		int w = img.getIntrinsicWidth();
		int h = img.getIntrinsicHeight();
		
		if ( (align & ALIGN_RIGHT) == ALIGN_RIGHT ) {
			x -= w;
		} else if ( (align & ALIGN_HCENTER) == ALIGN_HCENTER ) {
			x -= (w >> 1);
		}
		if ( (align & ALIGN_BOTTOM) == ALIGN_BOTTOM ) {
			y -= h;
		} else if ( (align & ALIGN_VCENTER) == ALIGN_VCENTER ) {
			y -= (h >> 1);
		}
		img.setBounds(x, y, x + w, y + h);
		img.draw(cg);
	}
	
	public static void drawClipImage(Canvas cg, Drawable img, int x, int y, int srcCX, int srcCY, int srcCW, int srcCH, int align) {
		
		int tmpWidth = img.getIntrinsicWidth();
		int tmpHeight = img.getIntrinsicHeight();
		
		int w = srcCW;
		int h = srcCH;
		
		// A clip size that is zero, negative or larger than the image falls back to the image's
		// full size; if that is still not positive, nothing is drawn.
		if ( w > tmpWidth || w <= 0 ) {
			w = tmpWidth;
		}
		if ( h > tmpHeight || h <= 0 ) {
			h = tmpHeight;
		}
		if ( w <= 0 || h <= 0 ) {
			return;
		}
		
		if ( (align & ALIGN_RIGHT) == ALIGN_RIGHT ) {
			x -= w;
		} else if ( (align & ALIGN_HCENTER) == ALIGN_HCENTER ) {
			x -= (w >> 1);
		}
		
		if ( (align & ALIGN_BOTTOM) == ALIGN_BOTTOM ) {
			y -= h;
		} else if ( (align & ALIGN_VCENTER) == ALIGN_VCENTER ) {
			y -= (h >> 1);
		}
		
		cg.save();
		Rect r = popRectFromList(x, y, w, h);
		cg.clipRect(r);
		
		// shift the whole image so that the source region lands in the clip rect
		int left	= x - srcCX;
		// For a 64 by 64 image with source (16, 0, 16, 16) drawn at x = 100, the bounds run from
		// 84 to 148, and the clip exposes 100 to 116, which are image columns 16 to 32.
		int right	= left + tmpWidth;
		int top		= y - srcCY;
		int bottom	= top + tmpHeight;
		img.setBounds(left, top, right, bottom);
		img.draw(cg);
		pushRectToList(r);
		cg.restore();
	}
}
