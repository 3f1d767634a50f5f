/*
 * Drives each rendered frame: gamePaint advances MainCpp's logic, then acts on the request flags
 * that update raised (statistics load and save, image set changes, sound, exit, web page, name
 * dialog, share intents) and clears each one, before drawState picks one drawing routine for the
 * current state. All drawing passes through drawImage, which maps a rectangle of a power-of-two
 * texture onto a quad in game coordinates scaled by GameWindows. Atlas regions come from MainCpp's
 * ClipImage list, and text is rasterised into textures cached by colour and string. Dialogs run on
 * the UI thread and the ad list is fetched on its own thread; both report back through fields that
 * the next frame reads. gl must be set by gamePaint or reloadImage before any texture helper runs.
 */
package com.telretro.game.mjworld.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.flurry.android.FlurryAgent;
import com.telretro.game.mjworld.engine.HKMJGame;
import com.telretro.game.mjworld.engine.HKMJPlayer;
import com.telretro.game.mjworld.engine.HKMJStatisitcConfig;
import com.telretro.game.mjworld.engine.HKMJStatistic;
import com.telretro.game.mjworld.engine.LevelInfo;
import com.telretro.game.mjworld.engine.ThinkingOrder;
import com.telretro.master.MasterItem;
import com.telretro.master.MasterSystem;
import com.telretro.res.GameConfig;
import com.telretro.res.GraphicsTools;
import com.telretro.ui.GameDisplay;
import com.telretro.ui.GameWindows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * The per-frame driver: runs MainCpp's update, carries out what MainCpp flags for the display
 * (statistics, images, sound, dialogs, intents, the ad list) and draws the current state with
 * textured quads from the atlas images and from string textures.
 */
public class MainDisplay extends GameDisplay implements MainConfig, HKMJStatisitcConfig {
	/**
	 * Never assigned in this class; gamePaint skips the whole frame while it is null, and the
	 * dialog callbacks reach MainCpp through it.
	 */
	static MainCpp _mainCpp = null;
	/**
	 * String textures keyed by colour and text. MainCpp clears it at each state change; the
	 * textures it held are freed on the next frame.
	 */
	static Hashtable<String, GLImage> htStringImage = new Hashtable<String, GLImage>();
	/**
	 * One EditText reused by every name dialog, so it must be assigned before showNameDialog first
	 * runs.
	 */
	EditText _textFieldDialog = null;

	// ad list ("master system")
	volatile boolean initedMS = false;
	/**
	 * isClickMS is true from showExitGameForMS until either dialog button calls closeMS, which
	 * also raises isClearMS.
	 */
	boolean isClickMS = false;
	boolean isClearMS = false;
	/**
	 * Recomputed on every game frame by updateCardForDraw: true when at least one choice button is
	 * on screen.
	 */
	boolean haveAction = false;
	MasterSystem ms = null;
	MasterItem currentMI = null;

	/**
	 * R.drawable in MainConfig's IMAGE_* order.
	 */
	static final int[] IMAGE_RES = { R.drawable.logo, R.drawable.ingame1024_1, R.drawable.ingame1024_2,
			R.drawable.ingame1024_3, R.drawable.ingame1024_4, R.drawable.ingame1024_5, R.drawable.ingame1024_6,
			R.drawable.interface1024_1, R.drawable.interface1024_2, R.drawable.interface1024_3, R.drawable.new_menu,
			R.drawable.logo_pt };
	/**
	 * Private app file holding the statistics as consecutive big-endian ints, one for each slot
	 * that exportByteArray fills.
	 */
	static final String STAT_FILE = "hkmjstat.dat";
	static final String PREFS = "mjworld";
	/**
	 * Height in pixels of every string bitmap; drawString shows it at half size, so a line of text
	 * is 16 game units tall.
	 */
	static final int TEXT_H = 32;
	/**
	 * Marks the seat whose turn it is, result totals and non-negative point changes.
	 */
	static final int COLOR_YELLOW = 0xFFFFEB3B;
	/**
	 * First clip of each face run used: 31x50 hand faces, 21x22 and 16x28 small faces; tile t
	 * (0..33) is the run's first clip plus t.
	 */
	static final int FACE_HOLD = 143, FACE_SIDE = 253, FACE_THROW = 322;
	/**
	 * Back faces for hands that are not shown: seat 2 uses BACK_TOP, seats 1 and 3 use BACK_SIDE.
	 */
	static final int BACK_SIDE = 321, BACK_TOP = 390;
	/**
	 * Indexed by winning-pattern number, as held in winScore and in statArray's first slots.
	 * drawResult falls back to "#n" past its end, but drawStatWo reads it for every index below
	 * TOTAL_WO, so it needs at least TOTAL_WO entries.
	 */
	static final String[] WO_NAME = { "Flat", "Door clear", "Self-drawn", "No terminals", "Round wind",
			"Seat wind", "Dragon", "Door open", "Last card drawn", "Last discard", "Same sequence",
			"Win on kong", "Robbed kong", "Five doors", "Two kongs", "All pongs", "Mixed suit",
			"Three-suit sequence", "Mixed terminals", "Three hidden pongs", "Pure terminals", "Full straight",
			"Seven pairs", "Small dragons", "Two same sequences", "Three kongs", "Pure suit", "Mixed orphans",
			"Three same sequences", "Three-suit pongs", "Three step pongs", "Four step pongs", "Big dragons",
			"Four hidden pongs", "Heaven of man", "Heaven of earth", "Heaven", "Pure orphans", "Small winds",
			"All honours", "Four kongs", "Thirteen orphans", "Big circle", "All green", "Big winds",
			"Nine gates", "Four same sequences", "Two dragons" };
	/**
	 * Indexed by hkmjGameEvent. An empty entry still draws the banner clip with no word; drawGame
	 * checks the index against this length first.
	 */
	static final String[] EVENT_NAME = { "Chow", "Pong", "Kong", "Win", "", "", "", "", "Draw", "Self-drawn",
			"Flower" };
	/**
	 * Indexed by a menu command minus INDEX_MENU_UI_SINGLE, the same offset that picks clip 784
	 * plus kind. drawMenu replaces the sound entry with its on or off word.
	 */
	static final String[] MENU_NAME = { "Single game", "Exit", "Sound", "Player info", "Web page" };

