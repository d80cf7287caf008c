/*
 * Payment confirmation dialog built in code, without a title bar: an image from titleId, the text,
 * and a row with two equal buttons. The cancel button closes the dialog and reports
 * PAY_STATE_CANCEL. No click listener is set on btnYes here; subclasses attach one and use the
 * protected fields to start the payment.
 */
package cn.solrelin.android.pay.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solrelin.android.pay.common.OnPayFinishListener;

/**
 * 支付确认对话框：显示 titleId 图片和说明文字，“确定”由子类设置为发起支付，“取消”关闭对话框并回调取消
 */
public class PayDialog extends Dialog {
	protected Context mContext;
	protected int iProid;
	protected int iUnivalent;
	protected OnPayFinishListener listener;
	protected Button btnYes;
	protected Button btnNo;

	public PayDialog(Context context, int proid, int univalent, int titleId, String text,
			OnPayFinishListener listener) {
		super(context);
		mContext = context;
		iProid = proid;
		iUnivalent = univalent;
		this.listener = listener;

		// Window features have to be requested before content is added, so this comes before
		// setContentView at the end.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The back key can't close the dialog, so it ends through a button and the cancel path
		// always reaches the listener.
		setCancelable(false);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(20, 20, 20, 20);

		ImageView ivTitle = new ImageView(context);
		ivTitle.setImageResource(titleId);
		layout.addView(ivTitle);

		TextView tvText = new TextView(context);
		tvText.setText(text);
		tvText.setPadding(0, 10, 0, 10);
		layout.addView(tvText);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		btnYes = new Button(context);
		// Standard ids let code outside this class find the buttons with findViewById.
		btnYes.setId(android.R.id.button1);
		btnYes.setText("确定");
		// Width 0 with weight 1 for each button splits the row into two equal halves.
		buttons.addView(btnYes, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		btnNo = new Button(context);
		btnNo.setId(android.R.id.button2);
		btnNo.setText("取消");
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the listener runs, so a listener that opens another
				// screen doesn't have this dialog above it.
				dismiss();
				PayDialog.this.listener.onPayFinish(PayConstant.PAY_STATE_CANCEL);
			}
		});
		buttons.addView(btnNo, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(layout);
	}
}
