/*
 * Opens MainMenuActivity against a VendorServer that answers version queries. A newer version
 * shows an update dialog whose button opens the APK address; the same version, or no server, shows
 * nothing. Host.prepare runs before the server starts. Each menu built is kept so that tearDown
 * can pause, stop and destroy it before stopping the server.
 */
package cn.solrelin.checkversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import cn.solrelin.game.mm.chicken.Host;
import cn.solrelin.game.mm.chicken.MainMenuActivity;
import cn.solrelin.game.mm.chicken.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

import vendor.server.VendorServer;

/** The version check that the main menu starts, against the version server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CheckVersionTest {
	private static final String PKG = "cn.solrelin.game.mm.chicken";
	/**
	 * The address the server hands out, which the update button must open.
	 */
	private static final String APK = "http://www.vendor.example/download/chicken-1.1.apk";
	private final VendorServer server = new VendorServer();
	/**
	 * Every menu built by menu(), torn down in tearDown.
	 */
	private final List<ActivityController<MainMenuActivity>> menus = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		server.start();
	}

	@After
	public void tearDown() {
		for (ActivityController<MainMenuActivity> menu : menus) {
			menu.pause().stop().destroy();
		}
		server.stop();
	}

	/** Opens the main menu and lets it run for up to the given time or until a dialog shows. */
	private MainMenuActivity menu(int millis) throws InterruptedException {
		ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
		menus.add(menu);
		// Each round runs 20 ms of looper time, sleeps 30 ms of real time for the background
		// check, and counts 50 ms. menu(3000) therefore waits at most 60 rounds, and it ends early
		// once any AlertDialog shows.
		for (int t = 0; t < millis && ShadowAlertDialog.getLatestAlertDialog() == null; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(30);
		}
		return menu.get();
	}

	@Test
	public void newerVersionOffersTheUpdateWhoseButtonOpensItsAddress() throws Exception {
		// Version code 2 is above the 1 used for the same-version case, so a dialog must appear
		// within 10 s.
		server.setVersion(PKG, 2, "1.1", APK);
		menu(10000);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click posts the activity start; 50 ms of looper time runs it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(APK, view.getDataString());
	}

	@Test
	public void sameVersionOrServerDownShowNothingAndTheMenuOpens() throws Exception {
		server.setVersion(PKG, 1, "1.0", APK);
		// Version code 1 matches the app, so no dialog appears within 3 s.
		menu(3000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With the server down the check fails, yet the menu still opens with its start button.
		server.stop();
		MainMenuActivity menu = menu(3000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(menu.isFinishing());
		assertNotNull(menu.findViewById(R.id.mainmenu_start_game));
	}
}
