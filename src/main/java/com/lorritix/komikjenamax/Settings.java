package com.lorritix.komikjenamax;

/**
 * Compile-time constants get inlined into callers, so any change needs a full rebuild.
 */
public class Settings {
	public static final String webSite = "http://comicshop.example/shop/";
	public static final int splashSecond = 2; //splash screen waiting time in seconds
}
