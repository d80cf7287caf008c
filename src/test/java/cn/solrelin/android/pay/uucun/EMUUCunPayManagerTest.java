/*
 * Pays through EMUUCunPayManager directly and through EMUUCunPayDialog, with UUPay's set answer
 * deciding each result. tearDown sets that answer back to failed.
 */
package cn.solrelin.android.pay.uucun;

import static cn.solrelin.android.pay.PayHelper.idle;
import static cn.solrelin.android.pay.PayHelper.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.solrelin.android.pay.PayHelper;

import com.uucun.pay.UUPay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMUUCunPayManagerTest {
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		UUPay.setResult(UUPay.RESULT_FAILED);
	}

	@Test
	public void payMapsEachAnswerAndReportsIt() {
		// Success gives 1, failed 0 and cancel 2, each after idling.
		for (int result : new int[] { UUPay.RESULT_SUCCESS, UUPay.RESULT_FAILED, UUPay.RESULT_CANCEL }) {
			UUPay.setResult(result);
			EMUUCunPayManager.pay(act, 6, 900, 1, "secret", "pass01", results::add);
			idle();
		}

		assertEquals(List.of(1, 0, 2), results);
		// The path holds count 6, then price 900 twice.
		assertTrue(reports(act).contains("/1007/uucun_painter_ninja/uucun_channel/6/900/900/1/"));
	}

	@Test
	public void dialogYesPays() {
		UUPay.setResult(UUPay.RESULT_SUCCESS);
		EMUUCunPayDialog dialog = new EMUUCunPayDialog(act, 6, 900, 1, "secret", "pass01", 0, "10 uses",
				results::add);
		dialog.show();
		// button1 is Yes: it closes the dialog and, after idling, pays once with code 1.
		dialog.findViewById(android.R.id.button1).performClick();
		idle();

		assertFalse(dialog.isShowing());
		assertEquals(List.of(1), results);
	}
}
