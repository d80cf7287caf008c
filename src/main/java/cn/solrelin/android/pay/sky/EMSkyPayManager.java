/*
 * Starts a Sky SMS payment and reports its outcome. pay registers a Handler with the SkyPayServer
 * singleton, builds a signed order string from the price, description and channel id, and opens
 * the SDK's pay activity. The SDK later posts a message with what 1000 that carries an &-separated
 * key=value result. The handler parses that result, starts a ConnecThread with the outcome, and
 * calls the listener with 1 on success or 3 on the failures it recognises. Init and launch return
 * codes are only logged, and the listener is not called on those paths.
 */
package cn.solrelin.android.pay.sky;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayConstant;
import cn.solrelin.android.pay.util.PayLog;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

import java.util.HashMap;
import java.util.Map;

public class EMSkyPayManager {
	/**
	 * The first %s takes the whole signed string from getSignOrderString, the second takes the
	 * description and the third takes the channel id.
	 */
	private final static String ORDER_INFO = "payMethod=sms&systemId=300024&%s&orderDesc=%s&showRetUI=noshow&channelId=%s";

	public static void pay(final Activity act, final int proid,
			final int univalent, String description,
			final OnPayFinishListener listener) {
		final SkyPayServer mSkyPayServer = SkyPayServer.getInstance();

		// The no-argument Handler binds to the calling thread's Looper, so pay has to run on a
		// thread that has one, such as the UI thread the dialog click comes from.
		Handler mPayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1000:
					// 获取购买反馈数据信息
					String retInfo = (String) msg.obj;
					Map<String, String> map = new HashMap<String, String>();
					PayLog.e("retInfo = " + retInfo);
					// Splitting on either & or = gives keys and values in turn, so
					// "msg_code=100&pay_status=102&pay_price=500" becomes six tokens that are
					// stored as three pairs.
					String[] keyValues = retInfo.split("&|=");
					for (int i = 0; i < keyValues.length; i += 2) {
						map.put(keyValues[i], keyValues[i + 1]);
					}
					// 주문복귀관련현황얻기
					if (Integer.parseInt(map.get("msg_code")) == 100) {
						if (map.get("pay_status") != null) {
							int pay_result = Integer.parseInt(map
									.get("pay_status"));
							int pay_money = Integer.parseInt(map
									.get("pay_price"));
							// Status 102 counts as success only when pay_price is above zero.
							// Status 102 with a zero price, and any status other than 101 or 102,
							// report nothing and leave the listener uncalled.
							if ((pay_result == 102)
									&& (pay_money > 0)) {
								// 지불금액이 0이면 지불이 얻어진 것이 아니다
								ConnecThread threadSuccess = new ConnecThread(
										act, PayConstant.COM_CODE_SKY,
										proid, univalent,
										1,
										1, null);
								threadSuccess.start(); // 지불성공
								listener.onPayFinish(1);
							} else if (pay_result == 101) {
								// In this branch error_code is optional and falls back to 0 for
								// the log and report text.
								int errcrCode = 0;
								if (map.get("error_code") != null) {
									errcrCode = Integer.parseInt(map
											.get("error_code"));
								}
								PayLog.e("errcrCode = " + errcrCode);
								ConnecThread threadSuccess = new ConnecThread(
										act, PayConstant.COM_CODE_SKY,
										proid, univalent,
										1,
										3, "errorCode = "
												+ errcrCode);
								threadSuccess.start();
								listener.onPayFinish(3);
							}
						} else {// 주문서복귀의 paystatus 가 null 이다
							ConnecThread threadSuccess = new ConnecThread(
									act, PayConstant.COM_CODE_SKY,
									proid, univalent,
									1,
									3,
									"pay_status == null");
							threadSuccess.start();
							listener.onPayFinish(3);
							PayLog.e("pay_status == null");
						}

					} else {
						int errcrCode = Integer.parseInt(map.get("error_code"));
						PayLog.e("errcrCode = " + errcrCode);
						ConnecThread threadSuccess = new ConnecThread(
								act, PayConstant.COM_CODE_SKY,
								proid, univalent,
								1,
								3, "errorCode = "
										+ errcrCode);
						threadSuccess.start();
						listener.onPayFinish(3);
					}
				}
			}
		};
		int iInitResult = mSkyPayServer.init(mPayHandler);// 초기화 시행 SDK

		if (iInitResult == 0) {// 초기화 성공
			/** 개별지불정보조립 */
			String mOrderInfo = String.format(ORDER_INFO,
					mSkyPayServer
							.getSignOrderString(getSkyPaySignerInfo(act,
									univalent + "")), description,
					CommonFunc.getChannelIDByCompany(act, PayConstant.COM_CODE_SKY));
			PayLog.v(act, "mOrderInfo = " + mOrderInfo);
			// The launch result is only logged; the listener hears only through the handler.
			int iPayResult = mSkyPayServer.startActivityAndPay(act, mOrderInfo);// 지불 진입
			if (iPayResult == 0) {
				PayLog.e("斯凯付费接口调用成功!");
			} else if (2 == iPayResult) {
				PayLog.e("未初始化!");
			} else if (-1 == iPayResult) {
				PayLog.e("传入参数有误!");
			} else if (1 == iPayResult) {
				PayLog.e("服务正处于付费状态!");
			}
		} else if (iInitResult == 1) {
			PayLog.e("初始化失败！服务正处于付费状态！");
		} else if (iInitResult == -1) {
			PayLog.e("初始化失败！传入参数为空！");
		}
	}

	/**
	 * Builds the signer data for getSignOrderString: the merchant fields are fixed, the app id,
	 * name and version come from CommonFunc, the pay type is "1", and the price is taken as given.
	 */
	private static SkyPaySignerInfo getSkyPaySignerInfo(Context context,
			String price) {
		SkyPaySignerInfo skyPaySignerInfo = new SkyPaySignerInfo();
		skyPaySignerInfo.setMerchantPasswd("MERCHANT_PASSWORD_PLACEHOLDER");// 商家密码
		skyPaySignerInfo.setMerchantId("MERCHANT_ID_PLACEHOLDER");// 商家ID
		skyPaySignerInfo
				.setAppId(CommonFunc.getAppKeyByCompany(context,
						PayConstant.COM_CODE_SKY));// 应用ID
		skyPaySignerInfo.setAppName(CommonFunc.getAppName(context));// 应用名称
		skyPaySignerInfo.setAppVersion(CommonFunc.getAppVersion(context) + "");// 应用版本
		skyPaySignerInfo.setPayType("1");// 购买方式
		skyPaySignerInfo.setPrice(price);// 购买数额
		// The order id is SystemClock.elapsedRealtime() as text, which counts milliseconds since
		// device boot, not wall-clock time.
		skyPaySignerInfo.setOrderId(SystemClock.elapsedRealtime() + "");// 订单编号
		return skyPaySignerInfo;
	}

}
