/*
 * Runs a charge through SMS.checkFee and reports the outcome to the listener as an int code: 1
 * success, 0 failure, 2 cancel, and 4 when checkFee itself returns true.
 */
package cn.solrelin.android.pay.EGame;

import android.app.Activity;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

public class EMEGamePayManager {

	public static boolean pay(final Activity act, String feeName, String feeCode,
			String tip, String okInfo, final int proid, final int univalent, boolean isRepeat,
			final OnPayFinishListener listener) {
		// 支付检查
		if (SMS.checkFee(feeName, act, new SMSListener() {

			public void smsOK(String mess) {
				// 成功
				listener.onPayFinish(1);
			}

			public void smsFail(String mess, int code) {
				// 失败
				listener.onPayFinish(0);
			}

			public void smsCancel(String mess, int code) {
				// 取消
				listener.onPayFinish(2);
			}
		}, feeCode, tip, okInfo, isRepeat)) {
			// 可以支付
			listener.onPayFinish(4);
			// A true checkFee result reports code 4 at once; false returns without any immediate
			// listener call.
			return true;
		} else {
			return false;
		}
	}

}
