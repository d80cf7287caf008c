/*
 * Checks EMBitmapUtil's bitmap loading on a 720 x 1280 screen of density 2, where the expected
 * scale rate is 1280 / 640 = 2. The image helper writes blank 30 x 15 PNG or JPG files into a
 * temporary folder, which decodeBmpFromSDCard and decodeBmpAutoPath read. Drawable frames star0,
 * star1 and so on are compared against their own decoded size times the rate.
 */
package cn.solrelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screen 720 x 1280 pixels at density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class EMBitmapUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * The tests expect this 30 x 15 source at 80 x 40 when scaling is on and 40 x 20 when it is
	 * off.
	 */
	private void image(String name, String format) throws Exception {
		ImageIO.write(new BufferedImage(30, 15, BufferedImage.TYPE_INT_RGB), format,
				new File(tmp.getRoot(), name));
	}

	/** Checks frame i is the drawable "star" + i scaled by rate. */
	private void assertStar(Bitmap bmp, int i, float rate) {
		// Decodes the reference frame through the same resources, so the expected size already
		// includes the decoder's density scaling.
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), context.getResources()
				.getIdentifier("star" + i, "drawable", context.getPackageName()));
		// Rounded like the sizes under test; with rate 2, a 25-pixel width gives 50.
		assertEquals(Math.round(src.getWidth() * rate), bmp.getWidth());
		assertEquals(Math.round(src.getHeight() * rate), bmp.getHeight());
	}

	private static void assertSize(int w, int h, Bitmap bmp) {
		assertEquals(w, bmp.getWidth());
		assertEquals(h, bmp.getHeight());
	}

	@Test
	public void decodeBmpLoadsDrawableFramesAtScreenRate() {
		Bitmap[] arr = new Bitmap[4];
		// true turns on screen-rate scaling; the array length sets how many frames, star0..star3,
		// are loaded.
		EMBitmapUtil.decodeBmp(context, arr, "star", true);
		for (int i = 0; i < 4; i++) {
			assertStar(arr[i], i, 1280f / 640f);
		}
	}

	@Test
	public void decodeBmpFromSDCardTakesPngThenJpg() throws Exception {
		image("f0.png", "png");
		image("f1.jpg", "jpg");
		Bitmap[] arr = new Bitmap[2];
		// f0 exists only as PNG and f1 only as JPG, so both extensions must be tried.
		EMBitmapUtil.decodeBmpFromSDCard(context, arr, "f", tmp.getRoot().getPath(), true);
		assertSize(80, 40, arr[0]);
		assertSize(80, 40, arr[1]);
	}

	@Test
	public void decryptBitmapGivesNoBitmapForAWrongKey() {
		// A wrong key yields null rather than an exception.
		assertNull(EMBitmapUtil.decryptBitmap(context, 1f, "wrongkey", true, "CooperBlackStd.otf"));
	}

	@Test
	public void decodeBmpAutoPathPrefersFolderThenDrawables() throws Exception {
		// Only star1 is in the folder, so frames 0 and 2 must come from drawables.
		image("star1.png", "png");
		Bitmap[] arr = new Bitmap[3];
		EMBitmapUtil.decodeBmpAutoPath(context, arr, "star", tmp.getRoot().getPath(), true);
		assertStar(arr[0], 0, 1280f / 640f);
		assertSize(80, 40, arr[1]);
		assertStar(arr[2], 2, 1280f / 640f);
		// Reuses arr with scaling off: drawables load at rate 1 and the folder file at 40 x 20.
		EMBitmapUtil.decodeBmpAutoPath(context, arr, "star", tmp.getRoot().getPath(), false);
		assertStar(arr[0], 0, 1f);
		assertSize(40, 20, arr[1]);
	}

	@Test
	public void recyArrBmpRecyclesAllAndSkipsNulls() {
		Bitmap[] arr = { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null };
		// The null slot must be passed over without failing.
		EMBitmapUtil.recyArrBmp(arr);
		assertTrue(arr[0].isRecycled());
	}
}
