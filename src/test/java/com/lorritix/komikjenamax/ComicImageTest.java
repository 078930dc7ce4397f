/*
 * Unit tests for the asset-name rules in Utils and for ComicImage. They run under Robolectric so
 * that ComicImage can read the real src/main/assets/pages folder through the application context.
 * They check how names are parsed, the order and wallpaper flags of the listed pages, and the
 * sample sizes chosen for given image sizes.
 */
package com.lorritix.komikjenamax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ComicImageTest {

	@Test
	public void namesArePagesWallpapersImagesOrMusic() {
		assertEquals(12, Utils.getPageNumber("page12"));
		// Case is ignored because getNumber lower-cases the name before matching.
		assertEquals(3, Utils.getPageNumber("Page3"));
		// The whole name must be the prefix followed only by digits, so "pageone" has no number
		// and "wallpaper2" does not count as a page.
		assertEquals(-1, Utils.getPageNumber("pageone"));
		assertEquals(-1, Utils.getPageNumber("wallpaper2"));
		assertEquals(2, Utils.getWallPaperNumber("WallPaper2"));
		assertEquals(-1, Utils.getWallPaperNumber("page2"));

		assertTrue(Utils.isImage("page1.PNG") && Utils.isImage("a.jpg") && Utils.isImage("a.jpeg"));
		assertFalse(Utils.isImage("page1.gif") || Utils.isImage("music.mp3"));
		assertTrue(Utils.isAudioFile("a.mp3") && Utils.isAudioFile("a.OGG") && Utils.isAudioFile("a.wav"));
		assertFalse(Utils.isAudioFile("page1.png"));
	}

	@Test
	public void pagesComeInNumberOrderAndWallpapersAfterThem() throws Exception {
		ComicImage comicImage = new ComicImage(RuntimeEnvironment.getApplication());
		String[] files = {"page1.png", "page2.png", "page3.png", "wallpaper1.png"};
		// The four expected files must be exactly what the assets folder holds, in this order.
		assertEquals(files.length, comicImage.getSize());
		for (int i = 0; i < files.length; i++) {
			InputStream in = comicImage.getImageFromAsset(i);
			// Each stream is compared byte for byte with the file on disk.
			assertArrayEquals(files[i], Files.readAllBytes(Paths.get("src/main/assets/pages", files[i])), in.readAllBytes());
			assertEquals(files[i].startsWith("wallpaper"), comicImage.isWallPaper(i));
		}
		// One index past the last page gives null rather than throwing.
		assertNull(comicImage.getImageFromAsset(files.length));
	}

	@Test
	public void sampleSizeFitsTheImageIntoTheQualitysBox() {
		ComicImage comicImage = new ComicImage(RuntimeEnvironment.getApplication());
		// The metrics are set before calculateBitmapSize is called, and the expected sizes below
		// assume a fresh DisplayMetrics.
		comicImage.setMetrics(new DisplayMetrics());
		// portrait, narrower than the box: the height decides
		assertEquals(2, comicImage.calculateBitmapSize(3000, 4000, QUALITY.HIGH));
		// square: the width decides
		assertEquals(2, comicImage.calculateBitmapSize(800, 800, QUALITY.LOW));
		// landscape
		assertEquals(3, comicImage.calculateBitmapSize(1800, 600, QUALITY.LOW));
	}
}
