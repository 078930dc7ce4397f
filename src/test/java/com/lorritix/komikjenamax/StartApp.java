package com.lorritix.komikjenamax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (see README): launches the app as a device's launcher does, with Robolectric as the
 * Android host, follows each activity that the shown one starts, and prints what the reader shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.knowMedia();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = null;
		while (intent != null) {
			activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("shows " + activity.getClass().getSimpleName());
			intent = null;
			// Waits up to five seconds, as a user would, for it to open another activity.
			for (int second = 0; second < 5 && intent == null; second++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
		Host.settle();
		MainActivity reader = (MainActivity) activity;
		Drawable page = reader.currentFragment.mPhotoView.getDrawable();
		System.out.println("label: " + reader.pageCurrent.getText());
		System.out.println("pages in the pager: " + reader.customViewPager.getAdapter().getCount());
		System.out.println("visible page: " + page.getIntrinsicWidth() + "x" + page.getIntrinsicHeight());
	}
}
