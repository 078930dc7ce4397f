package com.lorritix.komikjenamax;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * A fix to the Android host (Robolectric), not part of the app: Robolectric's AssetManager.list("")
 * returns every asset's full path ("pages/page1.png"), where Android returns the top-level names
 * ("pages"). For the path "" this returns the distinct top-level names, as a device does.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowAssetRootList extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
		if (names == null || !path.isEmpty()) {
			return names;
		}
		LinkedHashSet<String> topLevel = new LinkedHashSet<String>();
		for (String name : names) {
			topLevel.add(name.split("/")[0]);
		}
		return topLevel.toArray(new String[0]);
	}
}
