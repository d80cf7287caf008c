/*
 * Shared constants: a namespace string, the no-connection message in English, Chinese and
 * Japanese, and the version name and code.
 */
package cn.solrelin.util;

public class EMConstant {
	public static final String NAMESPACE = "http://www.vendor.example";
	public static final String ERROR_INFO_EN = "Unable to connect to the Internet";
	public static final String ERROR_INFO_ZH = "无法连接到互联网";
	public static final String ERROR_INFO_JA = "ネットワークに接続していません";
	public static final String VERSION_NAME = "2.0.3";
	public static final String VERSION_CODE = "2.0.3";
}
