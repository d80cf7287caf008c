// Stand-in for the TotalPay billing SDK's tinybee bridge (me.gall.totalpay.android.logger.LoggerWrapper): keeps
// the one tinybee Logger of the app and passes the activity's life cycle to it.
package me.gall.totalpay.android.logger;

import android.app.Activity;
import android.content.Context;

import me.gall.tinybee.Logger;
import me.gall.tinybee.LoggerManager;

public class LoggerWrapper {
	private static Logger logger;

	public static void initTinybeeLogger(Context context, String appId, String channelId, String channelName,
			boolean debug) {
		logger = LoggerManager.getLogger(context, appId, channelId, channelName, debug);
	}

	public static void pause(Activity act) {
		if (logger != null) {
			logger.onPause(act);
		}
	}

	public static void resume(Activity act) {
		if (logger != null) {
			logger.onResume(act);
		}
	}

	public static void finish(Activity act) {
		if (logger != null) {
			logger.finish();
		}
	}
}
