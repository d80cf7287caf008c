/*
 * Starts a Unicom SMS payment through the MultiModePay singleton and turns the SDK's callback
 * result into a PayConstant pay state. That state goes first to a new ConnecThread for the Unicom
 * company code and then to the caller's listener, on whatever thread delivers the callback.
 */
package cn.solrelin.android.pay.unicom;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayLog;

import com.multimode_billing_sms.ui.MultiModePay;

/**
 * @ClassName: EMUnicomManager.java
 * @package cn.solrelin.android.pay.unicom
 * @Description: 联通纯短信支付 
 *  
 */
public class EMUnicomManager {
	
	/**
	 * @Title pay
	 * @Description 发短联通短信
	 * @param context
	 * @param proid
	 * @param univalent	单价（分）
	 * @param payCode 付费代码 
	 * @param payName 计费点名称 
	 * @param companyName 运营商名称
	 * @param listener 支付完成回调
	 */
	public static void pay(final Context context, final int proid, final int univalent, String payCode, String payName, String companyName, final OnPayFinishListener listener){
		final MultiModePay pay = MultiModePay.getInstance();
		
		pay.setEnableSend(true);
		pay.setSupportOtherPay(false);
		// univalent is in fen, and the float division gives yuan, so 150 becomes "1.5" and 100
		// becomes "1.0".
		String sPrice = String.valueOf((float)univalent / 100);
		pay.sms(context, companyName, "0000-00000000", CommonFunc.getAppName(context), payName, sPrice, payCode, new MultiModePay.SMSCallBack() {
			public void SmsResult(int result, String desc){
				PayLog.e(desc);
				pay.DismissProgressDialog();
				
				// Results 1 and 3 both count as success; any code outside 1 to 4 keeps -1, which
				// reaches the thread and the listener unchanged.
				int iResultCode = -1;
				switch(result){
				case 1: 		// 成功
				case 3:
					iResultCode = PayConstant.PAY_STATE_SUCCESS;
					break;
				case 2:			// 失败
					iResultCode = PayConstant.PAY_STATE_FAILED;
					break;
				case 4:			// 取消
					iResultCode = PayConstant.PAY_STATE_CANCEL;
					break;
				}
				ConnecThread thread = new ConnecThread(context, PayConstant.COM_CODE_UNICOM, proid, univalent, 
						1, iResultCode, null);
				thread.start();

				listener.onPayFinish(iResultCode);
			}

			@Override
			public void ButtonCLick(int arg0) {
				
			}
		});
	}
}
