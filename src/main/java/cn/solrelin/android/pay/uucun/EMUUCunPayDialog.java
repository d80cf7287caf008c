package cn.solrelin.android.pay.uucun;

import android.content.Context;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

/**
 * UUCun 计费对话框
 */
public class EMUUCunPayDialog extends PayDialog {
	private int iFeeType;
	private String sSecretKey;
	private String sPassId;
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disabling the button stops a second tap from starting a second payment before the
			// dialog has closed.
			v.setEnabled(false);
			EMUUCunPayManager.pay(mContext, iProid, iUnivalent, iFeeType, sSecretKey,
					sPassId, listener);
			dismiss();
		}
	};

	public EMUUCunPayDialog(Context context, int proid, int univalent, int feeType,
			String secretKey, String uupayPassId, int titleId, String text,
			OnPayFinishListener listener) {
		super(context, proid, univalent, titleId, text, listener);
		iFeeType = feeType;
		sSecretKey = secretKey;
		sPassId = uupayPassId;
		// btnYes exists only after the PayDialog constructor has run, so its listener is attached
		// after super.
		btnYes.setOnClickListener(mClick);
	}
}
