/*
 * Application subclass that only calls the base onCreate and adds no state.
 */
package com.lorritix.komikjenamax;

import android.app.Application;

public class ComicReaderApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
