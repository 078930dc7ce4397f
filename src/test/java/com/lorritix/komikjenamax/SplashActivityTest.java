/*
 * Checks that SplashActivity starts MainActivity and finishes exactly Settings.splashSecond
 * seconds after it is created, stepping time on Robolectric's paused main looper.
 */
package com.lorritix.komikjenamax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void opensTheReaderAfterSplashSecond() {
		long created = SystemClock.uptimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// setup() itself takes some milliseconds of the wait
		long waited = SystemClock.uptimeMillis() - created;
		// Idles to one millisecond before the deadline, minus the time setup used; if splashSecond
		// were 3 and setup took 20 ms, it idles 2979 ms, and nothing should have started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.splashSecond * 1000 - 1 - waited));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// This last millisecond reaches the posted delay, so the Runnable has started MainActivity
		// and called finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
