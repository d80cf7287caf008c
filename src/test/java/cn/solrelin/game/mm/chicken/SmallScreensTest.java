/*
 * Exercises three small screens under Robolectric, each built with buildActivity(...).setup()
 * after Host.prepare. It checks the game-completed screen's buttons and back key, and the web
 * view's title, loaded url and back handling over a faked page history. It also checks the debug
 * screen's background and log output. Started intents are read back from each activity's shadow
 * instead of being launched.
 */
package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** GameCompledActivity, WebViewActivity and DebugActivity, each from its own screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SmallScreensTest {
	/**
	 * A single key-down BACK event shared by the tests; only onKeyDown is ever called with it.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void gameCompletedOpensMoreGamesRankingsAndBackTheMenu() {
		GameCompledActivity screen = Robolectric.buildActivity(GameCompledActivity.class).setup().get();
		// More games is expected to open the app_url page through ACTION_VIEW.
		screen.findViewById(R.id.btn_totalgame_more).performClick();
		Intent more = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Uri.parse(screen.getString(R.string.app_url)), more.getData());
		screen.findViewById(R.id.btn_totalgame_achive).performClick();
		assertEquals(RankingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// A fresh second instance, so the back key is checked on an activity that has started
		// nothing yet.
		GameCompledActivity other = Robolectric.buildActivity(GameCompledActivity.class).setup().get();
		other.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}

	@Test
	public void webViewShowsTheUrlWithItsTitle_backWalksThePageHistoryFirst() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", "http://www.vendor.example/help/1_3.html").putExtra("title", "帮助");
		WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("帮助", screen.getTitle().toString());
		// myView is the activity's WebView field, read directly.
		assertEquals("http://www.vendor.example/help/1_3.html", shadowOf(screen.myView).getLastLoadedUrl());

		// the page, then a link followed in it
		ShadowWebView web = shadowOf(screen.myView);
		// Two pushed entries give the page a history, so the first back returns true and moves to
		// the first page instead of leaving.
		web.pushEntryToHistory("http://www.vendor.example/help/1_3.html");
		web.pushEntryToHistory("http://www.vendor.example/help/next.html");
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals("http://www.vendor.example/help/1_3.html", screen.myView.getUrl());
		// With one entry left, this back does not call goBack again, so the count stays 1.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(1, web.getGoBackInvocations());
	}

	@Test
	public void debugScreenShowsItsPageAndLogsTheMatrix() {
		DebugActivity screen = Robolectric.buildActivity(DebugActivity.class).setup().get();
		// The content view's first child is the page whose background is checked.
		View page = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.bg_debug, shadowOf(page.getBackground()).getCreatedFromResId());
		// Looks for a log under tag "ninja" whose message starts with the dump of the rotate-0
		// matrix.
		assertTrue(ShadowLog.getLogsForTag("ninja").stream().anyMatch(log -> log.msg.startsWith("setRotate(0):Matrix{")));
	}
}
