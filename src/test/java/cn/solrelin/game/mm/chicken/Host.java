package cn.solrelin.game.mm.chicken;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import vendor.server.VendorServer;

/**
 * The host: starts the game as Android's launcher would, under Robolectric, and prints each screen
 * it reaches. README's start command runs {@link #main}, with the maker's server stand-in; tests use {@link #prepare} and {@link #launch}.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class Host {

	public static void main(String[] args) throws IOException {
		// Started before JUnit runs the class, so it is already running when the launcher activity
		// opens.
		new VendorServer().start();
		Result result = JUnitCore.runClasses(Host.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exits with 0 only when every test passed and 1 otherwise; System.exit also ends any
		// threads the game left running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The host's part before the application starts: every media file can be opened and plays an
	 * hour, and the display draws a frame every 16 ms of the clock rather than at once (endless
	 * animations).
	 */
	public static void prepare() {
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		// 3,600,000 ms is one hour. The second argument is a preparation delay of 0 ms, so prepare
		// completes at once.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	/** Opens the launcher activity, then each screen that the one before starts; returns the last. */
	public static Activity launch(PrintStream out) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), PainterNinja.class);
		Activity activity = open(intent, out);
		// Stops once no screen starts another within ten seconds of looper time, and returns the
		// last screen opened.
		for (Intent next = waitForNext(); next != null; next = waitForNext()) {
			activity = open(next, out);
		}
		return activity;
	}

	private static Activity open(Intent intent, PrintStream out) {
		try {
			// The class comes from the intent's explicit component. A name that cannot be loaded
			// becomes an IllegalStateException.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() runs create, start, postCreate, resume and visible, so the screen is laid
			// out before the next poll.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			out.println("Screen: " + type.getSimpleName());
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the main looper run for up to ten seconds, until a screen asks for another one. */
	private static Intent waitForNext() {
		for (int second = 0; second < 10; second++) {
			// Checked before idling, so a screen started during setup is taken without waiting.
			// Each call removes the intent it returns.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			// Advances the looper clock, not wall time: the ten rounds add up to 10 s of simulated
			// time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return null;
	}

	@Test
	public void start() {
		prepare();
		launch(System.out);
	}
}
