/*
 * Writes error and verbose messages to the Android log under one tag; v adds the package name of
 * context first.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.util.Log;

/**
 * 支付库日志
 */
public class PayLog {
	private static final String TAG = "EMPay";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void v(Context context, String msg) {
		Log.v(TAG, context.getPackageName() + ": " + msg);
	}
}
