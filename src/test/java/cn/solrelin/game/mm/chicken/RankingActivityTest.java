/*
 * Drives the ranking screen under Robolectric against a local VendorServer that is started before
 * and stopped after each test. Tests seed scores with putScore and read stored entries back with
 * getEntry. Each test opens RankingActivity from an intent, built directly or captured from the
 * menu or the name dialog. settle then waits until the self-info line leaves its waiting text, and
 * only after that are the list rows, page label and server entries read. The app instance and its
 * "ninja.scr" preferences are shared across steps, where the submit flag and the player name are
 * checked; setUp calls Host.prepare before fetching the application.
 */
package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.solrelin.game.mm.chicken.util.RankingItem;

import java.time.Duration;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vendor.server.VendorServer;

/** The ranking screen against the ranking server stand-in, and the name dialog. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RankingActivityTest {
	private static final String PKG = "cn.solrelin.game.mm.chicken";
	/**
	 * One server per test instance: setUp starts it, tearDown stops it, and the server-down test
	 * stops it early.
	 */
	private final VendorServer server = new VendorServer();
	private PainterNinjaApp app;
	private SharedPreferences pref;

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		app = (PainterNinjaApp) RuntimeEnvironment.getApplication();
		// The preferences file the tests inspect for "submit_digit" and "name".
		pref = app.getSharedPreferences("ninja.scr", Context.MODE_PRIVATE);
		server.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private RankingActivity open(Intent intent) {
		// setup() takes the activity through create, start and resume, and settle then waits for
		// its answers.
		RankingActivity screen = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
		settle(screen);
		return screen;
	}

	/** Lets the main looper run until the screen shows the answer of its requests. */
	private static void settle(RankingActivity screen) {
		// Polls up to 400 rounds, each advancing the main looper 20 ms and sleeping 25 ms of real
		// time, so at most about 10 s of real waiting.
		TextView self = screen.findViewById(R.id.tvSelfInfo);
		String waiting = screen.getString(R.string.getscore);
		for (int i = 0; i < 400 && waiting.equals(self.getText().toString()); i++) {
			// a frame lets the messages queued behind a layout pass run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				// The real sleep gives time to work done off the main thread, which advancing
				// shadow looper time does not.
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Fails the test if, after every round, the text still reads the waiting string.
		assertFalse("no answer", waiting.equals(self.getText().toString()));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The rows the list shows (after its header), as "rank name score". */
	private static String rows(RankingActivity screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.lvRanking)).getAdapter();
		StringBuilder sb = new StringBuilder();
		// Starts at 1 because adapter position 0 is the header; with only a header the result is
		// "", as the server-down test expects.
		for (int i = 1; i < adapter.getCount(); i++) {
			RankingItem item = (RankingItem) adapter.getItem(i);
			sb.append(item.getRanking()).append(' ').append(item.getName()).append(' ').append(item.getScore()).append(';');
		}
		return sb.toString();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void rankingsButtonSubmitsTheScoreAndShowsTheFirstPageWithTheOwnRank() {
		// A saved 1234 falls between Alice's 5000 and Bob's 100, so the submitted score ranks
		// second of three.
		app.savegamescore(1234);
		server.putScore(PKG, 0, "p1", "Alice", 5000);
		server.putScore(PKG, 0, "p2", "Bob", 100);
		ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
		// The credits button is expected to start RankingActivity; the captured intent is replayed
		// after the menu is torn down.
		click(menu.get(), R.id.btn_menu_credits);
		Intent intent = shadowOf(app).getNextStartedActivity();
		menu.pause().stop().destroy();

		RankingActivity screen = open(intent);

		// The entry is keyed by the app's phone id and holds the name, then the score, as strings.
		assertArrayEquals(new String[] { app.gGameName, "1234" }, server.getEntry(PKG, 0, app.gPhoneID));
		assertEquals("1 Alice 5000;2 " + app.gGameName + " 1234;3 Bob 100;", rows(screen));
		// R.string.ranking is filled with the own rank as the string "2" and the player count as
		// the int 3.
		assertEquals(screen.getString(R.string.ranking, "2", 3), text(screen, R.id.tvSelfInfo));
		assertEquals("1/1", text(screen, R.id.tv_pageinfo));
		ListView list = screen.findViewById(R.id.lvRanking);
		// Only the own row, the second of three, uses the chosen background; the other rows use
		// the normal one.
		int[] marks = new int[3];
		for (int i = 0; i < 3; i++) {
			TextView rank = list.getAdapter().getView(i + 1, null, list).findViewById(R.id.tvRanking);
			marks[i] = shadowOf(rank.getBackground()).getCreatedFromResId();
		}
		assertArrayEquals(new int[] { R.drawable.bg_ranking_normal, R.drawable.bg_ranking_chose,
				R.drawable.bg_ranking_normal }, marks);
		// onSubmitFinish(true) reached RankingActivity, which saved the submit flag
		assertTrue(pref.contains("submit_digit"));
	}

	@Test
	public void pagesOfAHundredFollowNextAndLast_noSubmitWhenTheSavedFlagIsOff() {
		// With the flag committed as false, the screen does not submit, so getEntry stays null and
		// the self line shows the new-player text.
		pref.edit().putBoolean("submit_digit", false).commit();
		// Scores 0..149 make two pages of 100: page 1 ranks n149 down to n50, and page 2 holds
		// ranks 101..150, n49 down to n0.
		for (int i = 0; i < 150; i++) {
			server.putScore(PKG, 0, "p" + i, "n" + i, i);
		}
		RankingActivity screen = open(new Intent(app, RankingActivity.class));
		assertNull(server.getEntry(PKG, 0, app.gPhoneID));
		assertEquals(screen.getString(R.string.newplayer), text(screen, R.id.tvSelfInfo));
		assertEquals("1/2", text(screen, R.id.tv_pageinfo));
		assertTrue(rows(screen).startsWith("1 n149 149;2 n148 148;"));

		click(screen, R.id.btn_nextpage);
		settle(screen);
		assertEquals("2/2", text(screen, R.id.tv_pageinfo));
		// 150 - 100 leaves 50 rows on the second page.
		assertEquals(50, rows(screen).split(";").length);
		assertTrue(rows(screen).startsWith("101 n49 49;"));
		// No settle here: the label stays 2/2, so no new request is awaited.
		click(screen, R.id.btn_nextpage); // already on the last page
		assertEquals("2/2", text(screen, R.id.tv_pageinfo));

		// btn_lastpage steps back one page, to 1/2.
		click(screen, R.id.btn_lastpage);
		settle(screen);
		assertEquals("1/2", text(screen, R.id.tv_pageinfo));
		assertTrue(rows(screen).startsWith("1 n149 149;"));
	}

	@Test
	public void refreshSendsTheScoreAgainAndReloads() {
		app.savegamescore(70);
		RankingActivity screen = open(new Intent(app, RankingActivity.class));
		// Seeded after opening with score 0, so only the refresh's resubmission can make the
		// stored score 70.
		server.putScore(PKG, 0, app.gPhoneID, app.gGameName, 0);
		server.putScore(PKG, 0, "p1", "Carol", 80);

		click(screen, R.id.btnRefresh);
		settle(screen);

		assertEquals("70", server.getEntry(PKG, 0, app.gPhoneID)[1]);
		// Carol's 80 outranks the resubmitted 70.
		assertEquals("1 Carol 80;2 " + app.gGameName + " 70;", rows(screen));
	}

	@Test
	public void changeNameAsksForANameSendsAndStoresIt() {
		app.savegamescore(5);
		RankingActivity screen = open(new Intent(app, RankingActivity.class));
		click(screen, R.id.btnChangeName);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.dlg_et_name);
		assertEquals(app.gGameName, name.getText().toString());

		// A single space is enough to trigger the refusal checked below.
		name.setText(" ");
		click(dialog, R.id.btnPositive); // an empty name is refused
		assertTrue(dialog.isShowing());
		assertEquals(screen.getString(R.string.inputname), ShadowToast.getTextOfLatestToast());

		name.setText("Ninja");
		click(dialog, R.id.btnPositive);
		// Waits until the list comes back holding the score under the new name.
		settle(screen);

		assertFalse(dialog.isShowing());
		assertEquals("Ninja", pref.getString("name", null));
		assertEquals("Ninja", server.getEntry(PKG, 0, app.gPhoneID)[0]);
		assertEquals("1 Ninja 5;", rows(screen));
	}

	/**
	 * Overload for dialogs, since a Dialog is not an Activity.
	 */
	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	@Test
	public void serverDownShowsTheErrorAndKeepsTheSubmitFlag() {
		// Stopped before opening, so the screen's requests get no answer and it shows the
		// connection error.
		server.stop();
		RankingActivity screen = open(new Intent(app, RankingActivity.class));

		assertEquals(screen.getString(R.string.connerror), text(screen, R.id.tvSelfInfo));
		// The submit flag is neither written to preferences nor cleared in the app, so the pending
		// submit is kept.
		assertFalse(pref.contains("submit_digit"));
		assertTrue(app.gNeedSubmit_digit);
		assertEquals("", rows(screen));
	}

	@Test
	public void nameDialogSavesTheNameAndOpensTheRankingsWhichSendTheNewName() {
		// With the flag off, the screen does not submit on its own; the test expects the
		// change-name extra to send the new name.
		pref.edit().putBoolean("submit_digit", false).commit();
		server.putScore(PKG, 0, app.gPhoneID, app.gGameName, 50);
		// A plain Activity hosts the dialog that the app's alertDialog builds.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();

		// CK_FLAG_NOTIP with 0 and null opens the name dialog, prefilled with the current game
		// name.
		app.alertDialog(from, PainterNinjaApp.CK_FLAG_NOTIP, 0, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.dlg_et_name);
		assertEquals(app.gGameName, name.getText().toString());
		// Cancelling closes the dialog and starts no activity.
		click(dialog, R.id.btnNegative);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());

		app.alertDialog(from, PainterNinjaApp.CK_FLAG_NOTIP, 0, null);
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dlg_et_name)).setText("Hero");
		click(dialog, R.id.btnPositive);

		assertEquals("Hero", pref.getString("name", null));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(RankingActivity.class.getName(), intent.getComponent().getClassName());
		// Game tag 0 is the same board index used in putScore and getEntry.
		assertEquals(0, intent.getIntExtra(PainterNinjaApp.INTENT_GAME_TAG, -1));
		assertTrue(intent.getBooleanExtra(PainterNinjaApp.INTENT_CHANGE_NAME, false));
		RankingActivity screen = open(intent);
		// The stored score 50 is kept while the name changes to Hero.
		assertArrayEquals(new String[] { "Hero", "50" }, server.getEntry(PKG, 0, app.gPhoneID));
		assertEquals("1 Hero 50;", rows(screen));
	}
}
