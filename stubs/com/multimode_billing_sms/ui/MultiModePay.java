// Stand-in for the China Unicom SMS billing SDK (com.multimode_billing_sms.ui.MultiModePay). Sends no SMS:
// sms shows a progress dialog (on an Activity) and answers SmsResult(2, ...) (failed) later on the main
// looper, unless a test calls setResult(RESULT_PAID) (1, paid) or another code; with sending disabled it fails.
package com.multimode_billing_sms.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MultiModePay {
	public static final int RESULT_PAID = 1;
	public static final int RESULT_FAILED = 2;
	public static final int RESULT_PAID_BEFORE = 3;
	public static final int RESULT_CANCELLED = 4;

	private static MultiModePay instance;
	private static int result = RESULT_FAILED;

	private boolean enableSend;
	private ProgressDialog progress;

	public interface SMSCallBack {
		void SmsResult(int result, String desc);

		void ButtonCLick(int button);
	}

	public static MultiModePay getInstance() {
		if (instance == null) {
			instance = new MultiModePay();
		}
		return instance;
	}

	/** Tests only: the answer of the next payments. */
	public static void setResult(int payResult) {
		result = payResult;
	}

	public void setEnableSend(boolean enable) {
		enableSend = enable;
	}

	public void setSupportOtherPay(boolean support) {
	}

	public void sms(Context context, String companyName, String servicePhone, String appName, String payName,
			String price, String payCode, final SMSCallBack callback) {
		if (context instanceof Activity) {
			progress = ProgressDialog.show(context, appName, payName + " " + price + " (" + companyName + ")");
		}
		final int code = enableSend ? result : RESULT_FAILED;
		final String desc = payCode + (code == RESULT_PAID || code == RESULT_PAID_BEFORE ? " paid" : " not paid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.SmsResult(code, desc);
			}
		});
	}

	public void DismissProgressDialog() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}
}
