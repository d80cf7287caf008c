/*
 * Shows the confirmation dialog for an MM charge, reusing PayDialog's layout and fields. Clicking
 * the yes button starts the charge through the EMMMBillingManager singleton with the stored pay
 * code and then closes the dialog.
 */
package cn.solrelin.android.pay.mmbilling;

import android.content.Context;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

/**
 * 移动计费对话框
 *
 */
public class EMMMPayDialog extends PayDialog {
	
	private String sPayCode;
	
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disabling the button first stops a second click from placing a second order before
			// dismiss runs.
			v.setEnabled(false);
			EMMMBillingManager.getInstance().pay(mContext, iProid, iUnivalent, sPayCode,listener);
			dismiss();
		}
	};
	
	public EMMMPayDialog(Context context, int proid, int univalent, int titleId, String text, String payCode,
			OnPayFinishListener listener) {
		super(context, proid, univalent, titleId, text, listener);
		sPayCode = payCode;
		btnYes.setOnClickListener(mClick);
	}
}
