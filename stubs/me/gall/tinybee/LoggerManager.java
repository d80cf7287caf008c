// Stand-in for the tinybee analytics SDK (me.gall.tinybee.LoggerManager): one Logger per app id and channel.
package me.gall.tinybee;

import android.content.Context;

import java.util.HashMap;

public class LoggerManager {
	private static final HashMap<String, Logger> loggers = new HashMap<String, Logger>();

	public static Logger getLogger(Context context, String appId, String channelId, String channelName,
			boolean debug) {
		String key = appId + "|" + channelId;
		Logger logger = loggers.get(key);
		if (logger == null) {
			logger = new Logger(appId, channelName);
			loggers.put(key, logger);
		}
		return logger;
	}
}
