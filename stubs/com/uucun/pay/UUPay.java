// Stand-in for the UUCun SMS billing SDK (com.uucun.pay.UUPay), with the calls EMUUCunPayManager makes. Sends
// no SMS: a payment answers RESULT_FAILED later on the main looper unless a test calls
// setResult(RESULT_SUCCESS) (paid) or RESULT_CANCEL; a payment without app key, secret key or pass id fails.
package com.uucun.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UUPay {
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAILED = 1;
	public static final int RESULT_CANCEL = 2;

	private static int result = RESULT_FAILED;

	public interface PayCallback {
		void onPayResult(int resultCode, String message);
	}

	/** Tests only: the answer of the next payments. */
	public static void setResult(int payResult) {
		result = payResult;
	}

	public static void pay(Context context, String appKey, String channelId, int feeType, int price,
			String secretKey, String passId, final PayCallback callback) {
		final int code;
		final String message;
		if (appKey == null || secretKey == null || passId == null) {
			code = RESULT_FAILED;
			message = "missing app key, secret key or pass id";
		} else {
			code = result;
			message = "fee type " + feeType + ", " + price + " fen: " + (code == RESULT_SUCCESS ? "paid" : "not paid");
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onPayResult(code, message);
			}
		});
	}
}
