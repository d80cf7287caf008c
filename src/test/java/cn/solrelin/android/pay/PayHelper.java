package cn.solrelin.android.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.sohu.SohuActivity;
import cn.solrelin.android.pay.util.PreferUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the pay library tests: the host activity, the main looper, the SIM and the stored reports. */
public class PayHelper {
	/**
	 * setup() takes the activity through create, start and resume, so it can host the dialogs the
	 * tests click.
	 */
	public static SohuActivity activity() {
		return Robolectric.buildActivity(SohuActivity.class).setup().get();
	}

	/**
	 * Runs the tasks that are due on the main looper. Tests call it before they read results
	 * handed back through the looper.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The string is what getSimOperator returns from then on: the mobile country code and network
	 * code as one string.
	 */
	public static void setOperator(Context context, String operator) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** Every stored pay report URL, one a line. */
	public static String reports(Context context) {
		// The result is empty when nothing is stored, which is how a test checks that no report
		// was made.
		StringBuilder sb = new StringBuilder();
		for (String key : PreferUtil.getAllKey(context)) {
			sb.append(PreferUtil.getValue(context, key)).append('\n');
		}
		return sb.toString();
	}

	/** Clicks a button of the dialog shown last and runs what it posts. */
	public static void click(int whichButton) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(whichButton).performClick();
		idle();
	}
}
