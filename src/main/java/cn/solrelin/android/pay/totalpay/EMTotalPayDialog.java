/*
 * Confirmation dialog for a TotalPay payment: its yes button disables itself, passes the stored
 * product, message and type strings with the product id, price and listener to
 * EMTotalPayManager.pay, and then dismisses the dialog.
 */
package cn.solrelin.android.pay.totalpay;

import android.content.Context;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

public class EMTotalPayDialog extends PayDialog {
	private String sProduct;
	private String sMessage;
	private String sType;
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disabling the button first stops repeated taps from starting a second payment while
			// the dialog is closing.
			v.setEnabled(false);
			EMTotalPayManager.pay(mContext, iProid, iUnivalent, sProduct,
					sMessage, sType, listener);
			dismiss(); // 점단사건실행완비후，일정요소파괴대화창
		}
	};

	public EMTotalPayDialog(Context context, int proid, int univalent,
			int titleId, String text, String sProduct, String sMessage, String sType,
			OnPayFinishListener listener) {
		super(context, proid, univalent, titleId, text, listener);

		this.sProduct = sProduct;
		this.sMessage = sMessage;
		this.sType = sType;
		btnYes.setOnClickListener(mClick);
	}
}
