/*
 * Checks the code EMUnicomManager.pay gives for each MultiModePay answer. It also checks that the
 * dialog is closed afterwards and that a report is stored. tearDown sets the answer back to
 * failed.
 */
package cn.solrelin.android.pay.unicom;

import static cn.solrelin.android.pay.PayHelper.idle;
import static cn.solrelin.android.pay.PayHelper.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.solrelin.android.pay.PayHelper;

import com.multimode_billing_sms.ui.MultiModePay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMUnicomManagerTest {
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		MultiModePay.setResult(MultiModePay.RESULT_FAILED);
	}

	@Test
	public void smsResultsMapToPaidFailedAndCancelled() {
		// Answers 1, 3, 2 and 4 give 1, 1, 0 and 2, so answers 1 and 3 both count as paid.
		for (int result : new int[] { 1, 3, 2, 4 }) {
			MultiModePay.setResult(result);
			EMUnicomManager.pay(act, 4, 100, "u01", "time", "unicom", results::add);
			idle();
		}

		assertEquals(List.of(1, 1, 0, 2), results);
		// The latest dialog is no longer showing after the last payment.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The path holds count 4, then price 100 twice.
		assertTrue(reports(act).contains("/1004/9000001/9100001/4/100/100/1/"));
	}
}
