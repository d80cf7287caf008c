/*
 * Tests EMSohuPayManager and SohuActivity, with GameInterface's set result deciding the next
 * billing answer. The tests cover payment codes and reports, the music flag, the more-games intent
 * and the exit confirmation on Back. tearDown sets the billing answer back to failed.
 */
package cn.solrelin.android.pay.sohu;

import static cn.solrelin.android.pay.PayHelper.click;
import static cn.solrelin.android.pay.PayHelper.idle;
import static cn.solrelin.android.pay.PayHelper.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.android.pay.PayHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMSohuPayManagerTest {
	private final SohuActivity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		GameInterface.setResult(GameInterface.BILLING_FAILED);
	}

	@Test
	public void payMapsEachBillingAnswerAndReportsIt() {
		// The three pays give 0, 1 and 2: the answer already in force, then success, then cancel.
		EMSohuPayManager.pay(act, 3, 600, "001", false, results::add);
		idle();
		GameInterface.setResult(GameInterface.BILLING_SUCCESS);
		EMSohuPayManager.pay(act, 3, 600, "001", false, results::add);
		idle();
		GameInterface.setResult(GameInterface.BILLING_CANCELLED);
		EMSohuPayManager.pay(act, 3, 600, "001", false, results::add);
		idle();

		assertEquals(List.of(0, 1, 2), results);
		// The path holds count 3 and then price 600 twice.
		assertTrue(reports(act).contains("/1006/cmgame_painter_ninja/cmgame_channel/3/600/600/1/"));
	}

	@Test
	public void musicFlagAndMoreGamesComeFromTheSdk() {
		// The music flag reads on, straight from the SDK.
		assertTrue(EMSohuPayManager.isMusicOn());
		EMSohuPayManager.moreGame(act);
		// moreGame starts an ACTION_VIEW activity, read back from the activity's shadow.
		Intent more = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
	}

	@Test
	public void backKeyAsksTheSdkAndTellsTheListener() {
		final List<String> heard = new ArrayList<String>();
		// The listener records which way each exit dialog was closed.
		act.setOnActivityExitListener(new OnActivityExitListener() {
			public void onConfirmExit() {
				heard.add("confirm");
			}

			public void onCancelExit() {
				heard.add("cancel");
			}
		});
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Negative cancels the exit and keeps the activity running; positive confirms and finishes
		// it.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(act.isFinishing());
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(DialogInterface.BUTTON_POSITIVE);

		assertEquals(List.of("cancel", "confirm"), heard);
		assertTrue(act.isFinishing());
	}
}
