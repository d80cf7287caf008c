/*
 * Checks a level's whole course: winning, losing by sliding off or by the clock, the pause and
 * leave dialogs, and help and extra time with their MM payments. It also covers scene changes,
 * score totals, locale-independent loading, and sprite threads run directly. Results are read from
 * PainterNinjaApp fields and from the ninja.scr preferences. setUp sets SMSPurchase unpaid so that
 * every payment is refused until a test allows it, and tearDown stops any open Play and resets
 * that flag.
 */
package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.ninja.GameHandler;
import cn.solrelin.game.mm.chicken.ninja.NinjaSpriteThread;
import cn.solrelin.game.mm.chicken.sprite.BigstarSprite;
import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;
import cn.solrelin.game.mm.chicken.sprite.TileSquarePaintSprite;

import java.time.Duration;
import java.util.Locale;

import mm.sms.purchasesdk.SMSPurchase;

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

/** Playing a level: each test opens a level from LevelActivity and plays it through {@link Play}. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GameActivityTest {
	private PainterNinjaApp app;
	/**
	 * Set by each test and stopped in tearDown, so a failing test still stops its game.
	 */
	private Play play;

	@Before
	public void setUp() {
		Host.prepare();
		SMSPurchase.setPaid(false);
		app = (PainterNinjaApp) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		if (play != null) {
			play.stop();
		}
		SMSPurchase.setPaid(false);
	}

	/**
	 * Holds scores under frameNlevelM, the level type under frameNleveltypeM, scene totals under
	 * frameN, and the unlocked level and music flag under level and music.
	 */
	private SharedPreferences saved() {
		return app.getSharedPreferences("ninja.scr", Context.MODE_PRIVATE);
	}

	/**
	 * Waits until GameActivity swaps in a new GameCanvas, lets Play set up its surface, and
	 * returns the new canvas.
	 */
	private GameCanvas restarted(GameCanvas old) {
		play.until(() -> play.game.view != old);
		play.surface();
		return play.game.view;
	}

	@Test
	public void playingToTheExitSavesTheLevelAndOpensTheNext() {
		play = Play.open(0, 1);
		GameActivity game = play.game;
		// After win no tile is left waiting to be painted.
		play.win();
		assertTrue(game.view.willPaintTile.isEmpty());
		// The win saves a positive score, level type 3 and an unlocked level 2, and the dialog
		// shows the same score.
		int score = saved().getInt("frame0level1", 0);
		assertTrue(score > 0);
		assertEquals("score:" + score, game.levelcompleted_dialog_level_score.getText().toString());
		assertEquals(3, saved().getInt("frame0leveltype1", -1));
		assertEquals(2, saved().getInt("level", 1));

		// Replay keeps level 1 with its 240 s; Next after a second win moves to level 2, and the
		// label follows.
		game.btn_complded_replay.performClick();
		restarted(game.view);
		assertEquals(1, app.current_level);
		assertEquals(240, app.gametotal_time);
		play.win();
		game.btn_complded_next_level.performClick();
		restarted(game.view);
		assertEquals(2, app.current_level);
		assertEquals("LV:2", game.tv_level.getText().toString());
	}

	@Test
	public void slidingOffTheMapOrRunningOutOfTimeLoses() {
		play = Play.open(0, 1);
		GameActivity game = play.game;
		// This swipe path ends in a loss: the game-over image shows and the Next button is hidden.
		play.swipe("RDLD");
		play.until(() -> game.completed_dialog.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, game.iv_gameover.getVisibility());
		assertEquals(View.INVISIBLE, game.btn_complded_next_level.getVisibility());

		game.btn_complded_replay.performClick();
		restarted(game.view);
		assertEquals(240, app.gametotal_time);
		assertEquals(View.INVISIBLE, game.completed_dialog.getVisibility());
		// 241 s is one past the 240 s total, so the countdown runs out.
		play.advance(Duration.ofSeconds(241));
		play.until(() -> game.completed_dialog.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, game.iv_gameover.getVisibility());
		// Choose level starts LevelActivity for frame 0 and finishes the game.
		game.btn_complded_choose_level.performClick();
		play.idle();
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("frame", -1));
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseDialogContinuesRestartsTogglesMusicAndShowsHelp() {
		play = Play.open(0, 1);
		GameActivity game = play.game;
		play.advance(Duration.ofSeconds(3));
		int left = app.current_level_time;
		game.findViewById(R.id.btn_pause).performClick();
		play.idle();
		Dialog pause = ShadowDialog.getLatestDialog();
		assertTrue(pause.isShowing());
		// While the pause dialog shows, 5 s pass without the clock moving; after Continue, 2.5 s
		// take off 2 whole seconds.
		play.advance(Duration.ofSeconds(5));
		assertEquals(left, app.current_level_time);
		pause.findViewById(R.id.btn_continue).performClick();
		play.advance(Duration.ofMillis(2500));
		assertFalse(pause.isShowing());
		assertEquals(left - 2, app.current_level_time);

		game.findViewById(R.id.btn_pause).performClick();
		play.advance(Duration.ofSeconds(1));
		// The music button turns music off both in the app and in the saved music flag.
		pause.findViewById(R.id.btn_gamemusic).performClick();
		assertFalse(app.gMusicOn);
		assertFalse(saved().getBoolean("music", true));
		pause.findViewById(R.id.btn_gamehelp).performClick();
		play.idle();
		Dialog help = ShadowDialog.getLatestDialog();
		String text = ((TextView) help.findViewById(R.id.tvContent)).getText().toString();
		// Help shows text that starts with the first entry of helpContent, and its Close button
		// hides it.
		assertTrue(text.startsWith(game.getResources().getStringArray(R.array.helpContent)[0]));
		help.findViewById(R.id.btn_Close).performClick();
		assertFalse(help.isShowing());
		pause.findViewById(R.id.btn_pause_close).performClick();
		// The second pause held 1 s, and 1.5 s after closing take off one more second, left - 3 in
		// all, so time spent in the dialog is not counted.
		play.advance(Duration.ofMillis(1500));
		assertFalse(pause.isShowing());
		assertEquals(left - 3, app.current_level_time);

		game.findViewById(R.id.btn_pause).performClick();
		play.idle();
		GameCanvas old = game.view;
		// Restart from the pause dialog closes it, builds a new canvas and resets the time to 240.
		pause.findViewById(R.id.btn_gamerestart).performClick();
		play.idle();
		assertFalse(pause.isShowing());
		assertTrue(game.view != old);
		assertEquals(240, app.current_level_time);
	}

	@Test
	public void continueWithinTheSameSecondKeepsOneCountdown() {
		play = Play.open(0, 1);
		// After play.tick(), pausing and continuing within the same second must leave a single
		// countdown, so 10.5 s take off exactly 10.
		play.tick();
		int left = app.current_level_time;
		play.game.findViewById(R.id.btn_pause).performClick();
		play.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
		play.advance(Duration.ofMillis(10500));
		assertEquals(left - 10, app.current_level_time);
	}

	@Test
	public void helpVideoHasThreeFreeViewsThenTheMmPayment() {
		play = Play.open(0, 1);
		GameActivity game = play.game;
		View help = game.findViewById(R.id.game_help);
		TextView uses = game.findViewById(R.id.game_help_zi);
		// Three free views: the first starts WebViewActivity with url_help filled from 2 and
		// 1/1_1, and the label drops to 2.
		assertEquals("3", uses.getText().toString());
		help.performClick();
		Intent web = shadowOf(game).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(game.getString(R.string.url_help, "2", "1/1_1"), web.getStringExtra("url"));
		assertEquals("2", uses.getText().toString());
		help.performClick();
		help.performClick();
		// The started intents are cleared so that the unpaid fourth click can be seen to start
		// nothing.
		shadowOf(game).clearNextStartedActivities();
		assertEquals(0, app.getVidoPay());

		// Unpaid, the fourth click opens nothing and buys nothing; paid, it buys 10 uses, which
		// the label shows.
		help.performClick();
		play.idle();
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(0, app.getVidoPay());
		SMSPurchase.setPaid(true);
		help.performClick();
		play.idle();
		assertEquals(10, app.getVidoPay());
		assertEquals("10", uses.getText().toString());
	}

	@Test
	public void extraTimeAddsTwentySecondsThreeTimesThenTheMmPayment() {
		play = Play.open(0, 1);
		GameActivity game = play.game;
		View more = game.findViewById(R.id.game_time);
		TextView uses = game.findViewById(R.id.game_time_zi);
		play.tick();
		int left = app.current_level_time;
		// Each free use adds 20 s; after three the time is left + 60 and no time payment has been
		// made.
		more.performClick();
		play.idle();
		assertEquals(left + 20, app.current_level_time);
		assertEquals("2", uses.getText().toString());
		more.performClick();
		more.performClick();
		play.idle();
		assertEquals(left + 60, app.current_level_time);
		assertEquals(0, app.getTimePay());

		// Further clicks go to the MM payment. Unpaid gives nothing, and paid gives 10 uses but no
		// time, so the clock stays at left + 60.
		more.performClick();
		play.idle();
		assertEquals(0, app.getTimePay());
		SMSPurchase.setPaid(true);
		more.performClick();
		play.idle();
		assertEquals(10, app.getTimePay());
		assertEquals("10", uses.getText().toString());
		assertEquals(left + 60, app.current_level_time);
	}

	@Test
	public void continueAfterSceneOneLevelThreeNeedsTheScenePayment() {
		// gLevel 3 opens up to level 3. After a win there, Next needs the scene payment: unpaid,
		// the game stays on level 3 with the dialog shown.
		app.gLevel = 3;
		play = Play.open(0, 3);
		GameActivity game = play.game;
		play.win();
		game.btn_complded_next_level.performClick();
		play.idle();
		assertEquals(3, app.current_level);
		assertEquals(0, app.getSencePay());
		assertEquals(View.VISIBLE, game.completed_dialog.getVisibility());
		// Paid, Next moves to level 4 and records one scene payment.
		SMSPurchase.setPaid(true);
		game.btn_complded_next_level.performClick();
		restarted(game.view);
		assertEquals(4, app.current_level);
		assertEquals(1, app.getSencePay());

		// A new run, now unpaid, still passes from level 3 to level 4 on the payment recorded
		// before.
		SMSPurchase.setPaid(false);
		play.stop();
		play = Play.open(0, 3);
		play.win();
		play.game.btn_complded_next_level.performClick();
		restarted(play.game.view);
		assertEquals(4, app.current_level);
	}

	@Test
	public void backKeyAsksBeforeLeavingToLevelSelect() {
		play = Play.open(0, 1);
		GameActivity game = play.game;
		int left = app.current_level_time;
		// Back shows a leave dialog that holds the clock: 3 s pass with no change.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog leave = ShadowDialog.getLatestDialog();
		assertTrue(leave.isShowing());
		play.advance(Duration.ofSeconds(3));
		assertEquals(left, app.current_level_time);
		// No resumes play, and 2.5 s take 2 s.
		leave.findViewById(R.id.btn_no).performClick();
		play.advance(Duration.ofMillis(2500));
		assertFalse(leave.isShowing());
		assertEquals(left - 2, app.current_level_time);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().onBackPressed(); // leaving the dialog goes on, as no does
		play.advance(Duration.ofMillis(2500));
		assertEquals(left - 4, app.current_level_time);

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Yes starts LevelActivity for frame 0 and finishes the game.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("frame", -1));
		assertTrue(game.isFinishing());
	}

	@Test
	public void aLevelLeftMidwayLeavesNoScoreToTheNext() {
		play = Play.open(0, 1);
		// The RD swipes score 110 within the level.
		play.swipe("RD");
		assertEquals(110, app.current_level_scores);
		play.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		play.stop();
		play = Play.open(0, 1);
		// Reopening the level starts the score at 0, so a full win saves 260 and not 260 plus the
		// 110.
		assertEquals(0, app.current_level_scores);
		play.win();
		assertEquals(260, saved().getInt("frame0level1", 0)); // a first play's win, streaks included
	}

	@Test
	public void nextAfterSceneTwoLevelThirtyStartsSceneThreeWithItsTime() {
		// Level 30 is the last of scene two: Next moves to scene three (current_frame 2), level 1,
		// with 300 s.
		app.gFrame = 1;
		app.gLevel = 30;
		play = Play.open(1, 30);
		play.win();
		play.game.btn_complded_next_level.performClick();
		restarted(play.game.view);
		assertEquals(2, app.current_frame);
		assertEquals(1, app.current_level);
		assertEquals(300, app.gametotal_time);
	}

	@Test
	public void leavingWhileTheLevelStillLoadsClosesTheScreen() throws InterruptedException {
		Intent start = new Intent(app, GameActivity.class).putExtra("level", 1);
		// Only create runs before destroy, so the level is still loading when the screen is
		// destroyed.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, start).create();
		game.destroy();
		assertTrue(game.get().isDestroyed());
		// the load ends within this test, whose looper drops what it posts
		for (int i = 0; i < 3000 && !game.get().mHandler.hasMessages(GameActivity.MSG_REFRESH_UI); i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void aLocaleWithOtherDigitsStillLoadsTheLevel() {
		Locale locale = Locale.getDefault();
		// The Arabic locale writes other digits; the level must still load, with a ninja and with
		// 'u' at row 2, column 10 of a 17-wide map.
		Locale.setDefault(new Locale("ar"));
		try {
			play = Play.open(0, 1);
			assertNotNull(play.game.ninja[0]);
			assertEquals('u', play.game.view.arrMaps[2 * 17 + 10]);
		} finally {
			// Restores the default locale even if an assertion fails, so later tests parse as
			// before.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void paintMessagesInARowPaintEachTheirTile() {
		play = Play.open(0, 1);
		GameCanvas view = play.game.view;
		// Level 1 starts with four tiles to paint. One PAINTING_TILE message per tile, sent back
		// to back, must clear all four.
		assertEquals(4, view.willPaintTile.size());
		for (TileSquarePaintSprite tile : view.willPaintTile) {
			Message msg = view.mThread.gameHandler.obtainMessage(GameHandler.PAINTING_TILE);
			msg.getData().putInt("x", (int) tile.location_x);
			msg.getData().putInt("y", (int) tile.location_y);
			msg.sendToTarget();
		}
		play.until(() -> view.willPaintTile.isEmpty());
	}

	/** The engine's own jump thread and its two-argument star, which the level does not start. */
	@Test
	public void aSpriteThreadJumpStopsAtTheFirstBlockingTile_aStarTakesItsFacesFromTheLevel() {
		play = Play.open(0, 1);
		GameCanvas view = play.game.view;
		NinjaSprite ninja = view.ninja;
		// Each run is called directly, so it ends before the next line. The ninja ends at x 13,
		// then at y 4, and after being put back on the door its y stays 2.
		new NinjaSpriteThread(223, view, view.mThread).run(); // from the door (10, 2) past the red box to the block
		assertEquals(13, ninja.ilocation_x);
		new NinjaSpriteThread(221, view, view.mThread).run(); // over two red tiles to the block below
		assertEquals(4, ninja.ilocation_y);
		ninja.ilocation_x = 10;
		ninja.ilocation_y = 2;
		new NinjaSpriteThread(220, view, view.mThread).run(); // a block right above the door
		assertEquals(2, ninja.ilocation_y);

		BigstarSprite star = new BigstarSprite(view, view.mThread);
		// The two-argument star takes its face from the level's first bigstart image.
		star.setface();
		assertSame(play.game.bigstart[0], star.face);
	}

	@Test
	public void finishingSceneThreeLevelThirtyShowsTheCongratulation() {
		// Level 30 of scene three is the last: the win shows the congratulation, hides Next, and
		// still saves a positive score.
		app.gFrame = 2;
		app.gLevel = 30;
		play = Play.open(2, 30);
		play.win();
		assertEquals(View.VISIBLE, play.game.iv_congratulate.getVisibility());
		assertEquals(View.INVISIBLE, play.game.btn_complded_next_level.getVisibility());
		assertTrue(saved().getInt("frame2level30", 0) > 0);
	}

	@Test
	public void sceneTwoScoreCountsInTheSceneAndGameTotals() {
		// A scene-one total of 500 is stored first. Winning scene two level 1 saves that level's
		// score as the scene-two total, and opengamescore adds both.
		saved().edit().putInt("frame0", 500).commit();
		app.gFrame = 1;
		app.gLevel = 1;
		play = Play.open(1, 1);
		play.win();
		int score = saved().getInt("frame1level1", 0);
		assertTrue(score > 0);
		assertEquals(score, saved().getInt("frame1", 0));
		assertEquals(500 + score, app.opengamescore());
	}
}
