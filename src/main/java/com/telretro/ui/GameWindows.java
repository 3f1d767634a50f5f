/*
 * Runs an OpenGL ES game surface: as renderer it throttles frames to a target rate and passes each
 * frame's elapsed milliseconds to every registered GameDisplay, and as touch delegate it maps
 * screen touches into target-resolution coordinates for every registered GameUpdate.
 * onSurfaceChanged computes the static scale, letterbox offsets and banner state that onTouchEvent
 * reads.
 */
package com.telretro.ui;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TouchDelegate;
import android.view.View;

import com.telretro.game.mjworld.main.MJWorldAndroidActivity;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameWindows extends TouchDelegate implements SurfaceHolder.Callback, GLSurfaceView.Renderer{
	public static int DEFAULT_FPS = 10;
	public static int DEFAULT_WIDTH = 480;
	public static int DEFAULT_HEIGHT = 320;
	
	/**
	 * Shared static layout state that this class sets in onSurfaceChanged; xOffsetW and yOffsetH
	 * are the left and top letterbox margins in pixels.
	 */
	public static float scale = 1.0f;
	public static int xOffsetW = 0;
	public static int yOffsetH = 0;
	
	public static int targetWidth = DEFAULT_WIDTH;    
	public static int targetHeight = DEFAULT_HEIGHT;
	public static int screenHeight = targetHeight;
	public static int screenWidth = targetWidth;
	
	/**
	 * Start and width of the right or bottom bar; each resize updates only the axis that has the
	 * margin.
	 */
	public static int xOffsetW2 = 0;
	public static int yOffsetH2 = 0;
	public static int xOffsetStart2 = 0;
	public static int yOffsetStart2 = 0;
	
	
	/**
	 * Set when the surface height exceeds targetHeight by at least AD_HEIGHT; touch Y and the
	 * projection then shift down by AD_HEIGHT.
	 */
	public static boolean showBannerAds = false;
	public static String screenSizeStr = null;
	
 
	public static final int ORIG_AD_HEIGHT = 50;
	/**
	 * Density-scaled ORIG_AD_HEIGHT, recomputed on each surface change.
	 */
	public static int AD_HEIGHT = 50;
	 
	public boolean isEnd = false;
	
	
	private ArrayList<GameDisplay> displayList = new ArrayList<GameDisplay>();
	private ArrayList<GameInput> inputList = new ArrayList<GameInput>();  
	private ArrayList<GameUpdate> updateList = new ArrayList<GameUpdate>();  
	
	
	private float touchX = 0;
	private float touchY = 0;
	private boolean touchPressed = false;
	
	private Object lock = new Object();
	
	private int gameWidth = DEFAULT_WIDTH;  
	private int gameHeight = DEFAULT_HEIGHT;
	private int fps = DEFAULT_FPS;
	/**
	 * Frame length in whole milliseconds; 10 fps gives 100.
	 */
	private int deltaTime = 1000/fps;  
	 
	
	Rect r = null;
	View v = null;
	
	long lastStartTime = System.currentTimeMillis();
	long startTime = System.currentTimeMillis();
	
	int reloadCount = 0;  
	/**
	 * initGame runs in the constructor, before a subclass's own field initializers.
	 */
	public GameWindows(Rect r, View v){   
		super(r, v); 
		this.r = r;  
		this.v = v;            
		
		initGame();
	}  
	
	public void initGame(){       
		
	}    
  
 
	/**
	 * Displays already added keep the size passed to them in addGameDisplay.
	 */
	public void gameResize(int width, int height)
	{
		synchronized(lock){
			gameWidth = width;
			gameHeight = height;
		}
	}   
	
	
	public void doStart(){
		synchronized(lock){
		} 
	}      
	
	public void pause(){
		 
	}
	
	public synchronized void restoreState(Bundle savedState) {
         
	} 
	
	public Bundle saveState(Bundle map) { 
        return map;
    } 
	 
    /**
     * surfaceDestroyed stops the game through this by setting isEnd.
     */
    public void setRunning(boolean running) {
    	this.isEnd = !running;
    }   
  
    public void setState(int mode){
   
    }
                        
    public void setSurfaceSize(int width, int height) {
        // synchronized to make sure these all change atomically
        synchronized (lock) {
            gameWidth = width;
            gameHeight = height;
            
        }
    }  
    
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
                        
	public void surfaceCreated(SurfaceHolder holder) {
	} 
	
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("##############surfaceDestroyed");
		setRunning(false);
	}
	
	@Override  
	public boolean onTouchEvent(MotionEvent event)
	{
		// Subtracts the margin and any ad strip, then divides by scale: with xOffsetW 160 and
		// scale 1.0, x 400 becomes 240; with a 75 px banner, y 200 becomes 125.
		touchX = event.getX() - xOffsetW ;
		touchY = event.getY() - yOffsetH;
		
			if (showBannerAds)
				touchY = touchY - AD_HEIGHT;

		touchX = touchX / scale;
		touchY = touchY / scale;
 		
		// Other actions still overwrite touchX and touchY but call no GameUpdate.
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:  
			touchPressed = true;  
			for (int i = 0; i < updateList.size(); i++){
		   		GameUpdate g = updateList.get(i);
		   		g.touchBegin(touchX, touchY);
		   	}
			break;
		case MotionEvent.ACTION_UP:
			touchPressed = false;   
			for (int i = 0; i < updateList.size(); i++){
		   		GameUpdate g = updateList.get(i);
		   		g.touchEnd(touchX, touchY);
		   	}
			break;   
		case MotionEvent.ACTION_MOVE:
			touchPressed = true;
			for (int i = 0; i < updateList.size(); i++){
		   		GameUpdate g = updateList.get(i);
		   		g.touchMove(touchX, touchY);
		   	}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchPressed = false;
			for (int i = 0; i < updateList.size(); i++){
		   		GameUpdate g = updateList.get(i);
		   		g.touchCancel(touchX, touchY);
		   	}
			break; 
		}

		// Every event is reported as consumed.
		return true;
	}
	
	public void setFramePerSecond(int fps){
		this.fps = fps;
		// Integer division: 30 fps gives 33 ms; fps 0 throws ArithmeticException after fps is
		// already stored.
		this.deltaTime = 1000/fps;
	}
	
	public void addGameDisplay(GameDisplay gameDisplay){
		displayList.add(gameDisplay);
		gameDisplay.setGameHeight(gameHeight);
		gameDisplay.setGameWidth(gameWidth);
	}
	
	public void addGameUpate(GameUpdate gameUpdate){
		updateList.add(gameUpdate);
	}
	
	public void addGameInput(GameInput gameInput){
		inputList.add(gameInput);
		// Gives the input a way back to this window via getParent.
		gameInput.setParent(this);
	}
	
	public void gamePaint(GL10 g, long deltaTime){
		for (int i=0; i<displayList.size(); i++){
			GameDisplay gameDisplay = displayList.get(i);
			gameDisplay.gamePaint(g, deltaTime);
		}
	}
	
	public float getTouchX() {
		return touchX;
	}

	public float getTouchY() {
		return touchY;
	}
	
	public boolean isTouchPressed() {
		return touchPressed;
	}
	
	public void onDrawFrame(GL10 g) { 
		try{
			this.startTime = System.currentTimeMillis();
			
			long usedTime =  this.startTime - lastStartTime;
			
			// An early frame sleeps the rest and reports exactly deltaTime: a target of 100 with
			// 30 used sleeps 70 and passes 100; 130 used skips the sleep and passes 130.
			long remainTime = this.deltaTime - usedTime;
			if (remainTime > 0)
			{
				try {
					Thread.sleep(remainTime);
				} catch(Exception e){
					e.printStackTrace();
				}
				usedTime+=remainTime; 
			}              
			// Taken after the sleep, so the next frame measures only the time since this paint
			// began.
			lastStartTime = System.currentTimeMillis();
			
			gamePaint(g, usedTime);
			
		}catch(Exception e){
			// Exceptions from sleeping or painting are printed, so the frame is skipped without
			// propagating.
			e.printStackTrace();
		}
		
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) { 
		System.out.println("#####################onSurfaceChanged width: " + width + ", height: " +  height);
		
		gl.glViewport(0, 0, width,height);
		
 
		
		GameWindows.screenHeight = height;
		GameWindows.screenWidth = width;
		GameWindows.screenSizeStr = "" + GameWindows.screenWidth + "x"+GameWindows.screenHeight; 
		           
		    
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();     
 

		// Example: an 800x480 surface, a 480x320 target and density 1.5 give tempScale1 1.667 and
		// AD_HEIGHT 75; 160 spare rows allow the banner, so tempScale2 becomes 405/320 = 1.266.
		float tempScale1 = (float)width / (float)GameWindows.targetWidth;
		float tempScale2 = (float)height / (float)GameWindows.targetHeight;
		
        AD_HEIGHT = Math.round(GameWindows.ORIG_AD_HEIGHT * MJWorldAndroidActivity.density);
        
    	if ((height - GameWindows.targetHeight) >= AD_HEIGHT){
    		tempScale2 = ((float)(height - AD_HEIGHT) / (float)GameWindows.targetHeight);
    		GameWindows.showBannerAds = true;
 
    	}else{
    		GameWindows.showBannerAds = false;
    	}
    	
    	GameWindows.scale = tempScale1;
    	GameWindows.xOffsetW = 0;
    	GameWindows.yOffsetH = 0;
		// In the example 1.266 wins and snaps to 1.0, giving xOffsetW 160, xOffsetStart2 640 and
		// xOffsetW2 160 while yOffsetH stays 0.
		if (GameWindows.scale > tempScale2) // 取较小的那一个
		{
			GameWindows.scale = tempScale2;   
			GameWindows.scale = findBestScale(GameWindows.scale);
		    GameWindows.xOffsetW = (int)((0 + (width - GameWindows.targetWidth * GameWindows.scale) / 2));
		    GameWindows.xOffsetStart2 = (int)(GameWindows.xOffsetW + GameWindows.targetWidth * GameWindows.scale);
		    GameWindows.xOffsetW2 = width -  GameWindows.xOffsetStart2;
		}else {
			GameWindows.scale = findBestScale(GameWindows.scale);
			// Centering leaves out the ad strip, matching the subtraction in onTouchEvent.
			GameWindows.yOffsetH = (int)((0 + (height - (GameWindows.showBannerAds ? AD_HEIGHT : 0) - GameWindows.targetHeight * GameWindows.scale) / 2));
			GameWindows.yOffsetStart2 = (int)(GameWindows.yOffsetH + GameWindows.targetHeight * GameWindows.scale);
			GameWindows.yOffsetH2 = height - GameWindows.yOffsetStart2;
		}
				
		// The banner projection puts y = -AD_HEIGHT at the top edge, so drawing y 0 sits AD_HEIGHT
		// pixels down and units stay one per pixel.
		if (GameWindows.showBannerAds){
			// for banner ads   
			gl.glOrthof(0.0f, width, height - AD_HEIGHT, -AD_HEIGHT, -1f, 1f);
		} else { 
			gl.glOrthof(0.0f, width, height, 0f, -1f, 1f);
		}
		
	}     
	
	/**
	 * Snaps down to 8, 6, 4, 3, 2, 1.5 or 1; a scale already on a step keeps it, so exactly 2.0
	 * stays 2.0. Values below 1 pass unchanged.
	 */
	public float findBestScale(float scale){
		if (scale >= 8.0f)
			scale = 8.0f;
		else if (scale >= 6.0f)
			scale = 6.0f;
		else if (scale >= 4.0f)
			scale = 4.0f;
		else if (scale >= 3.0f)
			scale = 3.0f;
		else if (scale >= 2.0f)
			scale = 2.0f;
		else if (scale >= 1.5f)
			scale = 1.5f;
		else if (scale >= 1.0f)
			scale = 1.0f;
		return scale;
	}
    
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		System.out.println("#####################onSurfaceCreated");

		// 黑色背影
		gl.glClearColor(0, 0, 0, 1);

		// 启用透明 
		gl.glEnable(GL10.GL_BLEND); 
		
		// Alpha blending: source * alpha + destination * (1 - alpha).
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glClearDepthf(1.0f);
		// 告诉系统对透视进行修正
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// A new GL context starts without textures, so every display reloads its images.
		this.reloadImage(gl);
	}

	public void reloadImage(GL10 g){
		try{
			for (int i=0; i<displayList.size(); i++){
				GameDisplay gameDisplay = displayList.get(i);
				gameDisplay.reloadImage(g, this.reloadCount);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Incremented even when a display threw, which also skips the displays after it; the first
		// call passes 0.
		this.reloadCount++;
	}

}
