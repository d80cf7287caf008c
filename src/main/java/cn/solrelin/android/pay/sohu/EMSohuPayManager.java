/*
 * Wraps GameInterface billing. pay starts a billing request for a pay code, and its callback maps
 * the SDK result to a status, starts a ConnecThread that reports that status, and calls the
 * listener with it. isMusicOn and moreGame pass straight through to the SDK.
 */
package cn.solrelin.android.pay.sohu;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.connec.ConnecThread;
import cn.solrelin.android.pay.util.PayConstant;

public class EMSohuPayManager {
	public static void pay(final Context context, final int proid,
			final int univalent, String sPayCode, Boolean isRepeated,
			final OnPayFinishListener listener) {
		// The repeat flag and pay code are forwarded as given, along with a fixed true and a null
		// argument.
		GameInterface.doBilling(context, true, isRepeated, sPayCode, null,
				new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object arg) {
						// Result 1 maps to status 1, result 2 maps to 0, and every other code maps
						// to 2; ConnecThread and the listener both receive the same status.
						switch (resultCode) {
						case 1:// 성공
							ConnecThread threadSuccess = new ConnecThread(
									context, PayConstant.COM_CODE_SOHU, proid, univalent,
									1,
									1, null);
							threadSuccess.start();

							listener.onPayFinish(1);
							break;
						case 2:// 실패
							ConnecThread threadFailed = new ConnecThread(
									context, PayConstant.COM_CODE_SOHU, proid, univalent,
									1,
									0, null);
							threadFailed.start();
							listener.onPayFinish(0);
							break;

						default:// 취소
							ConnecThread threadCancel = new ConnecThread(
									context, PayConstant.COM_CODE_SOHU, proid, univalent,
									1,
									2, null);
							threadCancel.start();
							listener.onPayFinish(2);
							break;
						}
					}
				});
	}

	public static boolean isMusicOn() {
		/* 배경음악을 재생하는가 */
		return GameInterface.isMusicEnabled();
	}

	public static void moreGame(final Context context) {
		GameInterface.viewMoreGames(context);
	}
}
