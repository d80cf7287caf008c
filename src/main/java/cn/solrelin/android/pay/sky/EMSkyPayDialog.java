/*
 * Confirmation dialog for a Sky SMS payment: pressing the base dialog's yes button disables it,
 * hands the stored product id, price, description and finish listener to EMSkyPayManager.pay, and
 * then dismisses the dialog.
 */
package cn.solrelin.android.pay.sky;

import android.app.Activity;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

public class EMSkyPayDialog extends PayDialog {
	private String sDescription;
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disabling the button before anything else keeps a second tap from starting another
			// payment before the dismiss takes effect.
			v.setEnabled(false);
			EMSkyPayManager.pay((Activity) mContext, iProid, iUnivalent,
					sDescription, listener);
			dismiss(); // 点击事件执行完毕后，一定要销毁对话框
		}
	};

	public EMSkyPayDialog(Activity act, int proid, int univalent, int titleId,
			String text, String description, OnPayFinishListener listener) {
		super(act, proid, univalent, titleId, text, listener);
		sDescription = description;
		btnYes.setOnClickListener(mClick);
	}
}
