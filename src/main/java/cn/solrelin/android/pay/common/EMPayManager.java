/*
 * Routes an in-app charge to one of several billing back ends. The back end is chosen either by
 * the company code stored in preferences or by the SIM operator string from TelephonyManager. Each
 * pay method takes a charge-point id and a unit price plus codes and text for each back end. When
 * showDialog is true and the chosen back end has a confirmation dialog, the method shows that
 * dialog and returns it; otherwise it calls the back end's pay method directly and returns null.
 * The caller's OnPayFinishListener is passed through unchanged on every path.
 */
package cn.solrelin.android.pay.common;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.bxpay.EMBxPayManager;
import cn.solrelin.android.pay.mmbilling.EMMMBillingManager;
import cn.solrelin.android.pay.mmbilling.EMMMPayDialog;
import cn.solrelin.android.pay.sky.EMSkyPayDialog;
import cn.solrelin.android.pay.sky.EMSkyPayManager;
import cn.solrelin.android.pay.totalpay.EMTotalPayDialog;
import cn.solrelin.android.pay.totalpay.EMTotalPayManager;
import cn.solrelin.android.pay.unicom.EMUnicomManager;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayDialog;
import cn.solrelin.android.pay.util.PreferUtil;
import cn.solrelin.android.pay.uucun.EMUUCunPayDialog;
import cn.solrelin.android.pay.uucun.EMUUCunPayManager;

public class EMPayManager {
	
	/**
	 * Runs CommonFunc.connecChoose on a new background thread that is never joined, so the caller
	 * returns at once and cannot tell when the work has finished.
	 */
	public static void choose(final Context context){
		Thread t = new Thread(){
			public void run() {
				super.run();
				CommonFunc.connecChoose(context);
			}
		};
		t.start();
	}
	
	public static PayDialog payCommon(Context context , int proid , int univalent ,
			String payCode_w , //沃商店计费代码 
			int titleId_t , String text_t , String product_t , String message_t , String type_t , 
			boolean showDialog ,   
			OnPayFinishListener listener){
		
		// The company code is read from preferences on every call, so a newly stored code takes
		// effect on the next charge.
		int iCompany = PreferUtil.getCurCompany(context);
		
		// Only the Bx and TotalPay codes are handled here; any other stored code falls to default,
		// which starts no charge, returns null and never calls the listener.
		switch (iCompany) {
		case PayConstant.COM_CODE_BX:
			// The Bx path has no dialog, so showDialog and all the _t text arguments are ignored
			// for it.
			EMBxPayManager.pay(context, proid, univalent, payCode_w, listener);
			break;
		case PayConstant.COM_CODE_TOTALPAY:
			if(showDialog){
				EMTotalPayDialog dialog = new EMTotalPayDialog(context, proid, univalent, 
						titleId_t, text_t, product_t, message_t, type_t, listener);
				dialog.show();
				return dialog;
			}else{
				EMTotalPayManager.pay(context, proid, univalent, product_t, message_t, type_t, listener);
			}
			break;
		default:
			break;
		}
		
		return null;
	}
	
	/**
	 * Works like payCommon but for the Sky and TotalPay codes; description_sky is used only on the
	 * Sky path, and the Activity is what the Sky dialog and manager receive.
	 */
	public static PayDialog paySkyOrTotalPay(Activity act , int proid , int univalent ,
			String description_sky , //天象
			String product_t , String message_t , String type_t , 
			int titleId , String text , 
			boolean showDialog ,   
			OnPayFinishListener listener){
		
		int iCompany = PreferUtil.getCurCompany(act);
		
		switch (iCompany) {
		case PayConstant.COM_CODE_SKY:
			if(showDialog){
				EMSkyPayDialog dialog = new EMSkyPayDialog(act, proid, univalent , titleId, text, description_sky, listener);
				dialog.show();
				return dialog;
			}else{
				EMSkyPayManager.pay(act, proid, univalent, description_sky, listener);
			}
			break;
		case PayConstant.COM_CODE_TOTALPAY:
			if(showDialog){
				EMTotalPayDialog dialog = new EMTotalPayDialog(act, proid, univalent, titleId, text, product_t, message_t, type_t, listener);
				dialog.show();
				return dialog;
			}else{
				EMTotalPayManager.pay(act, proid, univalent, product_t, message_t, type_t, listener);
			}
			break;
		default:
			break;
		}
		
		return null;
	}
	
