/*
 * Robolectric tests of the ad list shown during a match. toHand launches the app and, if asked,
 * starts the ad server on the port of master_url. It then walks from the title through the menu
 * and open room to Create with seat 1 dealing, and polls initedMS by sleeping. Tests check the
 * item drawn in the ad area, the alert a tap opens, the view intent, and which item a new match
 * shows.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.telretro.stub.AdServer;
import com.telretro.stub.GLStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad list ("master system") of job 11, fetched from the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListTest implements MainConfig {
	AppStart app = new AppStart();
	/**
	 * Null in tests run without the server; stopServer then has nothing to stop.
	 */
	AdServer server;

	/**
	 * Runs after a failing test too, so no started server outlives its test.
	 */
	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/**
	 * Read from the activity's static field on each call.
	 */
	MainDisplay display() {
		return MJWorldAndroidActivity.display;
	}

	/**
	 * Starts a match (the first round fetches the list) and waits for the fetch without drawing.
	 */
	void toHand(boolean withServer) throws Exception {
		app.launch(480, 320);
		if (withServer)
			server = AppStart.startAdServer(app.activity);
		app.framesUntil(STATE_TITLE, 60);
		// Title to menu, then the open room; the dealer seat is set before Create at 360,288.
		app.tap(240, 150);
		app.tap(240, 250);
		app.game().gameStartJong = 1;
		app.tap(360, 288);
		// At most 250 sleeps of 20 ms, about five seconds, with no frames run; it stops as soon as
		// initedMS is set.
		for (int i = 0; i < 250 && !display().initedMS; i++)
			Thread.sleep(20);
		// One frame, so the fetched ad is drawn into gl.frame.
		app.frame();
	}

	boolean drawnAtAdArea() {
		for (GLStandIn.Quad q : app.gl.frame)
			if (q.texture == display().msImage.texture && q.x == 140 && q.y == 100 && q.w == 240 && q.h == 100)
				return true;
		return false;
	}

	@Test
	public void firstRoundFetchesTheListAndATapOpensTheItemsAlert() throws Exception {
		toHand(true);
		assertTrue(display().initedMS);
		assertEquals(3, display().ms.listMasterItem.size());
		assertEquals("1", display().currentMI.adId);
		assertNotNull("an error page from the first mirror is not an image", display().currentMI.bitmap);
		// Two tries are needed: launch makes bytes that are not an image decode to null, so the
		// first mirror's page fails and the second mirror's image loads.
		assertEquals(2, display().currentMI.loadImageTryCount);
		assertTrue(drawnAtAdArea());
		assertTrue(app.game().isCountImpression);

		// 240,150 lies inside the ad rectangle, 140 to 380 across and 100 to 200 down.
		app.tap(240, 150);
		AlertDialog alert = app.dialog();
		assertTrue(alert.isShowing());
		assertEquals("Sample one", shadowOf(alert).getTitle().toString());
		assertEquals("Open the first sample page?", shadowOf(alert).getMessage().toString());
		// If nextCard is unchanged after ten frames, play has stopped.
		int next = app.game().hkmjGame.nextCard;
		app.frames(10);
		assertEquals("the game holds while the alert is open", next, app.game().hkmjGame.nextCard);

		app.press(DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(display().currentMI.targetUrl, view.getDataString());
		assertFalse(display().isClickMS);
		app.frames(10);
		assertTrue(app.game().hkmjGame.nextCard > next);
	}

	@Test
	public void cancelReturnsToTheGameAndTheNextHandShowsTheNextItem() throws Exception {
		toHand(true);
		// Set before the tap, so the alert is built with the Chinese texts.
		MJWorldAndroidActivity.locale = "zh";
		app.tap(240, 150);
		AlertDialog alert = app.dialog();
		assertEquals("範例一", shadowOf(alert).getTitle().toString());
		app.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(app.game().isClickBack);
		app.tap(240, 150);
		assertSame("the same item is not triggered again", alert, app.dialog());

		// Exit box, quit, open room and Create start a fresh match, whose first hand shows item 2.
		app.tap(22, 30);
		app.tap(400, 257);
		app.tap(240, 250);
		app.tap(360, 288);
		assertEquals("2", display().currentMI.adId);
		assertTrue(drawnAtAdArea());
		app.tap(240, 150);
		assertEquals("範例二", shadowOf(app.dialog()).getTitle().toString());
	}

	@Test
	public void withTheServerStoppedTheGamePlaysOnWithoutAds() throws Exception {
		// With no server running, initedMS stays false and the ad area takes no taps.
		toHand(false);
		assertFalse(display().initedMS);
		app.frames(60);
		assertTrue(app.game().hkmjGame.throwCardLength > 0);
		app.tap(240, 150);
		assertFalse(display().isClickMS);
	}
}
