package com.telretro.game.mjworld.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.telretro.game.mjworld.engine.HKMJPlayer;
import com.telretro.stub.AdServer;
import com.telretro.stub.GLStandIn;
import com.telretro.ui.GameWindows;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test): runs MJWorldAndroidActivity in Robolectric, its host here. It starts the
 * stand-in ad server, does the render thread's part (onSurfaceCreated, onSurfaceChanged, then
 * onDrawFrame once per frame, with the GL stand-in) and sends the touches of a script as
 * MotionEvents through the GLSurfaceView. Script lines, in game coordinates (480x320):
 * tap X Y | drag X1 Y1 X2 Y2 | wait FRAMES | type TEXT | ok | cancel | # comment.
 * After each frame it also prints what the phone would show outside the game screen: each activity
 * the app started, dialog that opened and sound that played.
 * Run: mvn test -Dtest=AppStart -Dscript=FILE -Dsurface=WxH (see README).
 * Tests drive the same methods with fast frames (GameWindows.gamePaint without the sleep).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	public ActivityController<MJWorldAndroidActivity> controller;
	public MJWorldAndroidActivity activity;
	public GLStandIn gl = new GLStandIn();
	public boolean fast = true;
	public boolean print = false;
	private int lastState = -1;
	private String lastHand = "";
	private String lastScores = "";
	private Dialog lastDialog = null;
	private HashMap<Integer, Integer> playCounts = new HashMap<Integer, Integer>();

	public static AdServer startAdServer(MJWorldAndroidActivity activity) throws Exception {
		URL url = new URL(activity.getString(R.string.master_url));
		AdServer server = new AdServer(url.getPort(), new File("stubs/ads"));
		server.start();
		return server;
	}

	public AppStart launch(int width, int height) {
		// as on a device, bytes that are no image (an error page) decode to null
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		controller = Robolectric.buildActivity(MJWorldAndroidActivity.class).setup();
		activity = controller.get();
		activity.window.onSurfaceCreated(gl.gl, null);
		activity.window.onSurfaceChanged(gl.gl, width, height);
		return this;
	}

	public MainCpp game() {
		return activity.update;
	}

	public boolean finished() {
		return activity.isFinishing();
	}

	public void frame() {
		if (fast)
			activity.window.gamePaint(gl.gl, 1000 / MainConfig.FPS);
		else
			activity.window.onDrawFrame(gl.gl);
		shadowOf(Looper.getMainLooper()).idle();
		if (print)
			report();
	}

	public void frames(int n) {
		for (int i = 0; i < n && !finished(); i++)
			frame();
	}

	/**
	 * Runs frames until the game is in the state, at most limit frames; true when it got there.
	 */
	public boolean framesUntil(int state, int limit) {
		for (int i = 0; i < limit && game().state != state && !finished(); i++)
			frame();
		return game().state == state;
	}

	private void touch(int action, float x, float y) {
		float sx = GameWindows.xOffsetW + x * GameWindows.scale;
		float sy = GameWindows.yOffsetH + y * GameWindows.scale + (GameWindows.showBannerAds ? GameWindows.AD_HEIGHT : 0);
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, sx, sy, 0);
		MJWorldAndroidActivity.view.dispatchTouchEvent(e);
		e.recycle();
	}

	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) {
		down(x, y);
		up(x, y);
		frame();
	}

	/**
	 * Presses, moves in 10 px steps with one frame after each, and releases.
	 */
	public void drag(float x1, float y1, float x2, float y2) {
		down(x1, y1);
		int steps = (int) Math.max(1, Math.ceil(Math.hypot(x2 - x1, y2 - y1) / 10));
		for (int i = 1; i <= steps; i++) {
			move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frame();
		}
		up(x2, y2);
		frame();
	}

	public AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	public void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frame();
	}

	public static String stateName(int state) {
		for (Field f : MainConfig.class.getFields()) {
			try {
				if (f.getName().startsWith("STATE_") && f.getInt(null) == state)
					return f.getName();
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return "STATE " + state;
	}

	/**
	 * What the strings drawn in the last frame say.
	 */
	public TreeSet<String> strings() {
		TreeSet<String> out = new TreeSet<String>();
		for (GLStandIn.Quad q : gl.frame) {
			for (Map.Entry<String, GLImage> e : MainDisplay.htStringImage.entrySet()) {
				if (e.getValue().texture == q.texture)
					out.add(e.getKey().substring(e.getKey().indexOf(':') + 1));
			}
		}
		return out;
	}

	void report() {
		MainCpp m = game();
		if (m.state != lastState) {
			lastState = m.state;
			System.out.println("== " + stateName(m.state));
			System.out.println("   drew " + gl.frame.size() + " textured quads; strings " + strings());
		}
		if (m.state == MainConfig.STATE_SINGLE_GAME) {
			HKMJPlayer p = m.hkmjGame.mjPlayers[m.playerPos];
			StringBuilder hand = new StringBuilder();
			for (int i = 0; i < p.holdingLength; i++)
				hand.append(MainDisplay.tileName(p.cardHolding[p.cardDisplayHolding[i]] >> 2)).append(' ');
			if (!hand.toString().equals(lastHand)) {
				lastHand = hand.toString();
				System.out.println("   hand: " + lastHand + (m.cardForDraw.isEmpty() ? "" : " buttons " + m.cardForDraw.size()));
			}
		}
		String scores = Arrays.toString(m.playerScore);
		if (!scores.equals(lastScores)) {
			lastScores = scores;
			System.out.println("   scores: " + scores);
		}
		reportPhone();
	}

	/**
	 * What Robolectric recorded since the last frame: started activities, the latest dialog, sound playbacks.
	 */
	void reportPhone() {
		Intent intent;
		while ((intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
			String text = intent.getStringExtra(Intent.EXTRA_TEXT);
			System.out.println("   started " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
					+ (text != null ? " text \"" + text + "\"" : ""));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != lastDialog) {
			lastDialog = dialog;
			String line = "   dialog opened";
			if (dialog instanceof AlertDialog) {
				ShadowAlertDialog d = shadowOf((AlertDialog) dialog);
				line += (TextUtils.isEmpty(d.getTitle()) ? "" : " title \"" + d.getTitle() + "\"")
						+ (TextUtils.isEmpty(d.getMessage()) ? "" : " message \"" + d.getMessage() + "\"");
			}
			System.out.println(line);
		}
		if (MJWorldAndroidActivity.display.soundPool == null)
			return;
		for (Field f : R.raw.class.getFields()) {
			try {
				int count = shadowOf(MJWorldAndroidActivity.display.soundPool).getResourcePlaybacks(f.getInt(null)).size();
				Integer last = playCounts.put(f.getInt(null), count);
				for (int i = last == null ? 0 : last; i < count; i++)
					System.out.println("   sound " + f.getName());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Test
	public void run() throws Exception {
		String[] size = System.getProperty("surface", "480x320").split("x");
		File script = new File(System.getProperty("script", "stubs/sample-script.txt"));
		fast = false;
		print = true;
		launch(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		AdServer server = startAdServer(activity);
		System.out.println("surface " + size[0] + "x" + size[1] + ", scale " + GameWindows.scale + ", banner "
				+ GameWindows.showBannerAds);
		try {
			for (String line : Files.readAllLines(script.toPath())) {
				String[] w = line.trim().split("\\s+");
				if (finished() || w[0].isEmpty() || w[0].startsWith("#"))
					continue;
				System.out.println("> " + line.trim());
				if (w[0].equals("tap"))
					tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				else if (w[0].equals("drag"))
					drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				else if (w[0].equals("wait"))
					frames(Integer.parseInt(w[1]));
				else if (w[0].equals("type"))
					MJWorldAndroidActivity.display._textFieldDialog.setText(line.trim().substring(4).trim());
				else if (w[0].equals("ok"))
					press(DialogInterface.BUTTON_POSITIVE);
				else if (w[0].equals("cancel"))
					press(DialogInterface.BUTTON_NEGATIVE);
			}
		} finally {
			server.stop();
		}
		System.out.println(finished() ? "the activity finished" : "script ended in " + stateName(game().state));
	}
}
