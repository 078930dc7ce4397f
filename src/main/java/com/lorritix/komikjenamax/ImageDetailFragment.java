/*
 * Shows one comic page in a zoomable PhotoView. The pager creates each instance through
 * newInstance, which stores the page position in the arguments and the shared ComicImage in a
 * static field. Once attached to MainActivity, the fragment decodes its page on a background task,
 * at HIGH quality if it is the current page and at LOW otherwise. The pager adapter later calls
 * setImageRes to upgrade a LOW page. After display, wallpaper pages reveal a button that sends the
 * page's asset to the system wallpaper.
 */
package com.lorritix.komikjenamax;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.IOException;
import java.io.InputStream;

public class ImageDetailFragment extends Fragment {

	/**
	 * The argument key for the page number this fragment represents.
	 */
	private static final String IMAGE_DATA_EXTRA = "resId";
	private int mImageNum;
	PhotoView mPhotoView;

	/**
	 * Static, so the last ComicImage passed to newInstance serves every instance, including ones
	 * recreated without newInstance.
	 */
	static ComicImage mComicImage;
	ImageAsyncTask task;
	ProgressBar imageProgress;
	/**
	 * Kept so the adapter's destroyItem can recycle the decoded bitmap.
	 */
	BitmapDrawable drawable;
	/**
	 * True once a HIGH decode has started, so setImageRes starts at most one upgrade.
	 */
	boolean imageQualityHigh = false;
	Button buttonSetAsWallPaper;
	/**
	 * Factory method for this fragment class. Constructs a new fragment for the
	 * given page number.
	 */
	static ImageDetailFragment newInstance(int imageNum, ComicImage comicImage) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putInt(IMAGE_DATA_EXTRA, imageNum);
		f.setArguments(args);
		mComicImage = comicImage;
		return f;
	}

	/**
	 * Empty constructor as per the Fragment documentation
	 */
	public ImageDetailFragment() {
	}

	/**
	 * Reads the page number from the arguments, use the convenience factory
	 * method {@link ImageDetailFragment#newInstance(int, ComicImage)} to create this fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -1 when no arguments were set.
		mImageNum = getArguments() != null ? getArguments().getInt(IMAGE_DATA_EXTRA) : -1;
	}

	/**
	 * Inflate the layout containing the PhotoView and the wallpaper button.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.image_detail_fragment, null);
		mPhotoView = (PhotoView) view.findViewById(R.id.fragmentImage);

		buttonSetAsWallPaper = (Button) view.findViewById(R.id.buttonSetAsWallPaper);

		// A tap on the page hides the menu.
		mPhotoView.setOnPhotoTapListener(new PhotoTapListener());

		buttonSetAsWallPaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WallpaperManager wallPaperManager = WallpaperManager.getInstance(getActivity());
				try {
					// Sends the asset's own bytes, not the downsampled bitmap, so the wallpaper
					// keeps the asset's full resolution.
					InputStream wallPaper = mComicImage.getImageFromAsset(mImageNum);
					wallPaperManager.setStream(wallPaper);
					wallPaper.close();
					Toast.makeText(getActivity(), "wallpaper set", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					e.printStackTrace();
				}


			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Decodes only when hosted by MainActivity with a ComicImage supplied, since the quality
		// choice reads MainActivity.currentPage.
		if (MainActivity.class.isInstance(getActivity()) && mComicImage != null) {

			// Neighbouring pages the pager preloads get a cheap LOW decode; only the page on
			// screen starts at HIGH.
			if (mImageNum!= MainActivity.currentPage) {
				task = new ImageAsyncTask(QUALITY.LOW);
				task.execute(mImageNum);
				imageQualityHigh = false;
			} else {
				task = new ImageAsyncTask(QUALITY.HIGH);
				task.execute(mImageNum);
				imageQualityHigh = true;
			}
		}

		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Called from the pager adapter's finishUpdate for the page on screen; after the upgrade,
	 * further calls do nothing.
	 */
	public void setImageRes() {
		if (!imageQualityHigh) {
			task = new ImageAsyncTask(QUALITY.HIGH);
			task.execute(mImageNum);
			imageQualityHigh = true;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the PhotoView's reference to the drawable when the fragment is destroyed.
		mPhotoView.setImageDrawable(null);
	}



	@Override
	public void onDetach() {
		super.onDetach();
	}

	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			// Passing false means a tap can only hide the menu, never show it.
			MainActivity.hideMenu(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public class ImageAsyncTask extends AsyncTask<Integer, Void, Drawable> {

		QUALITY mQuality;
		public ImageAsyncTask(QUALITY quality) {
			mQuality = quality;
		}

		@Override
		protected void onPreExecute() {
			// The progress bar, found in the activity's layout, is shown only for HIGH decodes.
			if (mQuality != QUALITY.LOW){
				imageProgress = (ProgressBar) getActivity().findViewById(R.id.progressBarImage);
				imageProgress.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}


		@Override
		protected Drawable doInBackground(Integer... params) {
			// getResources needs the fragment attached; when it is not, the previous drawable, or
			// null, is returned.
			if (isAdded()){
				// Runs off the main thread; the task's quality decides the decoded size.
				drawable = new BitmapDrawable(getResources(), mComicImage.decodeBitmap(mImageNum, mQuality));
			}
			return drawable;
		}

		@Override
		protected void onPostExecute(Drawable result) {

			// A null result, from a detached fragment, leaves the view and progress bar unchanged.
			if (result != null){
				mPhotoView.setImageDrawable(result);
				mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				if (imageProgress != null){
					imageProgress.setVisibility(View.GONE);
				}

				// isWallPaper indexes comicImages by position, where wallpapers sit after all
				// regular pages.
				if (mComicImage.isWallPaper(mImageNum) == true) {
					if (buttonSetAsWallPaper != null) {
						buttonSetAsWallPaper.setVisibility(View.VISIBLE);
					}
				}
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
	}
}
