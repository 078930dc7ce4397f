/*
 * Drives MainActivity through Robolectric and checks the reader from end to end: page loading and
 * quality, the label and seek bar, the menu panel, the website link, setting a wallpaper,
 * recreation, and background music. Each test starts from a fully set up activity whose page tasks
 * have settled. Pages are reached as ImageDetailFragments through the adapter. Touches are built
 * as single MotionEvents at a view's vertical middle.
 */
package com.lorritix.komikjenamax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() throws InterruptedException {
		// Without knowMedia the activity's MediaPlayer would throw at setDataSource, so it must
		// run before setup; settle then waits until the first pages' bitmaps reach their views.
		Host.knowMedia();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		Host.settle();
	}

	/**
	 * Returns the fragment the adapter gives for a position, cast to the page fragment type.
	 */
	private ImageDetailFragment page(int position) {
		return (ImageDetailFragment) activity.customViewPager.getAdapter()
				.instantiateItem(activity.customViewPager, position);
	}

	private Bitmap bitmap(int position) {
		return page(position).drawable.getBitmap();
	}

	private void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the event goes straight to the view, so no
		// gesture state is needed from earlier events.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void pagesLoadInOrderAndTheVisibleOneAtHighQuality() throws InterruptedException {
		assertEquals(4, activity.customViewPager.getAdapter().getCount());
		// The visible page is decoded at 600 pixels wide and its neighbour at the lower 300.
		assertEquals(600, bitmap(0).getWidth());
		assertEquals(300, bitmap(1).getWidth());

		activity.customViewPager.setCurrentItem(1);
		// Moving to page 1 shows the progress bar until the reload finishes; after that page 1 is
		// at 600 and the new neighbour, page 2, is at 300.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBarImage).getVisibility());
		Host.settle();
		assertEquals(View.GONE, activity.findViewById(R.id.progressBarImage).getVisibility());
		assertEquals(600, bitmap(1).getWidth());
		assertEquals(300, bitmap(2).getWidth());
	}

	@Test
	public void labelAndSeekBarFollowThePager() throws InterruptedException {
		assertEquals("Page 1 of 4", activity.pageCurrent.getText().toString());
		activity.customViewPager.setCurrentItem(2);
		Host.settle();
		// The label counts from 1, so position 2 reads "Page 3 of 4", while the seek bar's
		// progress counts from 0.
		assertEquals("Page 3 of 4", activity.pageCurrent.getText().toString());
		assertEquals(2, activity.pageSeekBar.getProgress());

		activity.findViewById(R.id.menu_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// With the menu open, dragging from the right end to x=1 brings the seek bar to 0, which
		// must turn the pager back to the first page and reset the label.
		touch(activity.pageSeekBar, MotionEvent.ACTION_DOWN, activity.pageSeekBar.getWidth() - 1);
		touch(activity.pageSeekBar, MotionEvent.ACTION_MOVE, 1);
		touch(activity.pageSeekBar, MotionEvent.ACTION_UP, 1);
		Host.settle();
		assertEquals(0, activity.customViewPager.getCurrentItem());
		assertEquals("Page 1 of 4", activity.pageCurrent.getText().toString());
	}

	@Test
	public void menuButtonTogglesThePanelAndATapOnThePageHidesIt() {
		View menu = activity.findViewById(R.id.main_menu);
		ImageButton button = (ImageButton) activity.findViewById(R.id.menu_button);
		// Each click flips both the panel's visibility and the button's icon between
		// navigation_cancel and menu_icon.
		button.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(R.drawable.navigation_cancel, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(R.drawable.menu_icon, shadowOf(button.getDrawable()).getCreatedFromResId());

		// With the panel open again, a tap on the page's photo must hide it; one second of idling
		// lets the tap's delayed handling run before the check.
		button.performClick();
		View photo = page(0).mPhotoView;
		touch(photo, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f);
		touch(photo, MotionEvent.ACTION_UP, photo.getWidth() / 2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void visitWebsiteOpensPopOnTheWebSite() {
		activity.findViewById(R.id.menu_button).performClick();
		// A lone ACTION_DOWN on visit_website is enough to start Pop. The started intent is then
		// run as a real Pop to check the URL its WebView loaded.
		touch(activity.findViewById(R.id.visit_website), MotionEvent.ACTION_DOWN, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Pop.class.getName(), intent.getComponent().getClassName());
		Pop pop = Robolectric.buildActivity(Pop.class, intent).setup().get();
		assertEquals(Settings.webSite, shadowOf((WebView) pop.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void wallpaperPageSetsTheWallpaper() throws InterruptedException {
		// Position 3 is wallpaper1.png, the only wallpaper, so only its fragment shows the button;
		// clicking it must set the system wallpaper and show the toast.
		activity.customViewPager.setCurrentItem(3);
		Host.settle();
		assertEquals(View.GONE, page(2).buttonSetAsWallPaper.getVisibility());
		assertEquals(View.VISIBLE, page(3).buttonSetAsWallPaper.getVisibility());
		page(3).buttonSetAsWallPaper.performClick();
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recreatedActivityShowsThePageItShowed() throws InterruptedException {
		activity.customViewPager.setCurrentItem(2);
		Host.settle();
		// recreate returns a new activity, so the field is reassigned; it must restore position 2
		// and reload that page at the high-quality width.
		activity = controller.recreate().get();
		Host.settle();
		assertEquals(2, activity.customViewPager.getCurrentItem());
		assertEquals("Page 3 of 4", activity.pageCurrent.getText().toString());
		assertEquals(600, bitmap(2).getWidth());
	}

	@Test
	public void musicLoopsWhileShownAndKeepsItsPositionAcrossARestart() throws InterruptedException {
		// comicImage is a private field, so it is read by reflection. Music plays after setup,
		// stops on pause and starts again on resume.
		ComicImage comicImage = ReflectionHelpers.getField(activity, "comicImage");
		assertTrue(comicImage.isPlayingMusic());
		controller.pause();
		assertFalse(comicImage.isPlayingMusic());
		controller.resume();
		assertTrue(comicImage.isPlayingMusic());
		controller.pause().stop().destroy();

		Bundle saved = new Bundle();
		saved.putInt("msec", 400);
		// A saved state with msec 400 must make the one-second track resume there; the bound of
		// 500 leaves room for playback during setup.
		activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
		comicImage = ReflectionHelpers.getField(activity, "comicImage");
		assertTrue(comicImage.getCurrentPosition() >= 400 && comicImage.getCurrentPosition() < 500);
	}
}
