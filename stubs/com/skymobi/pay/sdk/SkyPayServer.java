// Stand-in for the Sky (skymobi) SMS billing SDK (com.skymobi.pay.sdk.SkyPayServer). Signs the order, sends no
// SMS and answers later on the main looper to the handler given to init, as message 1000 whose obj is
// "msg_code=100&pay_status=101&pay_price=0&error_code=1" (unpaid) unless a test calls setResult(...):
// PAY_STATUS_PAID answers pay_status 102 with the order's price, 0 answers without a pay_status.
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SkyPayServer {
	public static final int MSG_WHAT_TO_APP = 1000;
	public static final int PAY_STATUS_PAID = 102;
	public static final int PAY_STATUS_FAILED = 101;

	private static SkyPayServer instance;
	private static int payStatus = PAY_STATUS_FAILED;
	private static int errorCode = 1;

	private Handler handler;
	private boolean paying;

	public static SkyPayServer getInstance() {
		if (instance == null) {
			instance = new SkyPayServer();
		}
		return instance;
	}

	/** Tests only: the pay_status (0 for none) and error_code of the next answers. */
	public static void setResult(int status, int error) {
		payStatus = status;
		errorCode = error;
	}

	/** @return 0 ready, 1 a payment is running, -1 no handler */
	public int init(Handler payHandler) {
		if (payHandler == null) {
			return -1;
		}
		if (paying) {
			return 1;
		}
		handler = payHandler;
		return 0;
	}

	public String getSignOrderString(SkyPaySignerInfo info) {
		String order = "merchantId=" + info.merchantId + "&appId=" + info.appId + "&appName=" + info.appName
				+ "&appVersion=" + info.appVersion + "&payType=" + info.payType + "&price=" + info.price
				+ "&orderId=" + info.orderId;
		return order + "&merchantSign=" + md5(order + "&key=" + info.merchantPasswd);
	}

	/** @return 0 started, 1 a payment is running, 2 not initialised, -1 bad order */
	public int startActivityAndPay(Activity act, String orderInfo) {
		if (handler == null) {
			return 2;
		}
		if (act == null || orderInfo == null || !orderInfo.contains("merchantSign=")) {
			return -1;
		}
		if (paying) {
			return 1;
		}
		paying = true;
		String answer = "msg_code=100";
		if (payStatus == PAY_STATUS_PAID) {
			answer += "&pay_status=102&pay_price=" + field(orderInfo, "price");
		} else if (payStatus != 0) {
			answer += "&pay_status=" + payStatus + "&pay_price=0&error_code=" + errorCode;
		}
		final String retInfo = answer;
		final Handler target = handler;
		target.post(new Runnable() {
			public void run() {
				paying = false;
				target.obtainMessage(MSG_WHAT_TO_APP, retInfo).sendToTarget();
			}
		});
		return 0;
	}

	private static String field(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return "0";
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
