// Stand-in for the tinybee analytics SDK (me.gall.tinybee.Logger): uploads nothing, writes each event and
// session change to the Android log (tag "tinybee").
package me.gall.tinybee;

import android.app.Activity;
import android.util.Log;

public class Logger {
	private static final String TAG = "tinybee";
	private final String appId;
	private final String channelName;
	private boolean active = true;

	Logger(String appId, String channelName) {
		this.appId = appId;
		this.channelName = channelName;
	}

	public void send(String event) {
		Log.i(TAG, appId + " " + channelName + " event " + event);
	}

	public void onPause(Activity act) {
		if (active) {
			active = false;
			Log.i(TAG, appId + " pause " + act.getLocalClassName());
		}
	}

	public void onResume(Activity act) {
		if (!active) {
			active = true;
			Log.i(TAG, appId + " resume " + act.getLocalClassName());
		}
	}

	public void finish() {
		Log.i(TAG, appId + " finish");
	}
}
