/*
 * Tests GameWindows, built on an empty Rect. findBestScale must return 2.9 as 2, return 0.8
 * unchanged and keep any value equal to a listed step. Across ten frames, the deltas given to a
 * display's gamePaint must add up to the measured wall-clock time.
 */
package com.telretro.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen loop: scale steps and frame timing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWindowsTest {
	GameWindows w = new GameWindows(new Rect(), new View(RuntimeEnvironment.getApplication()));

	@Test
	public void aScaleOnAStepKeepsIt() {
		float[] steps = { 1f, 1.5f, 2f, 3f, 4f, 6f, 8f };
		for (float step : steps)
			assertEquals(step, w.findBestScale(step), 0f);
		assertEquals(2f, w.findBestScale(2.9f), 0f);
		assertEquals(0.8f, w.findBestScale(0.8f), 0f);
	}

	@Test
	public void eachPaintIsToldTheTimeThatReallyPassed() throws Exception {
		final long[] told = { 0 };
		w.addGameDisplay(new GameDisplay() {
			public void gamePaint(GL10 g, long deltaTime) {
				told[0] += deltaTime;
				try {
					// Each paint takes about 5 ms, so the ten frames span roughly 50 ms of real
					// time to compare against.
					Thread.sleep(5);
				} catch (InterruptedException e) {
				}
			}

			public void reloadImage(GL10 g, int reloadCount) {
			}
		});
		// The first frame's delta is discarded, so the sum counts only the ten timed frames.
		w.onDrawFrame(null);
		told[0] = 0;
		long start = System.currentTimeMillis();
		for (int i = 0; i < 10; i++)
			w.onDrawFrame(null);
		long real = System.currentTimeMillis() - start;
		// The sum may differ from the measured time by up to 30 percent of it.
		assertEquals(real, told[0], real * 0.3);
	}
}
