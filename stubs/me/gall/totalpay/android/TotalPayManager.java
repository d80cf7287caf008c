// Stand-in for the TotalPay billing SDK (me.gall.totalpay.android.TotalPayManager). Sends no SMS: a payment
// answers onTotalPayFail later on the main looper unless a test calls setResult(RESULT_COMPLETE) (paid) or
// RESULT_CANCEL. Paying before init or after destroy throws UnavailablePaymentsException.
package me.gall.totalpay.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import me.gall.totalpay.android.logger.TotalPayWithTinybeeListener;

public class TotalPayManager {
	public static final int RESULT_COMPLETE = 1;
	public static final int RESULT_FAIL = 0;
	public static final int RESULT_CANCEL = 2;

	private static final String TAG = "TotalPay";
	private static int result = RESULT_FAIL;
	private static boolean initialized;
	private static boolean blacklist = true;

	/** Tests only: the answer of the next payments. */
	public static void setResult(int payResult) {
		result = payResult;
	}

	public static void disableBlacklist(Context context) {
		blacklist = false;
	}

	public static void init(Context context) {
		initialized = true;
		Log.i(TAG, "init " + context.getPackageName() + (blacklist ? "" : " blacklist off"));
	}

	public static void pay(int price, String product, String type, String message,
			final TotalPayWithTinybeeListener listener) throws UnavailablePaymentsException {
		if (!initialized) {
			throw new UnavailablePaymentsException("TotalPay is not initialised");
		}
		Log.i(TAG, "pay " + price + " " + product + " (" + type + "): " + message);
		final int code = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (code == RESULT_COMPLETE) {
					listener.onTotalPayComplete();
				} else if (code == RESULT_CANCEL) {
					listener.onTotalPayCancel();
				} else {
					listener.onTotalPayFail();
				}
			}
		});
	}

	public static void destroy() {
		initialized = false;
		Log.i(TAG, "destroy");
	}
}
