package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test helper that plays a level as the host does: it opens the level from LevelActivity, gives
 * each game view a surface (Robolectric fires no SurfaceView callbacks) and sends swipes as touch
 * events. The game's own threads run for real, so every wait polls with a bound.
 */
final class Play {
	final GameActivity game;
	private GameCanvas surfaced;

	/** Taps the level's button in LevelActivity for the scene (0-based), which finishes, and starts the game it asks for. */
	static Play open(int frame, int level) {
		Intent select = new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class).putExtra("frame", frame);
		ActivityController<LevelActivity> levels = Robolectric.buildActivity(LevelActivity.class, select).setup();
		levels.get().scrollLayout.findViewWithTag(level).performClick();
		Intent start = shadowOf(levels.get()).getNextStartedActivity();
		// The level screen finished when it started the game; it is destroyed here so that it does
		// not linger.
		levels.pause().stop().destroy();
		return new Play(Robolectric.buildActivity(GameActivity.class, start).setup().get());
	}

	private Play(GameActivity game) {
		this.game = game;
		// game.view can still be null when setup returns, so this polls until it is set.
		until(() -> game.view != null);
		surface();
	}

	/** The host's part: creates the surface of the current game view, destroying the one it replaced. */
	void surface() {
		GameCanvas view = game.view;
		// The same view already has its surface, and a second surfaceCreated would start a second
		// thread.
		if (view == surfaced) {
			return;
		}
		// The replaced view's surface is destroyed before the new one is created.
		stop();
		SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				// Each lock hands back a fresh Screen, which discards the drawing.
				return new Screen();
			}
		};
		for (SurfaceHolder.Callback callback : callbacks(view)) {
			callback.surfaceCreated(holder);
		}
		surfaced = view;
		// Swipes need the game thread's handler, which exists only once surfaceCreated has started
		// that thread.
		until(() -> view.mThread.gameHandler != null);
	}

	void stop() {
		if (surfaced != null) {
			for (SurfaceHolder.Callback callback : callbacks(surfaced)) {
				callback.surfaceDestroyed(surfaced.getHolder());
			}
			surfaced = null;
		}
	}

	/** Swipes R, D, L or U for each letter, each time waiting until the move and what it started end. */
	void swipe(String directions) {
		for (char d : directions.toCharArray()) {
			GameCanvas view = game.view;
			ThreadPoolExecutor pool = view.mThread.threadpool;
			// The baseline is taken before the touches, so the wait needs a task completed after
			// this swipe.
			long done = pool.getCompletedTaskCount();
			// 100 px along one axis. For example, D moves from (200, 200) to (200, 300); any other
			// letter taps in place.
			int dx = d == 'R' ? 100 : d == 'L' ? -100 : 0;
			int dy = d == 'D' ? 100 : d == 'U' ? -100 : 0;
			touch(view, MotionEvent.ACTION_DOWN, 0, 0);
			touch(view, MotionEvent.ACTION_MOVE, dx, dy);
			touch(view, MotionEvent.ACTION_UP, dx, dy);
			// Needs a new completed task and no active one, so that tasks started by the move have
			// ended too.
			until(() -> pool.getCompletedTaskCount() > done && pool.getActiveCount() == 0);
		}
	}

	/** Plays the level map to the exit: paints every tile, then leaves once the door opens. */
	void win() {
		swipe("RDL");
		until(() -> game.view.mThread.leveUp.isLeveup);
		swipe("U");
		until(() -> game.completed_dialog.getVisibility() == View.VISIBLE);
	}

	/**
	 * Runs the main looper for this much game time (the timer and the screen animations), a
	 * display frame of 16 ms at a time, so that what each step posts runs in the next.
	 */
	void advance(Duration time) {
		// For example, 1 s takes 63 steps (0 to 992) and so runs 1008 ms of looper time.
		for (long ms = 0; ms < time.toMillis(); ms += 16) {
			idle();
		}
	}

	/** Runs one display frame of the main looper (a pending layout holds other messages until then). */
	void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** Waits for the game timer's next second, so that a whole second passes before the one after. */
	void tick() {
		int left = game.app.current_level_time;
		// Any change counts, since current_level_time moves once per game second.
		until(() -> game.app.current_level_time != left);
	}

	/**
	 * Waits while the game threads work, the main looper running 16 ms of the clock (one display
	 * frame) each 10 ms, so timers and screen animations move on too.
	 */
	void until(BooleanSupplier condition) {
		// 3000 rounds: at least 30 s of wall time and 48 s of looper time before failing.
		for (int i = 0; i < 3000; i++) {
			idle();
			// Checked after idling, so even the first check follows a frame.
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Restores the interrupt flag. Later sleeps then return at once, so the loop keeps
				// polling.
				Thread.currentThread().interrupt();
			}
		}
		fail("the game did not get there in time");
	}

	private static List<SurfaceHolder.Callback> callbacks(GameCanvas view) {
		ShadowSurfaceView shadow = Shadow.extract(view);
		// A copy, so that callbacks that register or unregister while being called do not disturb
		// the loop.
		return new ArrayList<>(shadow.getFakeSurfaceHolder().getCallbacks());
	}

	/** The surface's canvas: it takes each drawing and keeps none (Robolectric's bitmaps would copy pixels). */
	private static final class Screen extends Canvas {
		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
		}

		@Override
		public void drawRect(Rect rect, Paint paint) {
		}

		@Override
		public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
		}
	}

	private static void touch(GameCanvas view, int action, int dx, int dy) {
		long now = SystemClock.uptimeMillis();
		// Every touch is relative to (200, 200), with down time and event time both set to now.
		MotionEvent event = MotionEvent.obtain(now, now, action, 200 + dx, 200 + dy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
