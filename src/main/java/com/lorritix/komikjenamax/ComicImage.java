/*
 * Loads the comic's assets and serves them to the reader. Construction scans the asset root for a
 * folder named pages in any letter case. It sorts that folder's images into numbered pages and
 * wallpapers, appends the wallpapers after the pages with new numbers, and keeps the last audio
 * file found. Callers read pages by zero-based position, which getComic maps to page number
 * position + 1, decode them to bitmaps sized by a quality box, and drive one looping MediaPlayer
 * for the background track. setMetrics must be called before any decode.
 */
package com.lorritix.komikjenamax;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ComicImage {

	/**
	 * Compared against lower-cased entries of the asset root, so it must itself stay lower case to
	 * match.
	 */
	private final String PAGES_FOLDER = "pages";
	// The folder's name as the assets list it, which may differ from PAGES_FOLDER in case.
	private String pagesFolder = PAGES_FOLDER;
	private DisplayMetrics cMetrics;
	private Context context;
	private final String TAG = "ComicImage";
	/**
	 * Regular pages first, then wallpapers; the pager's positions index into this list.
	 */
	private ArrayList<Comic> comicImages;
	private ArrayList<Comic> wallPapers;
	private MediaPlayer mediaPlayer;
	/**
	 * Asset name of the background track inside the pages folder; null means no music, and
	 * playBackgroundMusic then does nothing.
	 */
	private String backGroundMusic = null;
	/**
	 * Box in pixels that HIGH quality uses in calculateBitmapSize.
	 */
	private static int MAX_HEIGHT = 2000;
	private static int MAX_WIDTH = 2000;


	public ComicImage(Context context) {
		this.context = context;
		getFilesFromAssets();
	}

	public void setMetrics(DisplayMetrics metrics) {
		this.cMetrics = metrics;
	}

	@SuppressLint("DefaultLocale")
	private void getFilesFromAssets() {

		comicImages = new ArrayList<Comic>();
		wallPapers = new ArrayList<Comic>();
		try {
			// Lists the asset root; if no entry matches, both lists stay empty and getSize returns
			// 0.
			String[] folders = context.getAssets().list("");
			for (String folder : folders) {
				if (folder.toLowerCase().equals(PAGES_FOLDER)) {
					pagesFolder = folder;
					getImages(folder);
				}
			}
		} catch (IOException e) {
			// On a listing failure the lists created above stay empty rather than null.
			e.printStackTrace();
			Log.d(TAG, "Folder does not exist or Invalid folder name. (images or text)");
		}
	}

	private void getImages(String folder) {
		try {
			String[] files = context.getAssets().list(folder);
			for(String file : files){
				if (Utils.isImage(file)) {
					int index = -1;
					// The name is everything before the first dot, so cover.large.png yields
					// cover.
					String name = file.substring(0, file.indexOf('.'));
					// A name that parses as a page number takes precedence over a wallpaper
					// number.
					if (Utils.getPageNumber(name) >= 0 )
					{
						int num = Utils.getPageNumber(name);
						// Linear search for an entry with the same number; a later file with a
						// duplicate number replaces the earlier asset name instead of adding a
						// second entry.
						for(int i = 0 ; i < comicImages.size() ; i ++){
							if (comicImages.get(i).getPageNumber() == num){
								index = i;
							}
						}
						if (index < 0){
							Comic comic = new Comic();
							comic.setPageNumber(num);
							comic.setImageUrl(file);
							comic.setWallPaper(false);
							comicImages.add(comic);
						}else{
							comicImages.get(index).setImageUrl(file);
						}
					} else if (Utils.getWallPaperNumber(name) >= 0) {
						int num = Utils.getWallPaperNumber(name);
						for(int i = 0 ; i < wallPapers.size() ; i ++){
							if (wallPapers.get(i).getPageNumber() == num){
								index = i;
							}
						}
						if (index < 0){
							Comic comic = new Comic();
							comic.setPageNumber(num);
							comic.setImageUrl(file);
							comic.setWallPaper(true);
							wallPapers.add(comic);
						}else{
							wallPapers.get(index).setImageUrl(file);
						}
					} else {
						// Images matching neither pattern are skipped.
						Log.d(TAG, "Invalid Page Number");
					}
				} else if (Utils.isAudioFile(file)){
						// If several audio files exist, the last one listed is kept.
						backGroundMusic = file;
				}
			}

			// wallpapers are appended after the regular pages
			if (wallPapers != null && comicImages != null){
				// Each wallpaper takes the next number after the current list size, in listing
				// order; with five pages, two wallpapers become 6 and 7, whatever their own
				// numbers were.
				for (Comic comic : wallPapers){
					comic.setPageNumber(comicImages.size() + 1);
					comicImages.add(comic);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.d(TAG, "Images do not exist");
		}
	}

	public ArrayList<Comic> getComicImages(){
		return comicImages;
	}

	public int getSize(){
		return comicImages.size();
	}

	public InputStream getImageFromAsset(int position) {
		InputStream image = null;
		try {
			if (getComic(position) != null){
				// The caller owns the returned stream and must close it.
				image = context.getAssets().open(pagesFolder + "/" + getComic(position).getImageUrl());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// null when the position has no page or the asset cannot be opened.
		return image;
	}

	/**
	 * Indexes the list directly, unlike getComic, which matches page number position + 1.
	 */
	public boolean isWallPaper(int position){
		return comicImages.get(position).isWallPaper();
	}

	private Comic getComic(int position){
		Comic comic = null;
		for (Comic candidate : comicImages){
			// Position 0 matches page number 1, so a gap in the numbering leaves that position
			// without an image.
			if (candidate.getPageNumber() == position + 1){
				comic = candidate;
				break;
			}
		}

		return comic;
	}

	/**
	 * Builds a new player on each call, starts it, then seeks to currentposition in milliseconds
	 * and loops; an IOException is only printed.
	 */
	public void playBackgroundMusic(int currentposition) {
		if (backGroundMusic != null){

			Log.d(PAGES_FOLDER, backGroundMusic);

			try
			{
				AssetFileDescriptor afd = context.getAssets().openFd(pagesFolder + "/" + backGroundMusic);
				mediaPlayer = new MediaPlayer();
				// Offset and length select the track's bytes within the asset descriptor, which is
				// closed once the player has its data source.
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				// Synchronous prepare, so start can follow at once.
				mediaPlayer.prepare();
				mediaPlayer.start();
				mediaPlayer.seekTo(currentposition);
				mediaPlayer.setLooping(true);
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public int getCurrentPosition(){
		// 0 before any track was started; onSaveInstanceState stores this as the resume position.
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	public boolean isPlayingMusic() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	/**
	 * Does nothing before a track was started; STOP also releases the player and is issued from
	 * MainActivity.onDestroy.
	 */
	public void audioPlayBack(AUDIO control) {
		if (mediaPlayer != null)
		{
			switch (control) 
			{
			case PAUSE:
				mediaPlayer.pause();
				break;

			case STOP:
				mediaPlayer.stop();
				mediaPlayer.release();
				break;
			case PLAY:
				mediaPlayer.start();
				break;
			}
		}
	}


	/**
	 * The first pass reads only the dimensions, and the second decodes with the computed sample
	 * size from the stream's start again. Returns null when the page has no asset.
	 */
	public synchronized Bitmap decodeBitmap(int imageNum, QUALITY quality) {
		Bitmap bitmap = null;
		InputStream in = getImageFromAsset(imageNum);
		if (in != null){
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass returns no bitmap and only fills outWidth and outHeight.
			options.inJustDecodeBounds = true;
			options.inPurgeable = true;
			//fetch image dimensions
			in.mark(Integer.MAX_VALUE);
			BitmapFactory.decodeStream(in, null, options);
			// calculate sample size
			options.inSampleSize = calculateBitmapSize(options.outWidth, options.outHeight, quality);
			//get image
			options.inJustDecodeBounds = false;
			try {
				in.reset();
				// BitmapFactory rounds the sample size down to a power of two, so a computed 3
				// decodes at half size.
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Also null if the full decode fails.
		return bitmap;
	}

	
	/**
	 * Picks a target width that fits the image into the quality's box, then returns
	 * ceil(width / target). Example: HIGH with a 3000x4000 image gives a target of
	 * 3000*2000/4000 = 1500, so the sample is 2.
	 */
	public synchronized int calculateBitmapSize(int imageWidth, int imageHeight, QUALITY quality) {
		int inSampleSize = 1;
		int maxHeight;
		int maxWidth;

		boolean landscape;

		if (imageWidth > imageHeight) {
			landscape = true;
		} else {
			landscape = false;
		}

		// A tenth of the screen is the box only when quality is neither HIGH nor LOW; cMetrics is
		// read here every time, so setMetrics must run first.
		maxHeight = cMetrics.heightPixels / 10;
		maxWidth = cMetrics.widthPixels / 10;

		if (quality == QUALITY.HIGH) {
			maxHeight = MAX_HEIGHT;
			maxWidth = MAX_WIDTH; 
		} else if (quality == QUALITY.LOW) {
			// LOW fits a 600 by 600 box.
			maxHeight = 600;
			maxWidth = 600; 
		}

		float ratio;
		float containerRatio;

		// inSampleSize first holds the target width, then the sample size
		if (landscape) {
			ratio = (float) imageHeight / (float) imageWidth;
			containerRatio = (float) maxHeight / (float) maxWidth;

			// An image flatter than the box is width-bound, so the target is the box width; LOW
			// with 2000x1000 gives 0.5 < 1, target 600, sample ceil(2000/600) = 4.
			if (ratio < containerRatio) {
				inSampleSize = maxWidth;
			} else {
				inSampleSize = (imageWidth * maxHeight) / imageHeight;
			}

		} else {
			ratio = (float) imageWidth / (float) imageHeight;
			containerRatio = (float) maxWidth / (float) maxHeight;

			// An image narrower than the box is height-bound; LOW with 1000x1500 gives target
			// 1000*600/1500 = 400 and sample ceil(2.5) = 3.
			if (ratio < containerRatio) {
				inSampleSize = (imageWidth * maxHeight) / imageHeight;
			} else {
				inSampleSize = maxWidth;
			}
		}

		// Ceiling division of the width by the target width, so a target at or above the width
		// gives 1.
		inSampleSize = (int) Math.round(Math.ceil((float) imageWidth
				/ (float) inSampleSize));

		return inSampleSize;
	}


}
