/*
 * Checks the scene-select screen FrameActivity: which scenes app.gFrame unlocks, what each scene
 * button starts, and Back returning to the main menu. setUp runs Host.prepare and keeps the
 * PainterNinjaApp so that a test can save the unlocked scene before building the screen.
 */
package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FrameActivityTest {
	private PainterNinjaApp app;

	@Before
	public void setUp() {
		Host.prepare();
		app = (PainterNinjaApp) RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns the next intent the screen started, or null when none is left.
	 */
	private static Intent next(FrameActivity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void sceneOneOpensItsLevels_lockedScenesDoNothing_backReturnsToTheMenu() {
		FrameActivity screen = Robolectric.buildActivity(FrameActivity.class).setup().get();
		// With nothing saved only scene one is set up: fram1AD exists, fram2AD is null, and clicks
		// on scenes two and three start nothing.
		assertNotNull(screen.fram1AD);
		assertNull(screen.fram2AD);
		screen.btn_frame2.performClick();
		screen.btn_frame3.performClick();
		assertNull(next(screen));
		assertFalse(screen.isFinishing());

		screen.btn_frame1.performClick();
		Intent levels = next(screen);
		assertEquals(LevelActivity.class.getName(), levels.getComponent().getClassName());
		// Scene one starts LevelActivity with frame 0.
		assertEquals(0, levels.getIntExtra("frame", -1));

		FrameActivity other = Robolectric.buildActivity(FrameActivity.class).setup().get();
		// Back on a second screen starts MainMenuActivity and finishes that screen.
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainMenuActivity.class.getName(), next(other).getComponent().getClassName());
		assertTrue(other.isFinishing());
	}

	@Test
	public void unlockedScenesOpenWithTheirFrameAndShowTheirSecondBackgrounds() {
		// gFrame 2, saved before the screen is built, unlocks scenes two and three. Their layouts
		// show the 02 backgrounds, and their buttons pass frames 1 and 2.
		app.gFrame = 2;
		app.saveframe();
		FrameActivity screen = Robolectric.buildActivity(FrameActivity.class).setup().get();
		assertNotNull(screen.fram2AD);
		assertNotNull(screen.fram3AD);
		assertEquals(R.drawable.bg_chicken_duskwood02, shadowOf(screen.llFram2.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bg_chicken_moonglade02, shadowOf(screen.llFram3.getBackground()).getCreatedFromResId());

		screen.btn_frame2.performClick();
		assertEquals(1, next(screen).getIntExtra("frame", -1));
		screen.btn_frame3.performClick();
		assertEquals(2, next(screen).getIntExtra("frame", -1));
	}
}
