package cn.solrelin.android.pay.common;

/**
 * 支付完成回调
 */
public interface OnPayFinishListener {
	/**
	 * @param resultCode 支付结果 PayConstant.PAY_STATE_*
	 */
	public void onPayFinish(int resultCode);
}
