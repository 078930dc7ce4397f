/*
 * Hosts the reader: a pager of page fragments, a seek bar with a page label, a toggleable menu and
 * a looping background track. onCreate feeds display metrics into a new ComicImage, builds the
 * pager adapter from its page count, restores the saved music position and page, then wires the
 * listeners. The static currentPage is shared with the fragments, which compare against it to
 * choose decode quality. The adapter keeps it and the seek bar in step with the page on screen and
 * asks that page for a HIGH decode. Music pauses and resumes with the activity and is released on
 * destroy.
 */
package com.lorritix.komikjenamax;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class MainActivity extends FragmentActivity {

	/**
	 * Bundle keys for the music position, the page and the music switch.
	 */
	private final String CURRENTPOSITION = "msec";
	private final String CURRENTPAGE = "currentpage";
	private final String MUSICONOFF = "musiconoff";
	/**
	 * onResume restarts music only while this is true; it is saved under MUSICONOFF.
	 */
	private boolean audioState = true;

	private static Activity mActivity = null;
	private ComicImage comicImage;
	SeekBar pageSeekBar;
	private ImagePagerFragmentAdapter mAdapter;
	CustomViewPager customViewPager;
	ImageDetailFragment currentFragment;
	TextView pageCurrent;
	/**
	 * Static so fragments can read it; -1 until getSavedInstance or the adapter sets a page.
	 */
	public static int currentPage = -1;
	boolean res = true;
	/**
	 * Static so that hideMenu can be called from fragments. They hold the views of the latest
	 * activity until it is destroyed.
	 */
	public static RelativeLayout menuLayout;
	static ImageButton menuButton;
	Button visitWebSite;


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		DisplayMetrics metrics = new DisplayMetrics();
		// Screen size feeds the default decode box in ComicImage.calculateBitmapSize.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		menuButton = (ImageButton) findViewById(R.id.menu_button);
		menuLayout = (RelativeLayout) findViewById(R.id.main_menu);
		visitWebSite = (Button) findViewById(R.id.visit_website);
		pageCurrent = (TextView) findViewById(R.id.page_current);
		pageSeekBar = (SeekBar) findViewById(R.id.page_seekbar);

		// Create an adapter that when requested, will return a fragment
		// representing an image.
		// That is, a fragment per image
		comicImage = new ComicImage(getApplicationContext());

		// Must precede any decode, and decodes only start once fragments attach.
		comicImage.setMetrics(metrics);

		customViewPager = (CustomViewPager) findViewById(R.id.customViewPager);

		// Gap in pixels between adjacent pages while swiping.
		customViewPager.setPageMargin(30);

		// The adapter reads the page count now, so comicImage must already be built.
		mAdapter = new ImagePagerFragmentAdapter(getSupportFragmentManager());

		customViewPager.setAdapter(mAdapter);

		getSavedInstance(savedInstanceState);

		// Runs after getSavedInstance, so the seek bar and label show the restored page.
		setListeners();

	}

	private void getSavedInstance(Bundle savedInstanceState) {
		// A fresh start plays from 0 ms; a restore resumes from the saved position.
		comicImage.playBackgroundMusic(savedInstanceState != null ? savedInstanceState.getInt(CURRENTPOSITION) : 0);
		if (savedInstanceState != null) {
			if (savedInstanceState.getInt(CURRENTPAGE) > -1) {
				// The pager scrolls to the restored page, and currentPage is set, only for a saved
				// page of 0 or more.
				customViewPager.setCurrentItem(savedInstanceState.getInt(CURRENTPAGE), true);
				currentPage = savedInstanceState.getInt(CURRENTPAGE);
			}
		} else {
			// A fresh start opens on the first page.
			currentPage = 0;
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// PLAY restarts the player that getSavedInstance created; before any track exists,
		// audioPlayBack ignores it.
		if (audioState) {
			comicImage.audioPlayBack(AUDIO.PLAY);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		comicImage.audioPlayBack(AUDIO.PAUSE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// STOP releases the music player.
		comicImage.audioPlayBack(AUDIO.STOP);
		menuLayout = null;
		menuButton = null;
	}



	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// CURRENTPAGE and CURRENTPOSITION are read back in getSavedInstance.
		outState.putInt(CURRENTPOSITION, comicImage.getCurrentPosition());
		outState.putBoolean(MUSICONOFF, audioState);
		outState.putInt(CURRENTPAGE, currentPage);
		super.onSaveInstanceState(outState);
	}

	public void setListeners(){

		// Positions run from 0 to size - 1, matching the pager.
		pageSeekBar.setMax(comicImage.getSize() - 1);
		pageSeekBar.setProgress(currentPage);
		// The label is one-based: currentPage 0 shows Page 1 of N.
		pageCurrent.setText("Page"+ " " + (currentPage + 1) + " of "+ comicImage.getSize());

		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideMenu(true);
			}
		});

		visitWebSite.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// Tints the button on press and opens Pop at once, before release; ACTION_UP
					// or ACTION_CANCEL clears the tint.
					v.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					v.invalidate();
					Intent launchPop = new Intent(MainActivity.this, Pop.class);
					startActivity(launchPop);
					break;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.getBackground().clearColorFilter(); 
					v.invalidate();
					break;
				}
				}
				// Consuming every event keeps the up and cancel events coming to this listener.
				return true;
			}

		});

		pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// -1 until the first progress change, so releasing the thumb before any change does
			// not move the pager.
			int currentProgress = -1;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (currentProgress != -1) {
					// The pager jumps only when the thumb is released, not on every change.
					customViewPager.setCurrentItem(currentProgress, true);
					currentPage = currentProgress;
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Also fires for setProgress from setPrimaryItem, so swiping updates the label
				// too.
				currentProgress = progress;
				pageCurrent.setText("Page"+ " " + (currentProgress + 1) + " of "+ comicImage.getSize());
			}
		});
	}

	/**
	 * allowShow true toggles the menu, false only hides it; the static views must be set, which
	 * holds between onCreate and onDestroy.
	 */
	public static void hideMenu(boolean allowShow) {

		int drawableIDButton;
		if (menuLayout.getVisibility() == View.GONE && allowShow){
			menuLayout.setVisibility(View.VISIBLE);
			drawableIDButton = R.drawable.navigation_cancel;
		} else {
			menuLayout.setVisibility(View.GONE);
			drawableIDButton = R.drawable.menu_icon;
		}
		menuButton.setImageResource(drawableIDButton);
	}


	public class ImagePagerFragmentAdapter extends FragmentStatePagerAdapter {

		/**
		 * Page count captured once, at construction.
		 */
		int size;

		public ImagePagerFragmentAdapter(FragmentManager fm) {
			super(fm);
			size = comicImage.getSize();
		}

		@Override
		public Fragment getItem(int position) {
			// Each fragment receives the shared ComicImage.
			return  ImageDetailFragment.newInstance(position, comicImage);
		}

		@Override
		public int getCount() {	
			return size;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			ImageDetailFragment fragment = (ImageDetailFragment) object;
			// Removes the page's view, then recycles its decoded bitmap to free the memory
			// straight away.
			container.removeView(fragment.getView());
			if (fragment.drawable != null){
				fragment.drawable.getBitmap().recycle();
			}
		}

		@Override
		public Fragment instantiateItem(ViewGroup container, int position) {
			res = true;
			return (Fragment) super.instantiateItem(container, position);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			currentFragment = (ImageDetailFragment) object;
			// Tracks the page on screen; setProgress also updates the label through the seek bar
			// listener.
			currentPage = position;
			pageSeekBar.setProgress(position);

			if(currentPage == this.size){
				res = true;
			} 
		}
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			// After the pager finishes a change, the page on screen gets a HIGH decode if it was
			// loaded at LOW.
			if (currentFragment != null){
				if (currentFragment.imageQualityHigh == false){
					currentFragment.setImageRes();
				}
				res = false;
			}
			
		}
	}	
}
