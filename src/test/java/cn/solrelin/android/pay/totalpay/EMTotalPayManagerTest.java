/*
 * Runs EMTotalPayManager through init, three payments, pause, resume and destroy. It checks the
 * codes, the stored report and the log lines written under the tinybee tag.
 * TotalPayManager.setResult picks each answer, and tearDown sets it back to fail.
 */
package cn.solrelin.android.pay.totalpay;

import static cn.solrelin.android.pay.PayHelper.idle;
import static cn.solrelin.android.pay.PayHelper.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.solrelin.android.pay.PayHelper;

import java.util.ArrayList;
import java.util.List;

import me.gall.totalpay.android.TotalPayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMTotalPayManagerTest {
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		TotalPayManager.setResult(TotalPayManager.RESULT_FAIL);
	}

	@Test
	public void lifeCycleAndPaymentsReachTheSdkAndLogger() {
		EMTotalPayManager.init(act);
		for (int result : new int[] { TotalPayManager.RESULT_COMPLETE, TotalPayManager.RESULT_FAIL,
				TotalPayManager.RESULT_CANCEL }) {
			// Complete gives 1, fail 0, cancel 2, each delivered after idling.
			TotalPayManager.setResult(result);
			EMTotalPayManager.pay(act, 2, 500, "help", "10 uses", "item", results::add);
			idle();
		}
		EMTotalPayManager.onPause(act);
		EMTotalPayManager.onResume(act);
		EMTotalPayManager.onDestroy(act);
		// A pay after onDestroy adds nothing to results, so the list stays at three codes.
		EMTotalPayManager.pay(act, 2, 500, "help", "10 uses", "item", results::add);
		idle();

		assertEquals(List.of(1, 0, 2), results);
		assertTrue(reports(act).contains("/1000/2001/tp_painter_ninja/2/500/500/1/"));
		String log = "";
		// Log messages are joined one per line so that the regex can check their order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tinybee")) {
			log += item.msg + "\n";
		}
		// Launch, pause, resume and finish must be the first four lines in that order; anything
		// may follow.
		assertTrue(log, log.matches("(?s)tp_painter_ninja [^\n]* event Launch\n[^\n]* pause [^\n]*\n[^\n]* resume [^\n]*\n[^\n]* finish\n.*"));
	}
}
