// Stand-in for the China Telecom EGame SMS billing SDK (cn.game189.sms.SMS). checkFee returns true when a
// one-time fee is already paid (kept in the app's preferences); otherwise it bills, sending no SMS, and
// answers later on the main looper: smsFail unless a test calls setResult(RESULT_OK) (paid) or RESULT_CANCEL.
package cn.game189.sms;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class SMS {
	public static final int RESULT_OK = 0;
	public static final int RESULT_FAIL = 1;
	public static final int RESULT_CANCEL = 2;

	private static final String PREFS = "game189_sms_fees";
	private static int result = RESULT_FAIL;

	/** Tests only: the answer of the next billings. */
	public static void setResult(int resultCode) {
		result = resultCode;
	}

	public static boolean checkFee(final String feeName, Activity act, final SMSListener listener,
			String feeCode, String tip, String okInfo, final boolean isRepeat) {
		final SharedPreferences fees = act.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
		if (!isRepeat && fees.getBoolean(feeName, false)) {
			return true;
		}
		final int code = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (code == RESULT_OK) {
					if (!isRepeat) {
						fees.edit().putBoolean(feeName, true).commit();
					}
					listener.smsOK(feeName);
				} else if (code == RESULT_CANCEL) {
					listener.smsCancel(feeName, code);
				} else {
					listener.smsFail(feeName, code);
				}
			}
		});
		return false;
	}
}
