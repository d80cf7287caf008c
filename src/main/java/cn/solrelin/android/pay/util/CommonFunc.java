/*
 * Static helpers that read device identity, app info and per-company settings from the manifest
 * meta-data, and pick the current pay company. connecChoose ties them together: it fills the
 * choose URL with the device ID, app key, package, version, default company and that company's key
 * and channel, reads the server's XML answer, and stores the chosen company through PreferUtil.
 * The per-company switches share the COM_CODE values from PayConstant; a code with no case yields
 * null or false.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.choose.ChooseItem;
import cn.solrelin.android.pay.choose.ChooseRssKeywordParser;

import com.bx.pay.Env;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CommonFunc {

	public static String getDeviceID(Context context){
		// The empty-string prefixes below turn a null result into the text "null", so hashCode()
		// is always callable.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The high 64 bits come from the Android ID hash; the low 64 bits put the device ID hash
        // in the upper half and OR in the SIM serial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
	}
	
	public static String getAppKey(Context context){
		String appKey = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns null if the package lookup fails or no "appKey" entry exists.
			appKey = appInfo.metaData.getString("appKey");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appKey;
	}
	
	public static int getDefaultCompany(Context context){
		// -1 is returned only when the package lookup fails; Bundle.getInt gives 0 for a missing
		// key.
		int defaultCompany = -1;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			defaultCompany = appInfo.metaData.getInt(PayConstant.META_NAME_DEFAULT_COMPANY);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return defaultCompany;
	}
	
	/**
	 * 获取app的版本号
	 * @param context
	 */
	public static int getAppVersion(Context context){
		// Stays 0 if the package cannot be found.
		int versionCode = 0;
		try {
			PackageInfo paInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = paInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionCode;
	}
	
	/**
	 * 获取当前日期
	 */
	public static String getDate(){
		Date dt = new Date();
		// '%', '2' and '0' are not pattern letters, so "%20" is copied literally and the date and
		// time come out already joined by an escaped space, ready for a URL.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
		return sd.format(dt);
	}
	
	/**
	 * @Title isExsit
	 * @Description 是否存在该companyCode对应的AppKey
	 * @param context
	 * @param iCompany
	 */
	public static boolean isExsit(Context context, int iCompany){
		// Only TotalPay (via TP_APP_ID) and BX (via WIIPAY_APP_ID) are checked; every other
		// company code returns false.
		String sAppKey = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			switch(iCompany){
				case PayConstant.COM_CODE_TOTALPAY:
					sAppKey = metaData.getString(PayConstant.META_NAME_TP_APP_ID);
					break;
				case PayConstant.COM_CODE_BX:
					sAppKey = metaData.getString(PayConstant.META_NAME_WIIPAY_APP_ID);
					break;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return sAppKey != null;
	}
	
	/**
	 * @Title getAppName
	 * @Description 获取应用名称
	 * @param context
	 */
	public static String getAppName(Context context){
		// The string is looked up by resource name; getIdentifier returns 0 when "app_name" is
		// absent, and getString(0) then throws Resources.NotFoundException.
		int id = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
		return context.getString(id);
	}
	
	/**
	 * 根据运营商编号获取Key
	 * @param context
	 * @param iCompany
	 */
	public static String getAppKeyByCompany(Context context, int iCompany){
		// Each company reads its own meta-data entry; a code with no case, such as COM_CODE_TOM,
		// returns null.
		String sAppKey = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			switch(iCompany){
				case PayConstant.COM_CODE_TOTALPAY:
					// The int is turned into text, so a missing entry yields "0" rather than null.
					sAppKey = metaData.getInt(PayConstant.META_NAME_TP_CHANNEL_ID) + "";
					break;
				case PayConstant.COM_CODE_MM:
					sAppKey = metaData.getString(PayConstant.META_NAME_MM_APP_ID);
					break;
				case PayConstant.COM_CODE_BX:
					sAppKey = metaData.getString(PayConstant.META_NAME_WIIPAY_APP_ID);
					break;
				case PayConstant.COM_CODE_SOHU:
					sAppKey = metaData.getString(PayConstant.META_NAME_SOHU_APP_ID);
					break;
				case PayConstant.COM_CODE_UUCUN:
					sAppKey = metaData.getString(PayConstant.META_NAME_UUCUN_APP_ID);
					break;
				case PayConstant.COM_CODE_UNICOM:
					sAppKey = metaData.getString(PayConstant.META_NAME_UNICOM_APP_ID);
					// Drops the first 6 characters; a null or shorter value throws here and the
					// exception is not caught.
					sAppKey = sAppKey.substring(6);
					break;
				case PayConstant.COM_CODE_EGAME:
					sAppKey = metaData.getString(PayConstant.META_NAME_EGAME_APP_ID);
					break;
				case PayConstant.COM_CODE_SKY:
					sAppKey = metaData.getString(PayConstant.META_NAME_SKY_APP_ID);
					// Drops the first 4 characters, with the same uncaught behaviour on a null or
					// short value.
					sAppKey = sAppKey.substring(4);
					break;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return sAppKey;
	}
	
	/**
	 * @Title getSDKVersionByCompany
	 * @Description 根据业务编号获取SDK版本号
	 * @param context
	 * @param iCompany
	 */
	public static String getSDKVersionByCompany(Context context, final int iCompany){
		// TotalPay, MM, Sohu and Sky read their version from meta-data; BX, EGame, Unicom and
		// UUCUN return values fixed in code.
		switch(iCompany){
		case PayConstant.COM_CODE_TOTALPAY:
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = appInfo.metaData;
				return metaData.getString(PayConstant.META_NAME_TP_SDK_VERSION);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
				// break leaves the switch, so a failed package lookup ends in the null return
				// below.
				break;
			}
		case PayConstant.COM_CODE_BX:
			return new StringBuilder().append(Env.targetJarCode).toString();
		case PayConstant.COM_CODE_EGAME:
			return "1";
		case PayConstant.COM_CODE_MM:
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = appInfo.metaData;
				return metaData.getString(PayConstant.META_NAME_MM_SDK_VERSION);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
				break;
			}
		case PayConstant.COM_CODE_SOHU:
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = appInfo.metaData;
				// The float entry is printed by StringBuilder, so 1.5 becomes "1.5" and a missing
				// entry becomes "0.0".
				return new StringBuilder().append(metaData.getFloat(PayConstant.META_NAME_SOHU_SDK_VERSION)).toString();
			} catch (NameNotFoundException e) {
				e.printStackTrace();
				break;
			}
		case PayConstant.COM_CODE_UNICOM:
			return "105";
		case PayConstant.COM_CODE_UUCUN:
			return "1.4.18";
		case PayConstant.COM_CODE_SKY:
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = appInfo.metaData;
				return new StringBuilder().append(metaData.getInt(PayConstant.META_NAME_SKY_SDK_VERSION)).toString();
			} catch (NameNotFoundException e) {
				e.printStackTrace();
				break;
			}
		}
		return null;
	}
	
	/**
	 * 根据业务编号获取ChannelID
	 * @param context
	 * @param iCompany
	 */
	public static String getChannelIDByCompany(Context context, int iCompany){
		// Channel IDs are read like the app keys above, with per-company prefixes cut off after
		// reading.
		String sChannelID = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			switch(iCompany){
				case PayConstant.COM_CODE_TOTALPAY:
					// For TotalPay the channel ID comes from TP_APP_ID, the same entry isExsit
					// tests.
					sChannelID = metaData.getString(PayConstant.META_NAME_TP_APP_ID);
					break;
				case PayConstant.COM_CODE_BX:
					sChannelID = new StringBuilder().append(metaData.getInt(PayConstant.META_NAME_WIIPAY_CHANNEL_CODE)).toString();
					break;
				case PayConstant.COM_CODE_EGAME:
					sChannelID = new StringBuilder().append(metaData.getInt(PayConstant.META_NAME_EGAME_CHANNEL_CODE)).toString();
					break;
				case PayConstant.COM_CODE_MM:
					sChannelID = metaData.getString(PayConstant.META_NAME_MM_CHANNEL_CODE);
					// Drops the first 2 characters; a null value throws a NullPointerException
					// that is not caught.
					sChannelID = sChannelID.substring(2);
					break;
				case PayConstant.COM_CODE_UNICOM:
					sChannelID = metaData.getString(PayConstant.META_NAME_UNICOM_CHANNEL_CODE);
					sChannelID = sChannelID.substring(7);
					break;
				case PayConstant.COM_CODE_SOHU:
					sChannelID = metaData.getString(PayConstant.META_NAME_SOHU_CHANNEL_CODE);
					break;
				case PayConstant.COM_CODE_UUCUN:
					sChannelID = metaData.getString(PayConstant.META_NAME_UUCUN_CHANNEL_CODE);
					break;
				case PayConstant.COM_CODE_SKY:
					// Appending a null string gives "null", so a missing Sky entry becomes ""
					// after substring(4) instead of throwing.
					sChannelID = new StringBuilder().append(metaData.getString(PayConstant.META_NAME_SKY_CHANNEL_CODE)).toString();
					sChannelID = sChannelID.substring(4);
					break;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return sChannelID;
	}
	
	public static Drawable getDawableFromAsset(Context context, String fileName){
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The stream is closed only after decoding, because createFromStream reads from it.
		Drawable drawable = Drawable.createFromStream(is, null);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}
	
	public static String format(String oldStr){
		// Escapes only '?' and spaces, so "a b?c" becomes "a%20b%3Fc"; all other characters pass
		// through unchanged.
		return oldStr.replace("?", "%3F").replace(" ", "%20");
	}
	
	/**
	 * @Title connecChoose
	 * @Description 连接选择服务器，获取是否切换选择通道
	 */
	public static void connecChoose(Context context){
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parse;
			parse = factory.newSAXParser();
			XMLReader xmlReader = parse.getXMLReader();
			ChooseRssKeywordParser handler = new ChooseRssKeywordParser();
			xmlReader.setContentHandler(handler);
	        
			// The manifest default company is both sent in the URL and used for its key and
			// channel lookups.
			int iCompany = getDefaultCompany(context);
			// Arguments fill URL_CHOOSE's seven placeholders in order; Locale.US keeps the two %d
			// values in ASCII digits.
			String sURL = String.format(Locale.US, PayConstant.URL_CHOOSE, CommonFunc.getDeviceID(context), CommonFunc.getAppKey(context), context.getPackageName(), CommonFunc.getAppVersion(context), iCompany, CommonFunc.getAppKeyByCompany(context, iCompany), CommonFunc.getChannelIDByCompany(context, iCompany));
	        // The request blocks the calling thread until the response stream is opened.
	        InputStream is = new URL(CommonFunc.format(sURL)).openStream();
	    	PayLog.v(context, sURL);
	        InputSource source = new InputSource(is);
			xmlReader.parse(source);
			ChooseItem item = handler.getItem();
			// A null item or status 0 stores the manifest default; status 1 stores the returned
			// title as the company code only when isExsit finds its key; any other status leaves
			// the stored choice unchanged.
			if(item == null){		// 数据发生异常
				PreferUtil.saveCurCompany(context, CommonFunc.getDefaultCompany(context));
			}else{
				if(item.getStatus() == 0){		// 采用默认配置
					PreferUtil.saveCurCompany(context, CommonFunc.getDefaultCompany(context));
				}else if(item.getStatus() == 1){
					if(CommonFunc.isExsit(context, item.getTitle())){	// 存在该渠道app key
						PreferUtil.saveCurCompany(context, item.getTitle());
					}
				}
			}
		} catch (ParserConfigurationException e) {
			// The checked exceptions below are only printed, so the stored company keeps its
			// previous value; runtime exceptions, such as those from the substring calls, still
			// propagate.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean checkConnected(Context context){
		boolean active = false;
		 
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// True only when there is an active network and it reports connected.
		if(info != null && info.isConnected()){
			active = true;
		}

		return active;
	}
}