	/**
	 * Every case returns directly, so no break is needed. The UUCun path passes the fee type,
	 * secret key and pass id through untouched, and any code other than TotalPay or UUCun returns
	 * null without paying.
	 */
	public static PayDialog payUUcunOrTotalpay( Context context , int proid , int univalent 
			,int feeType_u , String secretKey_u , String uupayPassId_u 
			,String product_t , String message_t , String type_t , 
			int titleId , String text , 
			boolean showDialog , 
			OnPayFinishListener listener){
		
		int iCompany = PreferUtil.getCurCompany(context);
		
		switch (iCompany) {
		case PayConstant.COM_CODE_TOTALPAY:
			if (showDialog) {
				EMTotalPayDialog dialog = new EMTotalPayDialog(context, proid, univalent, titleId, text, 
						product_t, message_t, type_t, listener);
				dialog.show();
				return dialog;
			} else {
				EMTotalPayManager.pay(context, proid, univalent, product_t, message_t, type_t, listener);
			}
			return null;
		case PayConstant.COM_CODE_UUCUN:
			if(showDialog){
				EMUUCunPayDialog dialog = new EMUUCunPayDialog(context, proid, univalent ,
						feeType_u, secretKey_u, uupayPassId_u , 
						titleId, text, listener);
				dialog.show();
				return dialog;
			}else{
				EMUUCunPayManager.pay(context, proid, univalent ,
						feeType_u, secretKey_u, uupayPassId_u , 
						listener);
			}
			return null;
		default:
			return null;
		}
	}
	
	/**
	 * Chooses the back end from the SIM operator instead of preferences. A trimmed value of 46001
	 * or 46003 goes to Bx with payCode_w, and anything else, a null operator included, goes to MM
	 * billing with payCode_m.
	 */
	public static PayDialog payAutoOperators(Context context , int proid , int univalent ,
			String payCode_w , //沃计费代码 
			String payCode_m , //移动sdk计费代码 
			int titleId_m , String text_m , //移动 sdk 对话框显示
			boolean showDialog , 
			OnPayFinishListener listener){
		
		TelephonyManager tm ;
		tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// The null check and trim below let an absent or space-padded operator string fall through
		// to the MM branch instead of throwing or failing the comparison.
		String sOperator = tm.getSimOperator();
		if (sOperator != null
				&& (sOperator.trim().equals("46001") ||  sOperator
						.trim().equals("46003"))) {
				// showDialog is ignored on this branch, so no dialog is ever returned for these
				// operators.
				EMBxPayManager.pay(context, proid, univalent, payCode_w, listener);
		}else{
			if (showDialog) {
				EMMMPayDialog dialog = new EMMMPayDialog(context, proid,
						univalent, titleId_m, text_m, payCode_m,
						listener);
				dialog.show();
				return dialog;
			} else {
				// Going through the singleton means this call shares one initialised flag with
				// EMMMPayDialog and EMMMBillingManager.init.
				EMMMBillingManager.getInstance().pay(context, proid, univalent, payCode_m,
						listener);
			}
		}
		
		return null;
	}

	/**
	 * Uses the same SIM-based choice: 46001 or 50501 routes to EMUnicomManager with the unicom
	 * codes, ignoring showDialog, and every other value, null included, goes to TotalPay.
	 */
	public static PayDialog payAutoUnicomOrTotalPay(Context context, int proid, int univalent,
			// 联通
			String payCode_unicom, String payName_unicom, String companyName_unicom,
			// 多酷
			String product_totalpay, String message_totalpay, String type_totalpay, int titleId,
			String text, boolean showDialog, OnPayFinishListener listener) {

		TelephonyManager tm;
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String sOperator = tm.getSimOperator();
		if (sOperator != null && (sOperator.trim().equals("46001") || sOperator.trim()
				.equals("50501"))) {
			//操作联通
			EMUnicomManager.pay(context, proid, univalent, payCode_unicom, payName_unicom,
					companyName_unicom, listener);
		} else {
			if (showDialog) {
				EMTotalPayDialog dialog = new EMTotalPayDialog(context, proid, univalent, titleId,
						text, product_totalpay, message_totalpay, type_totalpay, listener);
				dialog.show();
				return dialog;
			} else {
				EMTotalPayManager.pay(context, proid, univalent, product_totalpay,
						message_totalpay, type_totalpay, listener);
			}
		}

		return null;

	}
}
