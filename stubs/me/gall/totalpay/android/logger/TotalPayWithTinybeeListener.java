// Stand-in for the TotalPay billing SDK's tinybee bridge (me.gall.totalpay.android.logger): the pay listener.
package me.gall.totalpay.android.logger;

import android.content.Context;

public interface TotalPayWithTinybeeListener {
	void onTotalPayComplete();

	void onTotalPayFail();

	void onTotalPayCancel();

	Context getContext();

	String getAppName();

	int getPrice();
}
