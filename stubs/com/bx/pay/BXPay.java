// Stand-in for the BX (Wiipay) SMS billing SDK (com.bx.pay.BXPay). pay shows the SDK's confirm dialog (with a
// close button when setClose(true)); its pay button sends no SMS and answers "fail" unless a test calls
// setResult(...) ("success" is paid); the close button answers "cancel".
package com.bx.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

public class BXPay {
	private static String result = "fail";

	private final Context context;
	private boolean showClose;

	public interface PayCallback {
		void pay(Map<String, String> resultInfo);
	}

	public BXPay(Context context) {
		this.context = context;
	}

	/** Tests only: the "result" of the next payments (success, pass, fail, error, cancel). */
	public static void setResult(String payResult) {
		result = payResult;
	}

	public void setClose(boolean show) {
		showClose = show;
	}

	public void pay(String payCode, final PayCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage("计费代码 " + payCode)
				.setCancelable(false)
				.setPositiveButton("支付", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						answer(callback, result);
					}
				});
		if (showClose) {
			builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					answer(callback, "cancel");
				}
			});
		}
		builder.show();
	}

	private static void answer(PayCallback callback, String payResult) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("result", payResult);
		info.put("showMsg", "pay " + payResult);
		callback.pay(info);
	}
}
