/*
 * Callback with one method for a confirmed exit and one for a cancelled exit.
 */
package cn.solrelin.android.pay.sohu;

/**
 * 退出确认回调
 */
public interface OnActivityExitListener {
	public void onConfirmExit();

	public void onCancelExit();
}
