/*
 * Shows one web page: inflates the tralala layout and loads Settings.webSite into its WebView.
 */
package com.lorritix.komikjenamax;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Opened by the menu's visit_website button: shows Settings.webSite.
 */
public class Pop extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, or findViewById finds no webView.
		setContentView(R.layout.tralala);

		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(Settings.webSite);
	}
}
