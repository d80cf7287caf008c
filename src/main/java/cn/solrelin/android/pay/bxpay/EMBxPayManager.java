/*
 * Runs a BXPay charge for a pay code, maps its string result to the shared int codes, sends that
 * result to a server on a background thread, and then passes it to the listener. The close-button
 * setting is read from the app's meta-data first, because setClose is applied before pay.
 */
package cn.solrelin.android.pay.bxpay;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayLog;

import com.bx.pay.BXPay;

import java.util.Map;

public class EMBxPayManager {
	
	public static void pay(final Context mContext, final int proid, final int univalent, String payCode, final OnPayFinishListener listener) {
		BXPay bxPay = new BXPay(mContext); 
		boolean bShowClose = false;
		try {
			// A missing key gives false, and a NameNotFoundException also leaves the close button
			// hidden.
			bShowClose = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getBoolean("WIIPAY_SHOW_CLOSE_BUTTON",false);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		bxPay.setClose(bShowClose);
		bxPay.pay(payCode,new BXPay.PayCallback() {
			@Override
			public void pay(Map<String, String> resultInfo) {
				String result = resultInfo.get("result");
				String showMsg = resultInfo.get("showMsg");
				int iResult = 0;
				// Any result not listed below keeps 0, the same as fail.
				if(result.equals("success")) {
					// 成功
					iResult = 1;
				} else if(result.equals("pass")) {
					// 可以支付
					iResult = 4;
				} else if(result.equals("fail")) {
					// 失败
					iResult = 0;
				} else if(result.equals("error")) {
					iResult = 3;
					PayLog.e("pay error ---- " + showMsg);
				} else if(result.equals("cancel")) {
					// 取消
					iResult = 2;
				}
				//与服务器通讯，回调结果
				ConnecThread thread = new ConnecThread(mContext, PayConstant.COM_CODE_BX, proid, univalent, 1, iResult, showMsg);
				// The listener is called right after start, without waiting for the server
				// exchange.
				thread.start();
				listener.onPayFinish(iResult);
			}
		});
	}

}
