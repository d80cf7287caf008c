// Stand-in for the China Mobile MM SMS purchase SDK (mm.sms.purchasesdk.SMSPurchase). Sends no SMS: an order
// answers unpaid (ORDER_FAILED) unless a test calls setPaid(true). Answers arrive later on the main looper.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
	public static final int INIT_OK = 1000;
	public static final int INIT_FAILED = 1100;
	public static final int ORDER_OK = 1001;
	public static final int ORDER_FAILED = 1200;
	public static final int ORDER_NOT_READY = 1201;

	private static SMSPurchase instance;
	private static boolean paid;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String appId;
	private String appKey;
	private boolean ready;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/** Tests only: whether the next orders are paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) throws Exception {
		if (appId == null || appKey == null) {
			throw new Exception("app info missing");
		}
		this.appId = appId;
		this.appKey = appKey;
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener) throws Exception {
		ready = appId != null && appKey != null;
		handler.post(new Runnable() {
			public void run() {
				listener.onInitFinish(ready ? INIT_OK : INIT_FAILED);
			}
		});
	}

	public void smsOrder(Context context, String payCode, final OnSMSPurchaseListener listener) throws Exception {
		final HashMap<String, String> content = new HashMap<String, String>();
		content.put("Paycode", payCode);
		final int code = !ready ? ORDER_NOT_READY : paid ? ORDER_OK : ORDER_FAILED;
		handler.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, content);
			}
		});
	}
}