	Activity activity;
	GL10 gl = null;
	/**
	 * Slot i holds the texture of IMAGE_RES[i], or null while MainCpp has not asked for it; a
	 * ClipImage's imgIdx picks the slot.
	 */
	GLImage[] images = new GLImage[IMAGE_TOTAL];
	/**
	 * Every texture stringImage has made since the last sweep, kept so that gamePaint can delete
	 * them once htStringImage, the lookup path to them, has been cleared.
	 */
	Vector<GLImage> stringTextures = new Vector<GLImage>();
	/**
	 * The ad texture and the item it was built from; drawGame rebuilds the texture whenever
	 * currentMI is no longer that item.
	 */
	GLImage msImage = null;
	MasterItem msImageItem = null;
	String playerNameText = "You";
	SoundPool soundPool = null;
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	/**
	 * Stream IDs returned by SoundPool.play: the looping theme and the latest one-shot sound, the
	 * only two that SOUND_STOP can halt.
	 */
	int themeStream = 0;
	int lastStream = 0;
	/**
	 * Shared by every drawImage call and overwritten in place. Absolute puts leave the buffer
	 * position at 0, which is where glVertexPointer and glTexCoordPointer start reading.
	 */
	private final FloatBuffer vertexBuffer = floatBuffer();
	private final FloatBuffer texBuffer = floatBuffer();

