/*
 * Feeds SkyPayServer answers to EMSkyPayManager.pay and checks the result code and report for
 * each. tearDown sets the answer back to failed with code 1.
 */
package cn.solrelin.android.pay.sky;

import static cn.solrelin.android.pay.PayHelper.idle;
import static cn.solrelin.android.pay.PayHelper.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.solrelin.android.pay.PayHelper;

import com.skymobi.pay.sdk.SkyPayServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMSkyPayManagerTest {
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		SkyPayServer.setResult(SkyPayServer.PAY_STATUS_FAILED, 1);
	}

	/**
	 * Sets the answer, pays 7 items for 300, and idles so the handler delivers the result.
	 */
	private void pay(int payStatus, int errorCode) {
		SkyPayServer.setResult(payStatus, errorCode);
		EMSkyPayManager.pay(act, 7, 300, "time", results::add);
		idle();
	}

	@Test
	public void handlerAnswersMapAsRead() {
		pay(SkyPayServer.PAY_STATUS_PAID, 0);
		pay(SkyPayServer.PAY_STATUS_FAILED, 57);
		// Status 0 is neither PAID nor FAILED; it gives 3 like a failure, and its report records a
		// null pay status.
		pay(0, 0);

		// PAID gives 1, FAILED with error 57 gives 3, and status 0 gives 3.
		assertEquals(List.of(1, 3, 3), results);
		String reports = reports(act);
		assertTrue(reports, reports.matches("(?s).*/1008/7000001/8000001/7/300/300/1/[^/]+/1/.*"));
		// After five unchecked segments the failure report ends with the URL-encoded text
		// errorCode = 57, then 3003.
		assertTrue(reports, reports.matches("(?s).*/1008/7000001/8000001/7/300/300/1/[^/]+/3/[^/]+/[^/]+/[^/]+/[^/]+/[^/]+/errorCode\\+%3D\\+57/3003\n.*"));
		assertTrue(reports, reports.contains("/pay_status+%3D%3D+null/3003"));
	}
}
