// Stand-in for the China Mobile MM SMS purchase SDK (mm.sms.purchasesdk): the listener it calls back.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	/** code SMSPurchase.INIT_OK (1000) when the SDK is ready. */
	void onInitFinish(int code);

	/** code SMSPurchase.ORDER_OK (1001), or 1214 (already ordered), when paid. */
	void onBillingFinish(int code, @SuppressWarnings("rawtypes") HashMap content);
}
