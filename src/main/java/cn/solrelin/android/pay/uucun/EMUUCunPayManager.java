/*
 * Starts a payment through UUPay, with the app key and channel id looked up for the UUCun company
 * code. The SDK's result is mapped to PAY_STATE_SUCCESS, PAY_STATE_CANCEL or PAY_STATE_FAILED,
 * reported on a new ConnecThread together with the item id, amount and message, and then passed to
 * the listener.
 */
package cn.solrelin.android.pay.uucun;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;

import com.uucun.pay.UUPay;

/**
 * UUCun 计费管理类
 */
public class EMUUCunPayManager {

	/**
	 * 发起支付
	 * @param context
	 * @param proid 计费点id
	 * @param univalent 计费点金额（分）
	 * @param feeType 计费类型
	 * @param secretKey 计费密钥
	 * @param uupayPassId 计费通道id
	 * @param listener
	 */
	public static void pay(final Context context, final int proid, final int univalent,
			int feeType, String secretKey, String uupayPassId, final OnPayFinishListener listener) {
		UUPay.pay(context, CommonFunc.getAppKeyByCompany(context, PayConstant.COM_CODE_UUCUN),
				CommonFunc.getChannelIDByCompany(context, PayConstant.COM_CODE_UUCUN),
				feeType, univalent, secretKey, uupayPassId, new UUPay.PayCallback() {
					@Override
					public void onPayResult(int resultCode, String message) {
						int iResult;
						switch (resultCode) {
						case UUPay.RESULT_SUCCESS:
							iResult = PayConstant.PAY_STATE_SUCCESS;
							break;
						case UUPay.RESULT_CANCEL:
							iResult = PayConstant.PAY_STATE_CANCEL;
							break;
						// Any code other than success or cancel counts as a failure.
						default:
							iResult = PayConstant.PAY_STATE_FAILED;
							break;
						}
						ConnecThread thread = new ConnecThread(context, PayConstant.COM_CODE_UUCUN,
								proid, univalent, 1, iResult, message);
						// The report thread is started before the listener runs, so the report
						// goes out whatever the listener does next.
						thread.start();
						listener.onPayFinish(iResult);
					}
				});
	}
}
