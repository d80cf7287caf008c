/*
 * Drives LevelActivity for scene 0 with saved progress of five unlocked levels and one rated
 * level. It checks the page layout, the star backgrounds, swipe paging, a lifecycle restart and
 * the payment step on level 4. Each test builds its screens through build or open, and open
 * settles the main looper afterwards because Host.prepare pauses display frames until the clock
 * moves. The static paid flag of SMSPurchase is reset after each test.
 */
package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import cn.solrelin.game.mm.chicken.ninja.ScrollLayout;
import mm.sms.purchasesdk.SMSPurchase;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LevelActivityTest {
	private PainterNinjaApp app;

	@Before
	public void setUp() {
		Host.prepare();
		// The application object is shared state: these fields and the saves below are read when
		// LevelActivity is built, so they must be set before any screen opens.
		app = (PainterNinjaApp) RuntimeEnvironment.getApplication();
		app.gLevel = 5; // levels 1 to 5 of scene 1 unlocked
		app.savelevelcompled();
		app.current_frame = 0;
		app.current_level_time = 100; // 100 of 240 s left: rating 2
		// After this save, the first test expects level 1 to keep star_no and level 2 to show
		// star2.
		app.savelevetype(0, 2);
	}

	@After
	public void tearDown() {
		// levelFourWaitsForTheMmPayment sets the flag to true; resetting it here means the next
		// test starts unpaid.
		SMSPurchase.setPaid(false);
	}

	private static ActivityController<LevelActivity> build() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class).putExtra("frame", 0);
		// setup() takes the activity through create, start, postCreate, resume and visible, so
		// layout has run and the pages have a width before the test touches them.
		return Robolectric.buildActivity(LevelActivity.class, intent).setup();
	}

	private static LevelActivity open() {
		LevelActivity screen = build().get();
		settle();
		return screen;
	}

	/** Runs the main looper past the next frames: the lanterns' animations hold handler messages until a frame. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static Button level(LevelActivity screen, int level) {
		// The buttons are tagged with their level number, and findViewWithTag matches by equals,
		// so the boxed Integer finds the button.
		return (Button) screen.scrollLayout.findViewWithTag(level);
	}

	private static int background(View view) {
		// Drawables are compared by the resource id they were loaded from, because each view holds
		// its own drawable object.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Returns the index of the single white dot, or -1 if none is white. It fails if two dots are
	 * white or if there are not exactly two dots, one per page.
	 */
	private static int whiteDot(LevelActivity screen) {
		LinearLayout dots = (LinearLayout) screen.findViewById(R.id.layDot);
		int white = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (background(dots.getChildAt(i)) == R.drawable.whitedot) {
				assertEquals(-1, white);
				white = i;
			}
		}
		assertEquals(2, dots.getChildCount());
		return white;
	}

	private static void touch(ScrollLayout view, long down, long at, int action, float x) {
		// Only x changes during a swipe; y stays at 10 and the meta state at 0.
		MotionEvent event = MotionEvent.obtain(down, at, action, x, 10, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void twoPagesOfLevels_swipeMovesTheWhiteDot_unlockedLevelsOpenTheGame_backOpensScenes() {
		LevelActivity screen = open();
		// The xhdpi qualifier gives a density of 2, so 18 sp is drawn at 36 px.
		assertEquals(36f, level(screen, 1).getTextSize(), 0f); // 18 sp at density 2
		ScrollLayout pages = screen.scrollLayout;
		assertEquals(2, pages.getChildCount());
		assertEquals(0, whiteDot(screen));

		assertEquals(R.drawable.star_no, background(level(screen, 1)));
		assertEquals(R.drawable.star2, background(level(screen, 2)));
		assertEquals("5", level(screen, 5).getText().toString());
		assertTrue(level(screen, 5).hasOnClickListeners());
		// Level 6 lies beyond the five unlocked levels, so it shows star0, no number and has no
		// click listener; level 16 on the second page behaves the same way.
		assertEquals(R.drawable.star0, background(level(screen, 6)));
		assertEquals("", level(screen, 6).getText().toString());
		assertFalse(level(screen, 6).hasOnClickListeners());
		assertFalse(level(screen, 16).hasOnClickListeners());

		int width = pages.getWidth();
		assertTrue(width > 0);
		long t = SystemClock.uptimeMillis();
		// A leftward drag across 80% of the page width within 100 ms, ending with an up at the
		// last position, moves to the second page. settle lets the scroll finish before the dot is
		// read.
		touch(pages, t, t, MotionEvent.ACTION_DOWN, width * 0.9f);
		touch(pages, t, t + 50, MotionEvent.ACTION_MOVE, width * 0.5f);
		touch(pages, t, t + 100, MotionEvent.ACTION_MOVE, width * 0.1f);
		touch(pages, t, t + 100, MotionEvent.ACTION_UP, width * 0.1f);
		settle();
		assertEquals(1, whiteDot(screen));

		level(screen, 2).performClick();
		Intent game = shadowOf(screen).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("level", -1));
		// Starting the game also finishes the level screen.
		assertTrue(screen.isFinishing());

		// A fresh screen is needed here, because the first one is already finishing.
		LevelActivity other = open();
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(FrameActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void returningToTheScreenShowsTheSameTwoPages() {
		ActivityController<LevelActivity> screen = build();
		// Restarting must not add the pages again: there are still two, and the first dot is still
		// white.
		screen.pause().stop().restart().start().resume();
		settle();
		assertEquals(2, screen.get().scrollLayout.getChildCount());
		assertEquals(0, whiteDot(screen.get()));
	}

	@Test
	public void levelFourWaitsForTheMmPayment_thenOpensDirectly() {
		LevelActivity screen = open();
		Button four = level(screen, 4);
		four.performClick();
		// The button is disabled while the purchase is in progress and enabled again once the
		// looper runs. No game starts, and sencePay stays 0 because the purchase was not paid.
		assertFalse(four.isClickable());
		settle();
		assertTrue(four.isClickable());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(0, app.getSencePay());

		SMSPurchase.setPaid(true);
		four.performClick();
		settle();
		// A paid purchase records sencePay as 1 and starts level 4.
		assertEquals(1, app.getSencePay());
		assertEquals(4, shadowOf(screen).getNextStartedActivity().getIntExtra("level", -1));

		SMSPurchase.setPaid(false);
		// With the flag unpaid again, a new screen still opens level 4 at once, because the
		// application keeps sencePay at 1.
		LevelActivity later = open();
		level(later, 4).performClick();
		assertEquals(4, shadowOf(later).getNextStartedActivity().getIntExtra("level", -1));
		assertTrue(later.isFinishing());
	}
}
