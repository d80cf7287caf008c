/*
 * Wraps the SMSPurchase SDK for the MM company code. A singleton records whether SDK init has
 * succeeded. pay orders at once if init has succeeded; otherwise it starts init with a listener
 * that places the order when init finishes. init pre-initialises only when the SIM operator is not
 * 46001 or 46003, the operators EMPayManager sends to Bx instead.
 */
package cn.solrelin.android.pay.mmbilling;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * mob sdk 计费管理类
 * 
 */
public class EMMMBillingManager {
    private static EMMMBillingManager manager = null;
    
    /**
     * Set to true only by EMOnPurchaseListener.onInitFinish on code 1000; until then every pay
     * call runs initParams again.
     */
    protected boolean bInit;
    
    public static EMMMBillingManager getInstance() {
        // The instance is created on first use with bInit false.
        if (null == manager) {
            manager = new EMMMBillingManager();
            manager.bInit = false;
        }
        
        return manager;
    }
    
    /**
     * Channel id and app key come from CommonFunc for the MM code. Exceptions from both SDK calls
     * are printed and swallowed, so the listener's callbacks are the only sign of progress.
     */
    private void initParams(Context context, EMOnPurchaseListener listener) {
    	String sChannelID = CommonFunc.getChannelIDByCompany(context, PayConstant.COM_CODE_MM);
		String sAppKey = CommonFunc.getAppKeyByCompany(context, PayConstant.COM_CODE_MM);
        SMSPurchase purchase = SMSPurchase.getInstance();
        try {
            purchase.setAppInfo(sChannelID, sAppKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            purchase.smsInit(context, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public void init(Context context) {
    	TelephonyManager tm ;
		tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = tm.getSimOperator();
		if(sOperator == null || (!sOperator.trim().equals("46001") && !sOperator.trim().equals("46003"))){
			// A listener from the no-argument constructor has no context, so its onInitFinish only
			// records success and places no order.
			initParams(context, new EMOnPurchaseListener());
		}
    }
    
    /**
     * 发起支付
     * @param context
     * @param proid 计费点id
     * @param univalent 计费点金额
     * @param payCode 计费代码   --- 移动需要 -- 电信和联通不需要
     * @param listener
     */
    public void pay(Context context, int proid , int univalent , String payCode,OnPayFinishListener listener) {
        EMOnPurchaseListener purchaseListener = new EMOnPurchaseListener(context, proid, univalent, payCode, listener);
        if(bInit){
        	try {
                SMSPurchase.getInstance().smsOrder(context, payCode, purchaseListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
        	// 初始化完成后由监听器继续下单
        	initParams(context, purchaseListener);
        }
    }
}
