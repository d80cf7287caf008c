/*
 * Checks how EMPayManager picks a payment route: by the company saved in PreferUtil, by a channel
 * server's answer, and by the SIM operator. Each call's code goes into results, and each route
 * stores a report whose path begins with its company number, so the tests assert on both. tearDown
 * calls EMTotalPayManager.onDestroy because several tests init that route.
 */
package cn.solrelin.android.pay.common;

import static cn.solrelin.android.pay.PayHelper.click;
import static cn.solrelin.android.pay.PayHelper.idle;
import static cn.solrelin.android.pay.PayHelper.reports;
import static cn.solrelin.android.pay.PayHelper.setOperator;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import cn.solrelin.android.pay.PayHelper;
import cn.solrelin.android.pay.totalpay.EMTotalPayManager;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayDialog;
import cn.solrelin.android.pay.util.PreferUtil;
import cn.solrelin.game.mm.chicken.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vendor.server.VendorServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMPayManagerTest {
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		// Runs after every test, including those that never init the 1000 route.
		EMTotalPayManager.onDestroy(act);
	}

	/**
	 * Pays 1 item for 200 with fixed texts; with showDialog false no dialog comes back.
	 */
	private PayDialog payCommon(boolean showDialog) {
		return EMPayManager.payCommon(act, 1, 200, "bx01", R.drawable.time_guoguan, "20 s", "time", "msg", "type",
				showDialog, results::add);
	}

	/**
	 * Same amounts as payCommon; with showDialog true the returned PayDialog is already showing.
	 */
	private PayDialog paySkyOrTotalPay(boolean showDialog) {
		return EMPayManager.paySkyOrTotalPay(act, 1, 200, "time", "time", "msg", "type", R.drawable.time_guoguan,
				"20 s", showDialog, results::add);
	}

	@Test
	public void routesByCurrentCompanyDefaultingToTheMetaData() {
		// With nothing saved the current company reads 1003; for it payCommon returns no dialog
		// and, even after idling, nothing reaches the callback.
		assertEquals(1003, PreferUtil.getCurCompany(act));
		assertNull(payCommon(false));
		idle();
		assertTrue(results.isEmpty());

		// Each block saves a company and pays once, so the four codes follow this order: 1001 via
		// a confirmed dialog, 1008, 1007, then 1000.
		PreferUtil.saveCurCompany(act, 1001);
		payCommon(true);
		click(DialogInterface.BUTTON_POSITIVE);
		PreferUtil.saveCurCompany(act, 1008);
		paySkyOrTotalPay(false);
		idle();
		PreferUtil.saveCurCompany(act, 1007);
		EMPayManager.payUUcunOrTotalpay(act, 1, 200, 1, "secret", "pass01", "time", "msg", "type", 0, "20 s", false,
				results::add);
		idle();
		PreferUtil.saveCurCompany(act, 1000);
		// EMTotalPayManager.init runs before the 1000 payment, as it does in
		// EMTotalPayManagerTest.
		EMTotalPayManager.init(act);
		payCommon(false);
		idle();

		// The default answers of the four routes give 0, 3, 0 and 0.
		assertEquals(List.of(0, 3, 0, 0), results);
		String reports = reports(act);
		// Each route is searched anywhere in the joined reports, so report order does not matter.
		for (String route : new String[] { "/1001/wii_painter_ninja/", "/1008/7000001/", "/1007/uucun_painter_ninja/",
				"/1000/2001/tp_painter_ninja/" }) {
			assertTrue(route + " in " + reports, reports.contains(route));
		}
	}

	@Test
	public void dialogNoCancelsAndYesPays() {
		PreferUtil.saveCurCompany(act, 1008);
		PayDialog dialog = paySkyOrTotalPay(true);
		assertTrue(dialog.isShowing());
		// button2 is No: it closes the dialog, gives 2 and stores no report.
		dialog.findViewById(android.R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of(2), results);
		assertEquals("", reports(act));

		dialog = paySkyOrTotalPay(true);
		// button1 is Yes: the payment runs only after idling, giving 3 and a report under 1008.
		dialog.findViewById(android.R.id.button1).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(List.of(2, 3), results);
		assertTrue(reports(act).contains("/1008/7000001/"));
	}

	@Test
	public void chooseSavesTheChannelServersAnswer() throws Exception {
		VendorServer server = new VendorServer();
		try {
			// With flag 1 and company 1000 the server answers 1000. choose asks in the background,
			// so the loop polls up to 100 × 50 ms until the saved value leaves 1003.
			server.setChannel(act.getPackageName(), 1, 1000);
			server.start();
			EMPayManager.choose(act);
			for (int i = 0; i < 100 && PreferUtil.getCurCompany(act) == 1003; i++) {
				Thread.sleep(50);
			}
			assertEquals(1000, PreferUtil.getCurCompany(act));

			// connecChoose answers within the call here. Flag 1 with 1008 leaves the saved 1000
			// unchanged, while flag 0 brings the saved company back to 1003.
			server.setChannel(act.getPackageName(), 1, 1008);
			CommonFunc.connecChoose(act);
			assertEquals(1000, PreferUtil.getCurCompany(act));
			server.setChannel(act.getPackageName(), 0, 1001);
			CommonFunc.connecChoose(act);
			assertEquals(1003, PreferUtil.getCurCompany(act));

			// With the server stopped, connecChoose leaves the saved 1001 as it is.
			PreferUtil.saveCurCompany(act, 1001);
			server.stop();
			CommonFunc.connecChoose(act);
			assertEquals(1001, PreferUtil.getCurCompany(act));
		} finally {
			// Stops the server in finally too, so its port is let go when an assertion fails
			// first.
			server.stop();
		}
	}

	@Test
	public void routesBySimOperator() {
		EMTotalPayManager.init(act);
		// Under 46001 payAutoOperators shows a dialog, which is confirmed. Across both operators
		// the four routes expected in the reports are those that the other tests show for BX,
		// Unicom, MM and TotalPay.
		setOperator(act, "46001");
		EMPayManager.payAutoOperators(act, 1, 200, "bx01", "mm01", 0, "20 s", false, results::add);
		click(DialogInterface.BUTTON_POSITIVE);
		EMPayManager.payAutoUnicomOrTotalPay(act, 1, 200, "u01", "time", "unicom", "time", "msg", "type", 0, "20 s",
				false, results::add);
		setOperator(act, "46000");
		EMPayManager.payAutoOperators(act, 1, 200, "bx01", "mm01", 0, "20 s", false, results::add);
		EMPayManager.payAutoUnicomOrTotalPay(act, 1, 200, "u01", "time", "unicom", "time", "msg", "type", 0, "20 s",
				false, results::add);
		idle();

		// All four payments give 0 under the default answers.
		assertEquals(List.of(0, 0, 0, 0), results);
		String reports = reports(act);
		for (String route : new String[] { "/1001/wii_painter_ninja/", "/1004/9000001/9100001/",
				"/1003/mm_painter_ninja/", "/1000/2001/tp_painter_ninja/" }) {
			assertTrue(route + " in " + reports, reports.contains(route));
		}
	}
}
