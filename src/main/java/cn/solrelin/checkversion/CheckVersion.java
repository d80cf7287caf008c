/*
 * Check reads the installed version code and puts it into the query with the package name. A
 * worker thread fetches the answer and parses it into a VersionParser, and a Runnable posted to a
 * main-looper Handler builds the dialog. The network work runs on the worker thread and the dialog
 * is built on the main thread.
 */
package cn.solrelin.checkversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.solrelin.util.EMConstant;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Version update check: asks the maker's version server (the host of EMConstant.NAMESPACE) for the
 * latest version of this package on a worker thread. When its version code is above the installed
 * one, a dialog offers the update and its button opens the new version's address; when it is not
 * newer, or the server can't be reached, nothing shows.
 */
public class CheckVersion {
	/**
	 * %s takes the package name and %d the installed version code. Formatting with Locale.US keeps
	 * the number in ASCII digits whatever the device language is.
	 */
	private static final String URL_CHECK = EMConstant.NAMESPACE + "/checkversion?package=%s&version=%d";
	/**
	 * Milliseconds, used for both the connect and the read limit.
	 */
	private static final int TIMEOUT = 10000;
	private static final String TITLE = "版本更新";
	private static final String MESSAGE = "发现新版本 %s，是否现在更新？";
	private static final String UPDATE = "更新";
	private static final String LATER = "以后再说";

	private Activity mActivity;
	private Handler mHandler;

	public CheckVersion(Activity activity) {
		mActivity = activity;
		// The Handler is bound to the main looper, so Runnables posted from the worker thread run
		// on the UI thread.
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void Check() {
		// Both values are worked out on the calling thread and held in finals so the anonymous
		// thread can read them.
		final int iInstalled = getVersionCode();
		final String sUrl = String.format(Locale.US, URL_CHECK, mActivity.getPackageName(), iInstalled);
		new Thread() {
			public void run() {
				try {
					final VersionParser version = new VersionParser();
					HttpURLConnection conn = (HttpURLConnection) new URL(sUrl).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					try {
						InputStream is = conn.getInputStream();
						SAXParserFactory.newInstance().newSAXParser().parse(is, version);
					} finally {
						conn.disconnect();
					}
					String sCode = version.get("code");
					// All three conditions must hold. With installed 5, an answer with code 6 and
					// a url shows the dialog, while code 5 or an empty url shows nothing. A
					// non-numeric code throws NumberFormatException, which the catch below
					// swallows.
					if (sCode.length() > 0 && Integer.parseInt(sCode) > iInstalled && version.get("url").length() > 0) {
						mHandler.post(new Runnable() {
							public void run() {
								showUpdate(version.get("name"), version.get("url"));
							}
						});
					}
				} catch (Exception e) {
					// 无法连接或应答有误: 不提示
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * When the package can't be found this returns 0, so any positive code from the server counts
	 * as newer.
	 */
	private int getVersionCode() {
		try {
			return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			return 0;
		}
	}

	private void showUpdate(String sName, final String sUrl) {
		// The answer can arrive after the activity has begun finishing; in that case no dialog is
		// shown on a window that is going away.
		if (mActivity.isFinishing()) {
			return;
		}
		// The name element may be missing, in which case get returns "" and the message shows an
		// empty name.
		new AlertDialog.Builder(mActivity).setTitle(TITLE).setMessage(String.format(MESSAGE, sName))
				.setPositiveButton(UPDATE, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl)));
					}
				}).setNegativeButton(LATER, null).show();
	}

	/** The server's answer: <version><code>..</code><name>..</name><url>..</url></version>. */
	private static class VersionParser extends DefaultHandler {
		/**
		 * Keyed by element name. A repeated element gets a new builder and replaces the earlier
		 * text.
		 */
		private final HashMap<String, StringBuilder> values = new HashMap<String, StringBuilder>();
		private StringBuilder current;

		public void startElement(String uri, String localName, String qName, Attributes atts) {
			current = new StringBuilder();
			// The factory here isn't made namespace-aware, so qName carries the element name. A
			// child element replaces current, so text that a parent has after its children is not
			// kept.
			values.put(qName, current);
		}

		public void endElement(String uri, String localName, String qName) {
			// Setting current to null drops text between elements, such as whitespace after
			// </code>.
			current = null;
		}

		public void characters(char[] ch, int start, int length) {
			if (current != null) {
				current.append(ch, start, length);
			}
		}

		String get(String name) {
			StringBuilder sb = values.get(name);
			// A missing element yields "", which is why the checks in Check test length instead of
			// null.
			return sb == null ? "" : sb.toString().trim();
		}
	}
}
