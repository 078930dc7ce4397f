package com.lorritix.komikjenamax;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The Android host's part for whatever starts the app under Robolectric (the start and the tests).
 */
class Host {

	/**
	 * Robolectric's MediaPlayer stands in for the device's audio and throws at setDataSource for
	 * media it knows nothing of: every track is taken to last one second, like the shipped one, and
	 * to be ready at once.
	 */
	static void knowMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {

			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
	}

	/**
	 * Waits until the pages' AsyncTasks are done and their results have reached the views.
	 */
	static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the pages did not finish loading");
	}
}
