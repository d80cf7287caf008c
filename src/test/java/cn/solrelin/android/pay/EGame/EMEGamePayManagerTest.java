/*
 * Robolectric test that calls EMEGamePayManager.pay four times for the same fee name while setting
 * the SMS stub's result between calls. The listener's result codes are collected in results, and
 * the return value of each call is checked as well.
 */
package cn.solrelin.android.pay.EGame;

import static cn.solrelin.android.pay.PayHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.game189.sms.SMS;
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
public class EMEGamePayManagerTest {
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		// The stub's result is static, so it is reset after each test and later tests don't start
		// with the last result set here.
		SMS.setResult(SMS.RESULT_FAIL);
	}

	private boolean pay(String feeName, boolean isRepeat) {
		boolean passed = EMEGamePayManager.pay(act, feeName, "0211", "tip", "ok", 1, 200, isRepeat, results::add);
		idle();
		return passed;
	}

	@Test
	public void oneTimeFeeIsBilledOnceThenPassesWithFour() {
		// Only the fourth call, which comes after the call that got RESULT_OK, returns true.
		assertFalse(pay("scene", false));
		SMS.setResult(SMS.RESULT_CANCEL);
		assertFalse(pay("scene", false));
		SMS.setResult(SMS.RESULT_OK);
		assertFalse(pay("scene", false));
		assertTrue(pay("scene", false));

		// One code for each call, in order: the first three calls give 0, 2 and 1, and the fourth,
		// which returned true, gives 4.
		assertEquals(List.of(0, 2, 1, 4), results);
	}
}
