/*
 * Receives SMSPurchase callbacks for one charge. After init it places the order, and after billing
 * it reports the result both to the server through ConnecThread and to the caller's listener.
 */
package cn.solrelin.android.pay.mmbilling;

import android.content.Context;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.PayConstant;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class EMOnPurchaseListener implements OnSMSPurchaseListener {

	private Context mContext;
	private int iProid;
	private int iUnivalent;
	private String sPayCode;
	private OnPayFinishListener payListener;
	

	public EMOnPurchaseListener(Context c , int proid , int univalent , String payCode , OnPayFinishListener listener) {
		mContext = c;
		sPayCode = payCode;
		iProid = proid;
		iUnivalent = univalent;
		this.payListener = listener;
	}
	
	public EMOnPurchaseListener() {
	}

	@Override
	public void onBillingFinish(int code, @SuppressWarnings("rawtypes") HashMap content) {
		// Codes 1001 and 1214 count as success (1) and any other code gives 0; the same value goes
		// to the report and to the listener.
		int iResult = ( code == 1001 || code == 1214 ) ? 1 : 0;
		// Quantity is always reported as 1, so the reported total equals the unit price.
		ConnecThread t = new ConnecThread(mContext, PayConstant.COM_CODE_MM, iProid, iUnivalent, 1, iResult,null) ;
		t.start();
		payListener.onPayFinish(iResult);
	}
	
	@Override
	public void onInitFinish(int code) {
		// Only code 1000 sets bInit; the order below is still attempted for any code whenever a
		// context is present.
		if(code == 1000){
			EMMMBillingManager.getInstance().bInit = true;
		}
		if(mContext != null){
            try {  
                SMSPurchase.getInstance().smsOrder(mContext, sPayCode, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}


}
