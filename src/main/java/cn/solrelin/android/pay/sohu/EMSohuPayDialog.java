/*
 * Confirmation dialog for billing through GameInterface: its yes button disables itself, dismisses
 * the dialog, and then calls EMSohuPayManager.pay with the stored pay code, repeat flag, product
 * id, price and listener.
 */
package cn.solrelin.android.pay.sohu;

import android.content.Context;
import android.view.View;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.util.PayDialog;

public class EMSohuPayDialog extends PayDialog {
	private String sPayCode;
	private boolean bRepeated;
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.setEnabled(false);
			dismiss(); // 점단사건실행완비후，일정요소파괴대화창
			EMSohuPayManager.pay(mContext, iProid, iUnivalent, sPayCode,
					bRepeated, listener);
		}
	};

	public EMSohuPayDialog(Context context, int proid, int univalent,
			String sPaycode, Boolean isRepeated, int titleId, String text,
			OnPayFinishListener listener) {
		super(context, proid, univalent, titleId, text, listener);
		sPayCode = sPaycode;
		// The constructor's Boolean is unboxed into the primitive field here, so a null value
		// would throw a NullPointerException.
		bRepeated = isRepeated;
		btnYes.setOnClickListener(mClick);
	}
}
