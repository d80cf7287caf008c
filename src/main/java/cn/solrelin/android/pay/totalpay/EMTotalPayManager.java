/*
 * Connects the app to the TotalPay SDK and its Tinybee logger. init reads a manifest flag, sets up
 * the logger and the SDK, and sends a Launch event. pay starts a payment whose callbacks report
 * through ConnecThread and the listener. onPause, onResume and onDestroy forward the activity
 * lifecycle to both the logger wrapper and the logger. getLogger builds the same ids again from
 * CommonFunc and the package name on every call.
 */
package cn.solrelin.android.pay.totalpay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;

import me.gall.tinybee.Logger;
import me.gall.tinybee.LoggerManager;
import me.gall.totalpay.android.TotalPayManager;
import me.gall.totalpay.android.UnavailablePaymentsException;
import me.gall.totalpay.android.logger.LoggerWrapper;
import me.gall.totalpay.android.logger.TotalPayWithTinybeeListener;

public class EMTotalPayManager {
	public static void init(Activity context) {
		// The flag stays false if the package lookup throws; when the TP_SEND_SMS meta-data is
		// true, the SDK's blacklist is disabled.
		Boolean bBlacklist = false;
		try {
			bBlacklist = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getBoolean("TP_SEND_SMS");
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (bBlacklist) {
			TotalPayManager.disableBlacklist(context);
		}
		String sAppID = CommonFunc.getChannelIDByCompany(context,
				PayConstant.COM_CODE_TOTALPAY);
		String sChannelID = CommonFunc.getAppKeyByCompany(context,
				PayConstant.COM_CODE_TOTALPAY);
		String sPackage = context.getPackageName();
		// The channel id is "<value>/<package>", and the channel name adds "/samplevendor", as in
		// "abc/com.example.game/samplevendor".
		String sChannelId = sChannelID + "/" + sPackage;
		String sChannelName = sChannelID + "/" + sPackage + "/"
				+ "samplevendor";
		LoggerWrapper.initTinybeeLogger(context, sAppID, sChannelId,
				sChannelName, false);

		// SDK init failures are only printed, so the Launch event below is still sent.
		try {
			TotalPayManager.init(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getLogger(context).send("Launch");
	}

	public static void pay(final Context context, final int proid,
			final int univalent, String sProduct, String sMessage,
			String sType, final OnPayFinishListener listener) {
		try {
			// TotalPayManager.pay takes the type before the message, which is the reverse of this
			// method's parameter order.
			TotalPayManager.pay(univalent, sProduct, sType, sMessage,
					new TotalPayWithTinybeeListener() {
						// Completion reports status 1, failure reports 0 and cancel reports 2, and
						// each goes both to a ConnecThread and to the listener.
						@Override
						public void onTotalPayComplete() {
							ConnecThread thread = new ConnecThread(context,
									PayConstant.COM_CODE_TOTALPAY, proid, univalent,
									1,
									1, null);
							thread.start();
							listener.onPayFinish(1);
						}

						@Override
						public void onTotalPayFail() {
							ConnecThread thread = new ConnecThread(context,
									PayConstant.COM_CODE_TOTALPAY, proid, univalent,
									1,
									0, null);
							thread.start();
							listener.onPayFinish(0);
						}

						@Override
						public void onTotalPayCancel() {
							ConnecThread thread = new ConnecThread(context,
									PayConstant.COM_CODE_TOTALPAY, proid, univalent,
									1,
									2, null);
							thread.start();
							listener.onPayFinish(2);
						}

						// These getters give the SDK listener the same context, the app name and
						// the price used for the call.
						@Override
						public Context getContext() {
							return context;
						}

						@Override
						public String getAppName() {
							return CommonFunc.getAppName(context);
						}

						@Override
						public int getPrice() {
							return univalent;
						}
					});
		} catch (UnavailablePaymentsException e) {
			// When no payment method is available, the exception is only printed and the listener
			// is never called.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same app id, channel id and channel name that init uses, so the lifecycle methods
	 * look up the logger with matching parameters.
	 */
	private static Logger getLogger(Activity act) {
		String sAppID = CommonFunc.getChannelIDByCompany(act,
				PayConstant.COM_CODE_TOTALPAY);
		String sChannelID = CommonFunc.getAppKeyByCompany(act,
				PayConstant.COM_CODE_TOTALPAY);
		String sPackage = act.getPackageName();
		String sChannelId = sChannelID + "/" + sPackage;
		String sChannelName = sChannelID + "/" + sPackage + "/"
				+ "samplevendor";

		return LoggerManager.getLogger(act, sAppID, sChannelId,
				sChannelName, false);
	}

	public static void onPause(Activity act) {
		LoggerWrapper.pause(act);
		getLogger(act).onPause(act);
	}

	public static void onResume(Activity act) {
		LoggerWrapper.resume(act);
		getLogger(act).onResume(act);
	}

	public static void onDestroy(Activity act) {
		LoggerWrapper.finish(act);
		TotalPayManager.destroy();
		getLogger(act).finish();
	}
}
