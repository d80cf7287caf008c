// Stand-in for the China Mobile game base SDK (cn.cmgame.billing.api.GameInterface). Billing sends no SMS and
// answers BILLING_FAILED later on the main looper, unless a test calls setResult(...). exit asks the player in
// a plain confirm dialog; the music flag is on; more games opens the game portal page in a browser.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAILED = 2;
	public static final int BILLING_CANCELLED = 3;

	static final String MORE_GAMES_URL = "http://g.cmgame.example/moregames";

	private static int result = BILLING_FAILED;
	private static boolean initialized;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** Tests only: the answer of the next billings (BILLING_SUCCESS sets them paid). */
	public static void setResult(int resultCode) {
		result = resultCode;
	}

	public static void initializeApp(Activity activity) {
		initialized = true;
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			final String billingIndex, String cpParam, final IPayCallback callback) {
		final int code = initialized ? result : BILLING_FAILED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResult(code, billingIndex, null);
			}
		});
	}

	public static boolean isMusicEnabled() {
		return true; // the SDK's sound setting: on
	}

	public static void viewMoreGames(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URL));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						callback.onCancelExit();
					}
				}).show();
	}
}
