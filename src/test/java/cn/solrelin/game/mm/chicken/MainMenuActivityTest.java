/*
 * Exercises MainMenuActivity's settings panel, music switch, help dialog, navigation buttons and
 * exit prompt. Menus are built through menu(), which records each controller so that tearDown can
 * take it to destroy. Clicks go through click(), which runs the main looper for about three 16 ms
 * frames so that handler messages held by the menu's animations are delivered. The music choice is
 * checked both in the application's gMusicOn field and in the "music" entry of the ninja.scr
 * preferences.
 */
package cn.solrelin.game.mm.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainMenuActivityTest {
	/**
	 * Holds every controller built by menu(), in creation order, so that tearDown can destroy each
	 * one.
	 */
	private final List<ActivityController<MainMenuActivity>> menus = new ArrayList<>();
	private PainterNinjaApp app;

	@Before
	public void setUp() {
		Host.prepare();
		app = (PainterNinjaApp) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// stops the blink thread of every menu
		for (ActivityController<MainMenuActivity> menu : menus) {
			menu.pause().stop().destroy();
		}
	}

	private MainMenuActivity menu() {
		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
		menus.add(controller);
		return controller.get();
	}

	/** Clicks, then lets the menu's handler run: its running animations hold messages until the next frame. */
	private static void click(MainMenuActivity menu, int id) {
		menu.findViewById(id).performClick();
		// 50 ms covers three display frames at the 16 ms frame delay set by Host.prepare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private boolean savedMusic() {
		// The default is true, so a missing entry reads as music on.
		return app.getSharedPreferences("ninja.scr", Context.MODE_PRIVATE).getBoolean("music", true);
	}

	@Test
	public void settingsShowsMusicAndHelp_musicChoiceIsSavedAndKept_helpShowsItsTexts() {
		MainMenuActivity menu = menu();
		View music = menu.findViewById(R.id.btn_music);
		View help = menu.findViewById(R.id.btn_Help);
		// The music and help buttons start hidden, and each tap on btn_Shezhi shows or hides both
		// together.
		assertEquals(View.GONE, music.getVisibility());
		click(menu, R.id.btn_Shezhi);
		assertEquals(View.VISIBLE, music.getVisibility());
		assertEquals(View.VISIBLE, help.getVisibility());
		click(menu, R.id.btn_Shezhi);
		assertEquals(View.GONE, help.getVisibility());

		click(menu, R.id.btn_Shezhi);
		// Switching music off also closes the panel, as the GONE check below shows.
		click(menu, R.id.btn_music);
		assertFalse(app.gMusicOn);
		assertFalse(savedMusic());
		assertEquals(View.GONE, music.getVisibility());
		// A second menu reads the saved off state and shows the music-off background.
		MainMenuActivity again = menu();
		assertFalse(app.gMusicOn);
		assertEquals(R.drawable.bg_btn_music_off, backgroundOf(again.findViewById(R.id.btn_music)));
		click(again, R.id.btn_Shezhi);
		click(again, R.id.btn_music);
		assertTrue(app.gMusicOn && savedMusic());

		click(again, R.id.btn_Shezhi);
		click(again, R.id.btn_Help);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String[] texts = app.getResources().getStringArray(R.array.helpContent);
		// The help text is the first three entries of helpContent joined by blank lines.
		assertEquals(texts[0] + "\n\n" + texts[1] + "\n\n" + texts[2],
				((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
		dialog.findViewById(R.id.btn_Close).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void buttonsOpenScenesRankingsAndMoreGames() {
		MainMenuActivity menu = menu();
		click(menu, R.id.btn_menu_credits);
		assertEquals(RankingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, R.id.btn_menu_help);
		// Each getNextStartedActivity call takes one intent off the queue, so every check sees
		// only the intent from the click just before it.
		assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
		click(menu, R.id.mainmenu_start_game);
		assertEquals(FrameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	private static AlertDialog menuExitPrompt() {
		// The list may still hold earlier prompts that were dismissed, so only a dialog that is
		// showing and has this exact message counts. The first match is returned.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& "您确定退出吗？".equals(((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString())) {
				return (AlertDialog) dialog;
			}
		}
		throw new AssertionError("no exit prompt showing");
	}

	@Test
	public void exitButtonAndBackKeyAskFirst_noKeepsTheMenu_andTheNextMenuTakesTheMusicFlagFromTheSdk() {
		MainMenuActivity menu = menu();
		click(menu, R.id.btn_Exit);
		menuExitPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button leaves the menu running.
		assertFalse(menu.isFinishing());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog prompt = menuExitPrompt();
		assertFalse(menu.isFinishing());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The looper runs before the check, so anything the positive button posts is delivered
		// first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertTrue(menu.isFinishing());

		// after an exit request the menu reads the music flag of the cmgame SDK (on) again
		app.gMusicOn = false;
		// The saved flag is forced off first, so the true values after the next menu() can only
		// come from that menu.
		app.saveMusic();
		menu();
		assertTrue(app.gMusicOn && savedMusic());
	}
}
