/*
 * Builds a fullscreen landscape screen holding one GLSurfaceView, and routes its surface
 * callbacks, touches and rendering through a single GameWindows object. The display, updater and
 * input objects are registered with that window and linked to each other before the renderer is
 * set. Pause and resume are passed on to the GL view. Destruction shuts the display down, clears
 * the shared static references, then ends the analytics session and the ad view.
 */
package com.telretro.game.mjworld.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;
import com.greystripe.android.sdk.GSSDK;
import com.telretro.io.AndroidInput;
import com.telretro.ui.GameWindows;

import java.util.Locale;

import jp.co.nobot.libAdMaker.libAdMaker;

public class MJWorldAndroidActivity extends Activity implements MainConfig, BannerListener {
	// ===========================================================
	// Fields
	// ===========================================================
	public static MJWorldAndroidActivity main = null;
	public static GLSurfaceView view = null;
	public static RelativeLayout viewGroup = null;

	public static libAdMaker adView2 = null;
	/**
	 * Set once when the class loads, not each time an activity instance is created.
	 */
	public static long lastBannerRefreshTime = System.currentTimeMillis();

	public static GSSDK sdk = null;

	public static String locale = null;
	/**
	 * Holds 1.0 until onCreate copies the real value from the display metrics.
	 */
	public static float density = 1.0f;
	static MainDisplay display = null;
	GameWindows window = null;
	MainCpp update = null;
	AndroidInput input = null;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locale = Locale.getDefault().getLanguage();
		
		// Android requires window features to be requested before setContentView, so these calls
		// must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.main);

		view = new GLSurfaceView(this);
		// Must follow setContentView; before it, the layout isn't inflated and the lookup returns
		// null.
		viewGroup = (RelativeLayout) this.findViewById(R.id.main);

		viewGroup.addView(view);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		System.out.println("density: " + density);
		
		Rect rect = new Rect();
		view.getHitRect(rect);
		// This one GameWindows object is the surface holder callback, the touch delegate and,
		// further down, the renderer.
		window = new GameWindows(rect, view);
		view.getHolder().addCallback(window);
		view.getHolder().setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		view.setTouchDelegate(window);
		// FPS comes from MainConfig, so the window runs at 10 frames per second.
		window.setFramePerSecond(FPS);

		input = new AndroidInput();

		display = new MainDisplay(this);

		update = new MainCpp();

		// The updater and display are cross-linked before the display is registered and
		// initialized.
		MainDisplay._mainCpp = update;
		update.display = display;
		main = this;

		window.addGameDisplay(display);

		this.window.addGameUpate(update);

		window.addGameInput(input);
		input.setWindow(window);
		// GLSurfaceView allows setRenderer only once and starts rendering from it, so it comes
		// after the display, updater and input are all registered.
		view.setRenderer(window);
		
		// The dialog field is filled before initialize runs.
		display._textFieldDialog = new EditText(this);

		display.initialize();
		
		// Any exception while starting the analytics session is printed and does not stop
		// onCreate.
		try
	   	{	FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
		}
		catch(Exception e)
		{	e.printStackTrace();
		}
		Log.i("Main", "onCreate: onCreate");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// GLSurfaceView needs the activity's onPause and onResume passed on to it to pause and
		// resume its render thread.
		view.onPause();
		Log.i("Main", "onPause: onPause");
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		window.saveState(outState);
		Log.w( this.getClass().getName(), "SIS called");
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
		Log.i("Main", "onResume: onResume");
	}

		
	
	@Override
	protected void onStop() {
		Log.i("Main", "Main: onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		
		try {
			// Terminate runs first; if it throws, the rest of this block is skipped and the
			// exception is printed. Clearing the static fields drops references that would
			// otherwise outlive this activity instance.
			display.terminate();
			view = null;
			display = null;
			update = null;
			window = null;
			MainDisplay._mainCpp = null;
		} catch (Exception e) {
			e.printStackTrace();
		}	
		Log.i("Main", "Main: onDestroy");
		
		try
	  	{	FlurryAgent.onEndSession(this);

			// The ad view is ended only if one was created, then cleared.
			if( adView2 != null )
			{	adView2.end();
				adView2 = null;
			}
	  	} catch (Exception e)
		{	e.printStackTrace();
		}
	  	
		// Both cleanup blocks catch Exception, so the superclass call is still reached when
		// cleanup fails.
		super.onDestroy();
	}

	  
	
	/**
	 * Empty banner callbacks that satisfy the BannerListener interface.
	 */
	@Override
	public void onFailedToReceiveAd(BannerView bannerView) {
	}

	@Override
	public void onReceivedAd(BannerView bannerView) {		
	}

	public void adWhirlGeneric() {
	}
	

}
