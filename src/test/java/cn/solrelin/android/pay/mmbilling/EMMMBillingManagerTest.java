/*
 * Checks EMMMBillingManager, a singleton whose bInit flag outlives each test. setUp clears that
 * flag and tearDown sets SMSPurchase back to unpaid. Payments are idled so their results arrive,
 * and the SIM operator decides whether init goes ahead.
 */
package cn.solrelin.android.pay.mmbilling;

import static cn.solrelin.android.pay.PayHelper.idle;
import static cn.solrelin.android.pay.PayHelper.reports;
import static cn.solrelin.android.pay.PayHelper.setOperator;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.solrelin.android.pay.PayHelper;

import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMMMBillingManagerTest {
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@Before
	public void setUp() {
		// Without this the singleton would stay initialised from an earlier test, and the first
		// pay would skip init.
		EMMMBillingManager.getInstance().bInit = false;
	}

	@After
	public void tearDown() {
		SMSPurchase.setPaid(false);
	}

	@Test
	public void payBeforeInitInitialisesThenOrdersAndStoresEachResult() {
		// bInit is false here, so this pay initialises before ordering; unpaid it gives 0, and the
		// next, paid, gives 1.
		EMMMBillingManager.getInstance().pay(act, 1, 200, "30000000000001", results::add);
		idle();
		assertTrue(EMMMBillingManager.getInstance().bInit);
		SMSPurchase.setPaid(true);
		EMMMBillingManager.getInstance().pay(act, 2, 400, "30000000000002", results::add);
		idle();

		assertEquals(List.of(0, 1), results);
		String reports = reports(act);
		// Each path holds the count and the price twice, one unchecked segment, then the result: 0
		// for the first order and 1 for the second.
		assertTrue(reports, reports.matches("(?s).*/1003/mm_painter_ninja/0000000001/1/200/200/1/[^/]+/0/.*"));
		assertTrue(reports, reports.matches("(?s).*/1003/mm_painter_ninja/0000000001/2/400/400/1/[^/]+/1/.*"));
	}

	@Test
	public void initSkipsUnicomAndTelecomSims() {
		// Operator 46003 leaves bInit false; 46000 sets it.
		setOperator(act, "46003");
		EMMMBillingManager.getInstance().init(act);
		idle();
		assertFalse(EMMMBillingManager.getInstance().bInit);

		setOperator(act, "46000");
		EMMMBillingManager.getInstance().init(act);
		idle();
		assertTrue(EMMMBillingManager.getInstance().bInit);
	}
}
