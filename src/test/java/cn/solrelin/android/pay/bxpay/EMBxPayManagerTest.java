/*
 * Drives EMBxPayManager.pay on a host activity and either confirms or closes the dialog it shows.
 * It then checks the code that reaches the callback and the report stored for the payment.
 * BXPay.setResult picks the answer the next payment gets, so tearDown sets it back to fail for the
 * next test.
 */
package cn.solrelin.android.pay.bxpay;

import static cn.solrelin.android.pay.PayHelper.click;
import static cn.solrelin.android.pay.PayHelper.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import cn.solrelin.android.pay.PayHelper;

import com.bx.pay.BXPay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EMBxPayManagerTest {
	/**
	 * A SohuActivity, built and set up by PayHelper, hosts every pay call; results collects the
	 * callback codes in the order they arrive.
	 */
	private final Activity act = PayHelper.activity();
	private final List<Integer> results = new ArrayList<Integer>();

	@After
	public void tearDown() {
		BXPay.setResult("fail");
	}

	@Test
	public void eachResultMapsToItsCodeAndIsReported() {
		// Each answer needs its own pay call and a confirm click, because click runs what the
		// button posts and the payment starts only then.
		for (String result : new String[] { "success", "pass", "fail", "error", "cancel" }) {
			BXPay.setResult(result);
			EMBxPayManager.pay(act, 5, 800, "bx01", results::add);
			click(DialogInterface.BUTTON_POSITIVE);
		}

		// Codes in answer order: success 1, pass 4, fail 0, error 3, cancel 2.
		assertEquals(List.of(1, 4, 0, 3, 2), results);
		// The path holds count 5, then price 800 twice; any one of the five stored reports can
		// match.
		assertTrue(reports(act).contains("/1001/wii_painter_ninja/3001/5/800/800/1/"));
	}

	@Test
	public void closeButtonFromMetaDataCancels() {
		EMBxPayManager.pay(act, 5, 800, "bx01", results::add);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is visible, and clicking it gives code 2 without a payment.
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		click(DialogInterface.BUTTON_NEGATIVE);

		assertEquals(List.of(2), results);
	}
}