	public MainDisplay(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Loads the three sounds under MainConfig's SOUND_* keys so playSound can look up a pool ID by
	 * action, then restores the saved player name. SoundPool loads asynchronously, so a sound is
	 * heard only once its load has finished.
	 */
	public void initialize() {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(SOUND_MJ, soundPool.load(activity, R.raw.mj2, 1));
		soundIds.put(SOUND_SPARK, soundPool.load(activity, R.raw.thunder, 1));
		soundIds.put(SOUND_THEME, soundPool.load(activity, R.raw.theme, 1));
		playerNameText = activity.getSharedPreferences(PREFS, 0).getString("name", playerNameText);
	}

	/**
	 * After release, playSound sees the null pool and drops every later request.
	 */
	public void terminate() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * Runs on the GL thread once a frame. Logic is updated first so every flag below reflects this
	 * frame, and each flag is reset as it is handled so its action runs once.
	 */
	@Override
	public void gamePaint(GL10 g, long deltaTime) {
		gl = g;
		MainCpp m = _mainCpp;
		if (m == null)
			return;
		m.gameUpdate(deltaTime);
		if (m.loadState == LOAD_REQUEST)
			loadStat(m);
		if (m.saveState == SAVE_REQUEST)
			saveStat(m);
		// Texture uploads and deletes need the GL thread, which is why MainCpp only flags the
		// change and the work happens here.
		if (m.hasLoadImage)
			loadImages(m);
		playSound(m);
		if (m.isExit) {
			m.isExit = false;
			activity.finish();
		}
		if (m.isOpenWeb) {
			m.isOpenWeb = false;
			startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.web_url))));
		}
		// isEnteringTextField stays true until the dialog's dismiss listener clears it. The dialog
		// itself must be built on the UI thread, so only a runnable is posted from here.
		if (m.isStartEnterTextField) {
			m.isStartEnterTextField = false;
			m.isEnteringTextField = true;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					showNameDialog();
				}
			});
		}
		// Both share flags hand plain text to any app that accepts ACTION_SEND; for example, a
		// 32-point win by the default name shares "You won a hand worth 32 points".
		if (m.isFacebookFeed) {
			m.isFacebookFeed = false;
			share(playerNameText + ": title " + m.hkmjStat.getTitle() + ", level " + m.hkmjStat.getLevel());
		}
		if (m.isFacebookFeedResult) {
			m.isFacebookFeedResult = false;
			share(playerNameText + " won a hand worth " + m.winScoreTotal + " points");
		}
		// An empty cache while textures are still listed means the cache was cleared since the
		// last frame, by MainCpp or by a rename. Deleting those textures here, on the GL thread
		// and before drawState rebuilds the strings it needs, keeps the two collections in step.
		if (htStringImage.isEmpty() && !stringTextures.isEmpty()) {
			for (GLImage img : stringTextures)
				deleteTexture(img);
			stringTextures.clear();
		}
		drawState(m);
	}

	/**
	 * Uploads every image slot that is currently filled again, and forgets the cached string and
	 * ad textures without deleting them; stringImage and drawGame rebuild those on demand.
	 */
	@Override
	public void reloadImage(GL10 g, int reloadCount) {
		gl = g;
		for (int i = 0; i < IMAGE_TOTAL; i++) {
			if (images[i] != null)
				images[i] = loadImage(IMAGE_RES[i]);
		}
		htStringImage.clear();
		stringTextures.clear();
		msImage = null;
		msImageItem = null;
	}

	// ===========================================================
	// What MainCpp flags
	// ===========================================================

	void loadStat(MainCpp m) {
		// Reads exactly statArray.length ints. A missing or short file throws, which skips
		// importByteArray and leaves the statistics as they were.
		int[] buffer = new int[m.hkmjStat.statArray.length];
		try {
			DataInputStream in = new DataInputStream(activity.openFileInput(STAT_FILE));
			try {
				for (int i = 0; i < buffer.length; i++)
					buffer[i] = in.readInt();
			} finally {
				in.close();
			}
			m.hkmjStat.importByteArray(buffer, 0, buffer.length);
		} catch (Exception e) {
			// no save yet: fresh statistics
		}
		// The sound switch is taken from the statistics whether or not the read succeeded.
		m.isSoundOpen = m.hkmjStat.getValue(SYSTEM_SOUND_OPEN) == 1;
		m.loadState = LOAD_NONE;
	}

	void saveStat(MainCpp m) {
		// exportByteArray returns how many ints it filled, and only that many are written; the
		// next loadStat reads statArray.length ints back.
		int[] buffer = new int[m.hkmjStat.statArray.length];
		int len = m.hkmjStat.exportByteArray(buffer, 0, buffer.length);
		try {
			DataOutputStream out = new DataOutputStream(activity.openFileOutput(STAT_FILE, 0));
			try {
				for (int i = 0; i < len; i++)
					out.writeInt(buffer[i]);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// A failed write is only logged; saveState is still reset below, so the save is not
			// retried on every frame.
			e.printStackTrace();
		}
		m.saveState = SAVE_NONE;
	}

	/**
	 * Brings the loaded textures in line with MainCpp's wish list: a slot that is wanted and empty
	 * is uploaded, a slot that is unwanted and filled is deleted, and any other slot is left
	 * alone, so repeating a request costs nothing.
	 */
	void loadImages(MainCpp m) {
		for (int i = 0; i < IMAGE_TOTAL; i++) {
			if (m.loadImageArray[i] && images[i] == null) {
				images[i] = loadImage(IMAGE_RES[i]);
			} else if (!m.loadImageArray[i] && images[i] != null) {
				deleteTexture(images[i]);
				images[i] = null;
			}
		}
		m.hasLoadImage = false;
	}

	/**
	 * The action is taken and reset before any check, so a request made while sound is off or the
	 * pool is released is dropped rather than delayed.
	 */
	void playSound(MainCpp m) {
		int action = m.soundAction;
		m.soundAction = SOUND_NO_ACTION;
		if (soundPool == null || action == SOUND_NO_ACTION)
			return;
		// Stopping works even with sound switched off, and it halts only the theme and the most
		// recent one-shot.
		if (action == SOUND_STOP) {
			soundPool.stop(themeStream);
			soundPool.stop(lastStream);
		} else if (m.isSoundOpen) {
			// The action must be one of the three keys loaded in initialize, because get on any
			// other key returns null and unboxing it throws. Loop -1 repeats the theme forever and
			// 0 plays once; the old theme is stopped first so two loops never overlap.
			if (action == SOUND_THEME) {
				soundPool.stop(themeStream);
				themeStream = soundPool.play(soundIds.get(action), 1f, 1f, 1, -1, 1f);
			} else {
				lastStream = soundPool.play(soundIds.get(action), 1f, 1f, 1, 0, 1f);
			}
		}
	}

	/**
	 * Runs on the UI thread. An EditText can have only one parent, so the field is detached from
	 * the previous dialog's layout before it is reused.
	 */
	void showNameDialog() {
		if (_textFieldDialog.getParent() != null)
			((ViewGroup) _textFieldDialog.getParent()).removeView(_textFieldDialog);
		_textFieldDialog.setText(playerNameText);
		new AlertDialog.Builder(activity).setView(_textFieldDialog)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A blank or all-space entry keeps the old name. Clearing htStringImage
						// forces every string to be rebuilt, including the ones showing the old
						// name, and gamePaint frees the old textures on the next frame.
						String name = _textFieldDialog.getText().toString().trim();
						if (name.length() > 0) {
							playerNameText = name;
							activity.getSharedPreferences(PREFS, 0).edit().putString("name", name).commit();
							htStringImage.clear();
						}
					}
				}).setNegativeButton(android.R.string.cancel, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					// Dismiss fires after OK, after Cancel or on the back key, so this is the one
					// place where text entry ends.
					public void onDismiss(DialogInterface dialog) {
						_mainCpp.isEnteringTextField = false;
					}
				}).show();
	}

	void share(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startIntent(intent);
	}

	/**
	 * startActivity throws when no app handles the intent; the error is logged and the game
	 * carries on.
	 */
	void startIntent(Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ===========================================================
	// Ad list ("master system")
	// ===========================================================

	/**
	 * Fetches the list off the render and UI threads. A failed fetch leaves initedMS false.
	 */
	public void initMasterSystem() {
		// The fetch and every item's image load run on a new thread, so neither the render nor the
		// UI thread waits.
		final String url = activity.getString(R.string.master_url);
		new Thread(new Runnable() {
			public void run() {
				MasterSystem sys = MasterSystem.createMasterSystem(url);
				// A list that failed or came back empty leaves ms and currentMI untouched, and no
				// ad is ever drawn.
				if (!sys.initOK || sys.listMasterItem.isEmpty())
					return;
				for (MasterItem item : sys.listMasterItem)
					item.loadImage();
				// ms and currentMI are written before the volatile initedMS, so a render thread
				// that reads initedMS as true also sees both. The first item is the one shown.
				ms = sys;
				currentMI = sys.listMasterItem.get(0);
				initedMS = true;
			}
		}).start();
	}

	/**
	 * Frees the ad texture; drawGame builds it again on the next frame that shows an ad. It uses
	 * gl, so it belongs on the GL thread.
	 */
	public void clearStrMSImage() {
		deleteTexture(msImage);
		msImage = null;
		msImageItem = null;
	}

	/**
	 * currentMI is captured once, so the dialog stays on one item even if the field changes. Texts
	 * are Chinese when the locale is "zh" and English otherwise. The dialog cannot be cancelled,
	 * so it ends only through one of the two buttons, each of which calls closeMS; Cancel also
	 * sets MainCpp's isClickBack.
	 */
	public void showExitGameForMS(int idx) {
		final MasterItem item = currentMI;
		if (item == null)
			return;
		isClickMS = true;
		final boolean zh = "zh".equals(MJWorldAndroidActivity.locale);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle(zh ? item.alearTitleCn : item.alearTitleEn)
						.setMessage(zh ? item.alearMsgCn : item.alearMsgEn)
						.setPositiveButton(zh ? item.alearOkCn : item.alearOkEn, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(item.targetUrl)));
								closeMS();
							}
						}).setNegativeButton(zh ? item.alearCancelCn : item.alearCancelEn,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										_mainCpp.isClickBack = true;
										closeMS();
									}
								}).setCancelable(false).show();
			}
		});
	}

	void closeMS() {
		isClearMS = true;
		isClickMS = false;
	}

	// ===========================================================
	// GL helpers
	// ===========================================================

	static FloatBuffer floatBuffer() {
		// Direct, native-order memory, which GL needs for client arrays: eight floats, one x,y or
		// u,v pair for each corner of a quad.
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Smallest power of two that is at least n: 300 doubles through 256 to 512, and any n of 1 or
	 * less gives 1.
	 */
	static int pow2(int n) {
		int p = 1;
		while (p < n)
			p <<= 1;
		return p;
	}

	/**
	 * Makes a texture of the bitmap, padded to power-of-two sides; w and h keep the bitmap's size.
	 */
	GLImage makeTexture(Bitmap bmp) {
		GLImage img = new GLImage();
		img.w = bmp.getWidth();
		img.h = bmp.getHeight();
		// The padding keeps both sides powers of two: a 300x32 text bitmap becomes a 512x32
		// texture with the bitmap in its top-left corner, and because drawImage divides by texW
		// and texH, only that corner is sampled.
		img.texW = pow2(img.w);
		img.texH = pow2(img.h);
		Bitmap tex = bmp;
		if (img.texW != img.w || img.texH != img.h) {
			// The new bitmap starts fully transparent, so the padding draws nothing.
			tex = Bitmap.createBitmap(img.texW, img.texH, Bitmap.Config.ARGB_8888);
			new Canvas(tex).drawBitmap(bmp, 0, 0, null);
		}
		int[] ids = new int[1];
		// Needs a current GL context on the calling thread; the new texture name comes back in
		// ids[0].
		gl.glGenTextures(1, ids, 0);
		img.texture = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, img.texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, tex, 0);
		// Only the padded copy is recycled here; bmp stays with the caller.
		if (tex != bmp)
			tex.recycle();
		return img;
	}

	/**
	 * inScaled false keeps the atlas at its pixel size on any screen density, so the ClipImage
	 * pixel rectangles still line up.
	 */
	GLImage loadImage(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), resId, opt);
		GLImage img = makeTexture(bmp);
		bmp.recycle();
		return img;
	}

	/**
	 * Accepts null, a negative name or no gl yet, so callers can pass an empty slot without
	 * checking.
	 */
	void deleteTexture(GLImage img) {
		if (img != null && img.texture >= 0 && gl != null)
			gl.glDeleteTextures(1, new int[] { img.texture }, 0);
	}

	/**
	 * Draws the part (sx, sy, sw, sh) of a texture into the game rectangle (dx, dy, dw, dh),
	 * scaled and letterboxed as GameWindows set the surface up.
	 */
	void drawImage(GLImage img, float sx, float sy, float sw, float sh, float dx, float dy, float dw, float dh) {
		if (img == null || img.texture < 0)
			return;
		// For example, with scale 2 and offsets (0, 40), the destination (10, 20, 30, 16) covers
		// the screen from (20, 80) to (80, 112).
		float s = GameWindows.scale;
		float x0 = GameWindows.xOffsetW + dx * s, y0 = GameWindows.yOffsetH + dy * s;
		float x1 = x0 + dw * s, y1 = y0 + dh * s;
		// The texture coordinates use the padded size, so a 31x50 clip at (0, 0) of a 1024-wide
		// texture ends at u = 31/1024, about 0.0303.
		float u0 = sx / img.texW, v0 = sy / img.texH, u1 = (sx + sw) / img.texW, v1 = (sy + sh) / img.texH;
		// Corners are listed top-left, top-right, bottom-left, bottom-right, the order that lets a
		// four-vertex triangle strip cover the rectangle.
		vertexBuffer.put(0, x0).put(1, y0).put(2, x1).put(3, y0).put(4, x0).put(5, y1).put(6, x1).put(7, y1);
		texBuffer.put(0, u0).put(1, v0).put(2, u1).put(3, v0).put(4, u0).put(5, v1).put(6, u1).put(7, v1);
		// The current glColor4f tints the quad; drawClipDim and the highlight in drawGame both
		// rely on this.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, img.texture);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	void drawClip(int idx, float x, float y) {
		ClipImage ci = _mainCpp.ciVector.get(idx);
		drawClip(idx, x, y, ci.w, ci.h);
	}

	void drawClip(int idx, float x, float y, float w, float h) {
		ClipImage ci = _mainCpp.ciVector.get(idx);
		drawImage(images[ci.imgIdx], ci.x, ci.y, ci.w, ci.h, x, y, w, h);
	}

	/**
	 * A clip drawn dimmed: the unchosen or off state of a control.
	 */
	void drawClipDim(int idx, float x, float y, float w, float h, boolean dim) {
		// A dimmed clip is drawn at 45 percent brightness, and white is restored after every draw
		// so the tint never carries over to what follows.
		if (dim)
			gl.glColor4f(0.45f, 0.45f, 0.45f, 1f);
		drawClip(idx, x, y, w, h);
		gl.glColor4f(1f, 1f, 1f, 1f);
	}

	GLImage stringImage(String str, int color) {
		// The key is the colour value, a colon and the text, so the same text in two colours gets
		// two textures.
		String key = color + ":" + str;
		GLImage img = htStringImage.get(key);
		if (img == null) {
			Paint p = GraphicsTools.popTextPaintFromList(color, GameConfig.ALIGN_LEFT);
			// The width is the measured text width in pixels, at least 1 so an empty string still
			// makes a valid bitmap; the paint is borrowed from GraphicsTools' pool and returned
			// right after measuring.
			int w = Math.max(1, (int) Math.ceil(p.measureText(str)));
			GraphicsTools.pushTextPaintToList(p);
			Bitmap bmp = Bitmap.createBitmap(w, TEXT_H, Bitmap.Config.ARGB_8888);
			GraphicsTools.drawString(new Canvas(bmp), str, 0, 24, GameConfig.ALIGN_LEFT, color);
			img = makeTexture(bmp);
			bmp.recycle();
			htStringImage.put(key, img);
			stringTextures.add(img);
		}
		return img;
	}

	/**
	 * Draws text at half the texture's size, x anchored by align (GameConfig ALIGN_LEFT, HCENTER
	 * or RIGHT) and y at the top of the line.
	 */
	void drawString(String str, float x, float y, int align, int color) {
		GLImage img = stringImage(str, color);
		// Example: text 120 px wide draws 60 units wide. With ALIGN_HCENTER at x 240 it starts at
		// 210, and with ALIGN_RIGHT at 180. RIGHT is tested first, so it wins when both bits are
		// set.
		float w = img.w / 2f;
		if ((align & GameConfig.ALIGN_RIGHT) != 0)
			x -= w;
		else if ((align & GameConfig.ALIGN_HCENTER) != 0)
			x -= w / 2;
		drawImage(img, 0, 0, img.w, img.h, x, y, w, img.h / 2f);
	}

	void drawString(String str, float x, float y, int align) {
		drawString(str, x, y, align, COLOR_WHITE);
	}

	/**
	 * A control: its clip stretched over its touch area with its word centred on it.
	 */
	void drawButton(int clip, String word, float x, float y, float w, float h, boolean dim) {
		drawClipDim(clip, x, y, w, h, dim);
		// Half a TEXT_H line is 16 units tall, so its top goes TEXT_H/4 = 8 above the area's
		// middle to centre it.
		drawString(word, x + w / 2, y + h / 2 - TEXT_H / 4f, GameConfig.ALIGN_HCENTER);
	}

	void drawButton(int clip, String word, InputArea ia, boolean dim) {
		drawButton(clip, word, ia.x, ia.y, ia.w, ia.h, dim);
	}

	/**
	 * Tiles 0..26 are the numbers 1..9 followed by the suit letter m, p or s, one suit per nine
	 * tiles; tiles 27..33 take one letter each from "ESWNCFP". For example, 10 gives "2p" and 29
	 * gives "W", while a value above 33 makes substring throw.
	 */
	static String tileName(int t) {
		if (t < 27)
			return (t % 9 + 1) + "mps".substring(t / 9, t / 9 + 1);
		return "ESWNCFP".substring(t - 27, t - 26);
	}

	/**
	 * The local seat shows the typed name; every other seat shows "Player " followed by its
	 * MainCpp playerName entry.
	 */
	String playerName(int seat) {
		return seat == _mainCpp.playerPos ? playerNameText : "Player " + _mainCpp.playerName[seat];
	}

	String titleText(HKMJStatistic stat, int titleIndex, int level) {
		return "Title " + stat.TITLE_INDEX[titleIndex] + " Lv " + level;
	}

	// ===========================================================
	// Drawing the states
	// ===========================================================

	void drawState(MainCpp m) {
		// Resets the per-frame GL state: identity modelview, texturing and both client arrays on,
		// white tint. Every state draws from this same start.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(1f, 1f, 1f, 1f);
		// A state with no case here leaves only the cleared screen.
		switch (m.state) {
		case STATE_LOGO:
			drawLogo(m);
			break;
		case STATE_TITLE:
			drawTitle(m);
			break;
		case STATE_MENU:
			drawMenu(m);
			break;
		case STATE_SINGLE_OPEN_ROOM:
			drawOpenRoom(m);
			break;
		case STATE_SINGLE_GAME:
			// The choice buttons are rebuilt before drawGame so that it draws this frame's list.
			updateCardForDraw(m);
			drawGame(m);
			break;
		case STATE_SINGLE_RESULT:
			drawResult(m);
			break;
		case STATE_SINGLE_OVER:
			drawOver(m);
			break;
		case STATE_SINGLE_BALANCE:
			drawBalance(m);
			break;
		case STATE_SINGLE_LEVEL_UP_DOWN:
			drawLevelUpDown(m);
			break;
		case STATE_SINGLE_STAT_WO:
			drawStatWo(m);
			break;
		case STATE_SINGLE_STAT_END_POS_LAST_20:
			drawStatEndPosLast20(m);
			break;
		}
	}

	void drawLogo(MainCpp m) {
		// image 0 for the first two seconds, then image 11 in the logo band
		if (m.timeRemain > 0)
			m.timeRemain--;
		// timeRemain drops by one per drawn frame, whatever deltaTime is. Clip 790 fills the
		// screen while imageLogo is 0 and the count is above TIME_REMAIN_LOGO_ANIMATION1;
		// otherwise clip 789 is stretched over the logo band.
		if (m.imageLogo == 0 && m.timeRemain > TIME_REMAIN_LOGO_ANIMATION1) {
			drawClip(790, 0, 0);
		} else {
			drawClip(789, LOGO_X, LOGO_Y, LOGO_W, LOGO_H);
		}
	}

	void drawTitle(MainCpp m) {
		drawClip(658, 0, 0);
		drawString("Tap to play", 240, 150, GameConfig.ALIGN_HCENTER);
		drawButton(783, "Name: " + playerNameText, 105, 250, 375, 70, false);
		drawButton(804, "Share", 0, 250, 105, 70, false);
	}

	void drawMenu(MainCpp m) {
		drawClip(659, 0, 0);
		for (int i = 0; i < m.arrayMenuUI.size(); i++) {
			InputArea ia = m.arrayMenuUI.get(i);
			// kind indexes both MENU_NAME and the clips from 784 onward, so the menu commands must
			// be consecutive from INDEX_MENU_UI_SINGLE.
			int kind = ia.cmd - INDEX_MENU_UI_SINGLE;
			String word = MENU_NAME[kind];
			if (ia.cmd == INDEX_MENU_UI_SOUND)
				word = m.isSoundOpen ? "Sound: on" : "Sound: off";
			boolean dim = ia.cmd == INDEX_MENU_UI_SOUND && !m.isSoundOpen;
			// the strip wraps round MEUN_TOTAL_LEN, so a button near its end also shows at the left
			for (int x = ia.x; x > -ia.w; x -= MEUN_TOTAL_LEN) {
				if (x < GAME_WIDTH)
					drawButton(784 + kind, word, x, ia.y, ia.w, ia.h, dim);
			}
		}
	}

	void drawOpenRoom(MainCpp m) {
		drawClip(425, 0, 0);
		// The six score buttons are the commands from INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0300
		// upward, in this order, and each one picks its clip from 670 by the same offset.
		int[] minScore = { 300, 600, 900, 1200, 1800, 3000 };
		for (int i = 0; i < m.arrayInputAreaActionOpenRoomUI.size(); i++) {
			InputArea ia = m.arrayInputAreaActionOpenRoomUI.get(i);
			if (ia.cmd >= INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0300) {
				int score = minScore[ia.cmd - INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0300];
				// A score button is dimmed unless its score is the chosen openRoomMinScore.
				drawButton(670 + ia.cmd - INDEX_ACTION_UI_OPEN_ROOM_MIN_SCORE_0300, "" + score, ia,
						score != m.openRoomMinScore);
			} else if (ia.cmd == INDEX_ACTION_UI_OPEN_ROOM_ROUND_4) {
				drawButton(676, "4 rounds", ia, m.openRoomTotal != 4);
			} else if (ia.cmd == INDEX_ACTION_UI_OPEN_ROOM_ROUND_8) {
				drawButton(677, "8 rounds", ia, m.openRoomTotal != 8);
			} else if (ia.cmd == INDEX_ACTION_UI_OPEN_ROOM_CREATE) {
				drawButton(678, "Create", ia, false);
			} else {
				drawButton(679, "Cancel", ia, false);
			}
		}
		drawString("Minimum win score", 240, 66, GameConfig.ALIGN_HCENTER);
	}

	// ===========================================================
	// A hand (state 5)
	// ===========================================================

	/**
	 * Where seat 0's hand starts: after its shown melds, three card widths each.
	 */
	float holdStartX(HKMJPlayer p) {
		// Example: two melds place the hand at START_X_P1 plus six card widths plus
		// GET_OFFSET_X_P1; with no melds, neither the widths nor the gap are added.
		int groups = p.cardPatternIndex.size();
		return START_X_P1 + groups * 3 * CARD_P1_HOLD_W + (groups > 0 ? GET_OFFSET_X_P1 : 0);
	}

	/**
	 * The buttons for seat 0's pending orders other than the plain throw, plus a pass button.
	 */
	void updateCardForDraw(MainCpp m) {
		HKMJGame g = m.hkmjGame;
		// Written on every frame, then read by tileUnderFinger and drawSeat.
		m.startHoldCard = holdStartX(g.mjPlayers[m.playerPos]);
		m.cardForDraw.clear();
		// Buttons are offered only while g.reply is -2, the get-card action is not cancelled, and
		// the first pending order belongs to MainCpp's currentPlayerPos; otherwise the list stays
		// empty.
		if (g.reply == -2 && !g.isCancelGetCardAction && !g.processingThinkingOrder.isEmpty()
				&& g.processingThinkingOrder.get(0).iIndexPlayer == m.currentPlayerPos) {
			int n = 0;
			for (int i = 0; i < g.processingThinkingOrder.size(); i++) {
				ThinkingOrder o = g.processingThinkingOrder.get(i);
				// Orders with action 18 get no button. n counts only the buttons actually made, so
				// their positions leave no gaps.
				if (o.iActionIndex == 18)
					continue;
				int[] c = claimTiles(o);
				// Each button keeps its order index i, and the buttons step left from
				// CHOICE_START_X by CHOICE_START_X_DIFF.
				m.cardForDraw.add(MJPlayerSelect.MJPlayerSelectMake(o.iActionIndex, 0, c[0], c[1], c[2], c[3], i,
						CHOICE_START_X - n * CHOICE_START_X_DIFF, CHOICE_START_Y, CHOICE_W, CHOICE_H));
				n++;
			}
			// The pass button carries index size(), one past the last order, and sits to the left
			// of the claims; with no claim buttons it is not added.
			if (n > 0)
				m.cardForDraw.add(MJPlayerSelect.MJPlayerSelectMake(INDEX_PS_UI_GIVEUP, 0, -1, -1, -1, -1,
						g.processingThinkingOrder.size(), CHOICE_START_X - n * CHOICE_START_X_DIFF, CHOICE_START_Y,
						CHOICE_W, CHOICE_H));
		}
		m.cardForDrawArrayLength = m.cardForDraw.size();
		haveAction = m.cardForDrawArrayLength > 0;
	}

	/**
	 * The tiles (0..33) a claim makes, -1 where unused.
	 */
	static int[] claimTiles(ThinkingOrder o) {
		// Card numbers of 136 and above are folded back by 136, and the >> 2 turns four cards into
		// one tile 0..33; card 41, for example, is tile 10.
		int card = o.iRefCard >= 136 ? o.iRefCard - 136 : o.iRefCard;
		int t = card >> 2;
		// Actions 0, 1 and 2 place the claimed tile at the right, middle or left of a run, so
		// action 1 on tile 10 gives 9, 10, 11. Action 3 gives three of the tile; actions 5, 16 and
		// 17 give only the tile; any other action gives four.
		switch (o.iActionIndex) {
		case 0:
			return new int[] { t - 2, t - 1, t, -1 };
		case 1:
			return new int[] { t - 1, t, t + 1, -1 };
		case 2:
			return new int[] { t, t + 1, t + 2, -1 };
		case 3:
			return new int[] { t, t, t, -1 };
		case 5:
		case 16:
		case 17:
			return new int[] { t, -1, -1, -1 };
		default:
			return new int[] { t, t, t, t };
		}
	}

	/**
	 * Follows claimTiles' grouping; INDEX_PS_UI_GIVEUP must fall outside 0..3, 5, 16 and 17 to be
	 * shown as "Pass".
	 */
	static String claimWord(int action) {
		if (action <= 2)
			return "Chow";
		if (action == 3)
			return "Pong";
		if (action == 5 || action == 16)
			return "Win";
		if (action == 17)
			return "Self-win";
		if (action == INDEX_PS_UI_GIVEUP)
			return "Pass";
		return "Kong";
	}

	/**
	 * The tile of seat 0's hand under the finger, or -1.
	 */
	int tileUnderFinger(MainCpp m, HKMJPlayer p) {
		// Touches whose _py is below 250 are ignored, as is any moment with the finger up.
		if (!m.isMouseDown || m._py < 250)
			return -1;
		for (int i = 0; i < p.holdingLength; i++) {
			float x = m.startHoldCard + i * CARD_P1_HOLD_W;
			// When the hand length leaves 2 after dividing by 3 (14, 11, ...), its last tile sits
			// GET_OFFSET_X_P1 further right, the same as drawSeat draws it.
			if (i == p.holdingLength - 1 && p.holdingLength % 3 == 2)
				x += GET_OFFSET_X_P1;
			if (m._px >= x && m._px < x + CARD_P1_HOLD_W)
				return p.cardHolding[p.cardDisplayHolding[i]] >> 2;
		}
		return -1;
	}

	void drawGame(MainCpp m) {
		HKMJGame g = m.hkmjGame;
		drawClip(0, 0, 0);
		// The ad texture is rebuilt from the item's bitmap only when the shown item changes. The
		// analytics impression is logged each time isCountImpression is found false, and the flag
		// is then set.
		if (initedMS && currentMI != null && currentMI.bitmap != null) {
			InputArea ia = m.arrayMSUI.get(0);
			if (msImageItem != currentMI) {
				deleteTexture(msImage);
				msImage = makeTexture(currentMI.bitmap);
				msImageItem = currentMI;
			}
			drawImage(msImage, 0, 0, msImage.w, msImage.h, ia.x, ia.y, ia.w, ia.h);
			if (!m.isCountImpression) {
				m.isCountImpression = true;
				HashMap<String, String> p = new HashMap<String, String>();
				p.put("adId", currentMI.adId);
				FlurryAgent.logEvent("MSImpression", p);
			}
		}
		for (int seat = 0; seat < 4; seat++)
			drawSeat(m, g.mjPlayers[seat], seat);
		drawString("Wall " + g.remainCard(), REMAIN_CARD_X, REMAIN_CARD_Y, GameConfig.ALIGN_HCENTER);
		int[] scoreY = { SCORE_P1_Y, SCORE_P2_Y, SCORE_P3_Y, SCORE_P4_Y };
		for (int seat = 0; seat < 4; seat++) {
			// Each seat shows its name, title, level and score, with the seat holding getCardToken
			// in yellow.
			drawString(playerName(seat) + "  " + titleText(m.hkmjStat, m.playerTitle[seat], m.playerLevel[seat]) + "  "
					+ m.playerScore[seat], SCORE_P1_CX + 12, scoreY[seat], GameConfig.ALIGN_HCENTER,
					seat == g.getCardToken ? COLOR_YELLOW : COLOR_WHITE);
		}
		drawButton(126, "M", 8, 16, 28, 31, false);
		drawButton(127, "i", 8, 190, 28, 55, false);
		// The held tile under the finger, or -1 when there is none.
		int finger = tileUnderFinger(m, g.mjPlayers[m.playerPos]);
		for (int i = 0; i < m.cardForDraw.size(); i++) {
			MJPlayerSelect ps = m.cardForDraw.get(i);
			// A button lights up when the tile under the finger is one it would use: a finger on
			// tile 10 lights a Pong of 10 and a chow of 9, 10, 11.
			ps.highlight = finger >= 0 && (ps.card34_1 == finger || ps.card34_2 == finger || ps.card34_3 == finger
					|| ps.card34_4 == finger) ? 1 : 0;
			// Pass uses clip 480; a claim uses 474 plus its action capped at 5, so every action
			// from 5 up shares clip 479.
			int clip = ps.action == INDEX_PS_UI_GIVEUP ? 480 : 474 + Math.min(ps.action, 5);
			// drawClipDim resets the tint to white after the clip, so only the button's clip is
			// yellow, not its word or the tile list drawn above it.
			if (ps.highlight == 1)
				gl.glColor4f(1f, 1f, 0.4f, 1f);
			drawButton(clip, claimWord(ps.action), ps.x, ps.y, ps.w, ps.h, false);
			String tiles = "";
			int[] c = { ps.card34_1, ps.card34_2, ps.card34_3, ps.card34_4 };
			for (int t : c)
				if (t >= 0)
					tiles += tileName(t);
			drawString(tiles, ps.x + ps.w / 2, ps.y - 14, GameConfig.ALIGN_HCENTER);
		}
		// The event banner shows only while its timer runs and an actor is set, at a fixed point
		// per seat: bottom, right, top, left.
		if (m.hkmjGameEvent >= 0 && m.hkmjGameEventTime > 0 && m.hkmjGameEvent < EVENT_NAME.length
				&& m.hkmjGameEventPlayerActor != null) {
			int[][] at = { { 240, 232 }, { 400, 160 }, { 240, 40 }, { 80, 160 } };
			int[] p = at[m.hkmjGameEventPlayerActor.position];
			drawButton(128, EVENT_NAME[m.hkmjGameEvent], p[0] - 60, p[1] - 20, 120, 40, false);
		}
		// lightningEvent counts frames down; each remaining frame lays clip 1 over the table at
		// half alpha.
		if (m.lightningEvent > 0) {
			m.lightningEvent--;
			gl.glColor4f(1f, 1f, 1f, 0.5f);
			drawClip(1, 0, 0);
			gl.glColor4f(1f, 1f, 1f, 1f);
		}
		if (m.isGameInfoMode) {
			drawClip(121, 150, 112);
			drawString("Round " + g.totalRound + " / " + m.openRoomTotal, 240, 122, GameConfig.ALIGN_HCENTER);
			drawString("Wind " + tileName(27 + g.gameWind) + "  Dealer " + playerName(g.gameStarter), 240, 142,
					GameConfig.ALIGN_HCENTER);
			drawString("Minimum " + g.minScore, 240, 162, GameConfig.ALIGN_HCENTER);
		}
		if (m.isGameExitMode) {
			drawClip(122, 40, 112, 400, 170);
			drawString("Quit this match?", 240, 160, GameConfig.ALIGN_HCENTER);
			drawButton(135, "Back", m.arrayMJGameExitUI.get(0), false);
			drawButton(136, "Quit", m.arrayMJGameExitUI.get(1), false);
		}
	}

	void drawSeat(MainCpp m, HKMJPlayer p, int seat) {
		// Faces are shown for the local player's seat and for the winner; every other side hand
		// shows backs.
		boolean open = seat == m.playerPos || m.hkmjGame.winPlayer == seat;
		// cardShow holds the melds (a kong has four cards), then the hand once the hand is won
		int shown = 0;
		for (int j = 0; j < p.cardPatternIndex.size(); j++) {
			// A kong takes four cards of cardShow and every other meld three, so shown ends one
			// past the last meld card, where a side seat's hand continues.
			int size = p.cardPatternIndex.get(j) == SHOW_KONG ? 4 : 3;
			for (int k = 0; k < size; k++, shown++) {
				int clip = (seat == 0 ? FACE_HOLD : FACE_SIDE) + (p.cardShow[shown] >> 2);
				// For seat 0, the fourth kong card uses column 1 of its meld, raised by
				// KONG_OFFSET_Y_P1: meld 2's kong goes to columns 6, 7, 8 and then 7 again.
				if (seat == 0)
					drawClip(clip, START_X_P1 + (j * 3 + (k < 3 ? k : 1)) * CARD_P1_HOLD_W,
							START_Y_P1 + (k < 3 ? 0 : KONG_OFFSET_Y_P1));
				else
					drawSideCard(seat, shown, clip);
			}
		}
		for (int i = 0; i < p.holdingLength; i++) {
			if (seat == 0) {
				float x = m.startHoldCard + i * CARD_P1_HOLD_W;
				if (i == p.holdingLength - 1 && p.holdingLength % 3 == 2)
					x += GET_OFFSET_X_P1;
				drawClip(FACE_HOLD + (p.cardHolding[p.cardDisplayHolding[i]] >> 2), x, START_Y_P1);
			} else {
				// Side seats draw cardHolding in its stored order, while seat 0 goes through
				// cardDisplayHolding.
				drawSideCard(seat, shown + i,
						open ? FACE_SIDE + (p.cardHolding[i] >> 2) : (seat == 2 ? BACK_TOP : BACK_SIDE));
			}
		}
		// Thrown cards numbered 200 or above are skipped, and k counts only the cards drawn, so
		// the rows have no gaps.
		for (int i = 0, k = 0; i < p.throwLength; i++) {
			if (p.cardThrowed[i] >= 200)
				continue;
			int t = p.cardThrowed[i] >> 2;
			// Example with six per row: the eighth card drawn (k 7) is column 1 of row 1. Each
			// seat then runs its rows in its own direction.
			int col = k % SHOW_THROW_CARD_PER_ROW, row = k / SHOW_THROW_CARD_PER_ROW;
			k++;
			if (seat == 0)
				drawClip(FACE_THROW + t, START_X_P1_THROW + col * CARD_P1_THROW_W, START_Y_P1_THROW + row * 14,
						CARD_P1_THROW_W, 14);
			else if (seat == 1)
				drawClip(FACE_SIDE + t, START_X_P2_THROW + row * CARD_P2_THROW_W, START_Y_P2_THROW - col * 16,
						CARD_P2_THROW_W, 16);
			else if (seat == 2)
				drawClip(FACE_THROW + t, START_X_P3_THROW - col * CARD_P1_THROW_W, START_Y_P3_THROW - row * 14,
						CARD_P1_THROW_W, 14);
			else
				drawClip(FACE_SIDE + t, START_X_P4_THROW - row * CARD_P2_THROW_W, START_Y_P4_THROW + col * 16,
						CARD_P2_THROW_W, 16);
		}
	}

	void drawSideCard(int seat, int n, int clip) {
		// n is the card's place along the seat's row, counting melds first; seat 1 runs upward,
		// seat 2 leftward and seat 3 downward.
		if (seat == 1)
			drawClip(clip, START_SHOW_X_P2, START_Y_P2 - n * CARD_P2_CENTER_HOLD_H, CARD_P2_THROW_W,
					CARD_P2_CENTER_HOLD_H);
		else if (seat == 2)
			drawClip(clip, START_X_P3 - n * CARD_P3_HOLD_W, START_Y_P3, CARD_P3_HOLD_W, CARD_P3_HOLD_H);
		else
			drawClip(clip, START_HOLD_X_P4, START_Y_P4 + n * CARD_P2_CENTER_HOLD_H, CARD_P2_THROW_W,
					CARD_P2_CENTER_HOLD_H);
	}

	// ===========================================================
	// Result, game over, balance, level up/down, statistics
	// ===========================================================

	void drawResult(MainCpp m) {
		HKMJGame g = m.hkmjGame;
		drawClip(493, 0, 0);
		// The win counts as self-drawn when the last result was EVENT_SELF_WIN or no loser is set
		// (loser < 0).
		String how = m.hkmjGameLastResult == EVENT_SELF_WIN || g.loser < 0 ? "self-drawn"
				: "on a discard from " + playerName(g.loser);
		drawString(playerName(g.winPlayer) + " wins " + how, 240, 20, GameConfig.ALIGN_HCENTER);
		int y = 44;
		for (int i = 0; i < m.winScore.size(); i++, y += RESULT_Y_OFFSET) {
			int wo = m.winScore.get(i);
			// Pattern clips start at 512, with the index capped at TOTAL_WO - 1; each pattern's
			// points come from inWoInfoScoreArray, and the rows step by RESULT_Y_OFFSET with the
			// total on the row after the last.
			drawClip(512 + Math.min(wo, TOTAL_WO - 1), START_RESULT_X, y, 140, 18);
			drawString(wo < WO_NAME.length ? WO_NAME[wo] : "#" + wo, START_RESULT_X + 4, y + 1, GameConfig.ALIGN_LEFT);
			drawString("" + m.inWoInfoScoreArray[wo], START_RESULT_X + 200, y + 1, GameConfig.ALIGN_RIGHT);
		}
		drawString("Total " + m.winScoreTotal, START_RESULT_X + 200, y + 1, GameConfig.ALIGN_RIGHT, COLOR_YELLOW);
		for (int seat = 0; seat < 4; seat++) {
			// Each seat shows its points before the hand and its change; a change of 0 or more
			// gets a "+" and yellow, so 0 shows as "+0".
			int ry = RESULT_Y + seat * RESULT_Y_OFFSET;
			drawString(playerName(seat), RESULT_X3 - 40, ry, GameConfig.ALIGN_LEFT);
			drawString("" + m.pointPre[seat], RESULT_X3 + 110, ry, GameConfig.ALIGN_RIGHT);
			drawString((m.pointOffset[seat] >= 0 ? "+" : "") + m.pointOffset[seat], RESULT_X3 + 170, ry,
					GameConfig.ALIGN_RIGHT, m.pointOffset[seat] >= 0 ? COLOR_YELLOW : COLOR_WHITE);
		}
		// The share button appears only when the local player won the hand.
		if (g.winPlayer == m.playerPos)
			drawButton(804, "Share", 0, 255, 109, 60, false);
		drawString("Tap to go on", 300, 290, GameConfig.ALIGN_HCENTER);
	}

	/**
	 * Seats by final score, highest first.
	 */
	int[] ranking(MainCpp m) {
		// A swap sort over four seats, highest score first: scores 10, 30, 30, 5 give seats 1, 2,
		// 0, 3.
		int[] seats = { 0, 1, 2, 3 };
		for (int i = 0; i < 4; i++)
			for (int j = i + 1; j < 4; j++)
				if (m.playerScore[seats[j]] > m.playerScore[seats[i]]) {
					int tmp = seats[i];
					seats[i] = seats[j];
					seats[j] = tmp;
				}
		return seats;
	}

	void drawOver(MainCpp m) {
		drawClip(696, 0, 0);
		drawString("Game over", 240, 40, GameConfig.ALIGN_HCENTER);
		int[] seats = ranking(m);
		for (int i = 0; i < 4; i++) {
			drawString((i + 1) + ". " + playerName(seats[i]), 140, 90 + i * 30, GameConfig.ALIGN_LEFT);
			drawString("" + m.playerScore[seats[i]], 340, 90 + i * 30, GameConfig.ALIGN_RIGHT);
		}
	}

	void drawAskNextGame() {
		// Shared by the balance and level screens at fixed positions; each draws it only while
		// isAskNextGame is set.
		drawButton(467, "Ranks", 100, 140, 139, 100, false);
		drawButton(471, "Next game", 240, 140, 139, 100, false);
	}

	void drawBalance(MainCpp m) {
		HKMJStatistic s = m.hkmjStat;
		drawClip(494, 0, 0);
		drawString("Exp " + s.displayExpOffset + "   Medal " + s.displayMedalOffset + "   Combo "
				+ s.displayComboOffset, 240, 40, GameConfig.ALIGN_HCENTER);
		drawString("Title " + s.getTitle() + "  Level " + s.getLevel() + "  Exp " + s.getExp() + "  Medal "
				+ s.getMedal() + "  Combo " + s.getCombo(), 240, 70, GameConfig.ALIGN_HCENTER);
		// The next-level line is drawn only when balanceNextLevelToken has text.
		if (m.balanceNextLevelToken.length() > 0)
			drawString(m.balanceNextLevelToken.toString(), 240, 100, GameConfig.ALIGN_HCENTER);
		if (m.isAskNextGame)
			drawAskNextGame();
	}

	void drawLevelUpDown(MainCpp m) {
		HKMJStatistic s = m.hkmjStat;
		drawClip(426, 0, 0);
		drawString(s.isLevelUp ? "Level up" : "Level down", 240, 20, GameConfig.ALIGN_HCENTER, COLOR_YELLOW);
		// Shows entries 0 through lvInfoTotal inclusive, cut off at the array's end.
		for (int i = 0; i <= s.lvInfoTotal && i < s.lvInfo.length; i++) {
			LevelInfo info = s.lvInfo[i];
			drawString("Title " + info.title + "  Level " + info.level, 240, 44 + i * 16, GameConfig.ALIGN_HCENTER);
		}
		if (m.isAskNextGame)
			drawAskNextGame();
	}

	void drawStatWo(MainCpp m) {
		HKMJStatistic s = m.hkmjStat;
		// the pattern list is two tall clips, 1707 px in all, scrolled by scrollBarIndex
		drawClip(759, 0, -m.scrollBarIndex);
		drawClip(760, 0, 982 - m.scrollBarIndex);
		// The 1707 units are spread evenly over the pattern rows: with 48 patterns each row is
		// about 35.6 tall.
		float row = (982f + 725f) / TOTAL_WO;
		for (int i = 0; i < TOTAL_WO; i++) {
			float y = i * row + 10 - m.scrollBarIndex;
			// Only rows that are at least partly on screen are drawn.
			if (y > -row && y < GAME_HEIGHT) {
				drawString(WO_NAME[i], 20, y, GameConfig.ALIGN_LEFT);
				drawString("" + s.statArray[i], 440, y, GameConfig.ALIGN_RIGHT);
			}
		}
		// The scroll thumb at x 461 moves from 0 to GAME_HEIGHT - 82 as scrollBarIndex goes from 0
		// to MAX_STAT_WO_Y.
		drawClip(699, 461, m.scrollBarIndex * (GAME_HEIGHT - 82f) / MAX_STAT_WO_Y);
	}

	void drawStatEndPosLast20(MainCpp m) {
		HKMJStatistic s = m.hkmjStat;
		drawClip(697, 0, 0);
		drawString("Last 20 ranks", 240, 16, GameConfig.ALIGN_HCENTER);
		// Shows at most the 20 most recent ranks, from slot STAT_END_01 onward, each stored value
		// plus one, spaced 21 units apart from x 30.
		int games = Math.min(s.statArray[TOTAL_END], 20);
		for (int i = 0; i < games; i++)
			drawString("" + (s.statArray[STAT_END_01 + i] + 1), 30 + i * 21, 60, GameConfig.ALIGN_HCENTER);
		drawString("Rounds " + s.statArray[TOTAL_ROUND] + "   Games " + s.statArray[TOTAL_END], 240, 110,
				GameConfig.ALIGN_HCENTER);
		drawString("1st " + s.statArray[TOTAL_END_POS_1] + "   2nd " + s.statArray[TOTAL_END_POS_2] + "   3rd "
				+ s.statArray[TOTAL_END_POS_3] + "   4th " + s.statArray[TOTAL_END_POS_4], 240, 140,
				GameConfig.ALIGN_HCENTER);
		drawString("Wins " + s.statArray[TOTAL_WIN] + "   Draws " + s.statArray[TOTAL_DRAW] + "   Dealt in "
				+ s.statArray[TOTAL_LOSE], 240, 170, GameConfig.ALIGN_HCENTER);
	}
}
