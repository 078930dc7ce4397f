package com.lorritix.komikjenamax;

import java.util.Locale;

/**
 * File name rules for the "pages" asset folder. Like the folder name, file names are compared
 * lower-cased.
 */
public class Utils {

	private static final String PAGE = "page";
	private static final String WALLPAPER = "wallpaper";

	public static boolean isImage(String file) {
		String name = file.toLowerCase(Locale.US);
		return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
	}

	public static boolean isAudioFile(String file) {
		String name = file.toLowerCase(Locale.US);
		return name.endsWith(".mp3") || name.endsWith(".ogg") || name.endsWith(".wav");
	}

	/**
	 * N for a name "page<N>", -1 otherwise.
	 */
	public static int getPageNumber(String name) {
		return getNumber(name, PAGE);
	}

	/**
	 * N for a name "wallpaper<N>", -1 otherwise.
	 */
	public static int getWallPaperNumber(String name) {
		return getNumber(name, WALLPAPER);
	}

	private static int getNumber(String name, String prefix) {
		String lower = name.toLowerCase(Locale.US);
		// At most nine digits, so that the number fits an int.
		if (lower.matches(prefix + "[0-9]{1,9}")) {
			return Integer.parseInt(lower.substring(prefix.length()));
		}
		return -1;
	}
}
