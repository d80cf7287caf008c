/*
 * Reports billing results to a server over HTTP. The constructor builds one report URL on the
 * caller's thread and saves it in preferences under a timestamp key. run then requests every URL
 * stored so far, not just its own, so reports left over from earlier failed requests are sent
 * again. An entry is removed only when the XML reply parses to a non-null Item.
 */
package cn.solrelin.android.pay.connec;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.solrelin.android.pay.util.CommonFunc;
import cn.solrelin.android.pay.util.PayLog;
import cn.solrelin.android.pay.util.PreferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ConnecThread extends Thread{

	/**
	 * Has twenty placeholders filled in order by the constructor; each %d slot must receive an int
	 * value or String.format throws.
	 */
	private static final String URL_REPORT = "http://pay.easymobi.cn/smspay/%s/%s/%s/%d/%d/%s/%s/%d/%d/%d/%d/%s/%d/%s/%s/%s/%s/%s/%s/%s";
	private Context mContext;
	
	/**
	 * 构造函数 （封装请求的URL）
	 * @param context
	 * @param compCode 运营商代码
	 * @param proid 计费点位置id
	 * @param univalent 计费点金额
	 * @param num 计费数量
	 * @param state 计费状态
	 * @param showMsg 显示信息（无则传null）
	 */
	public ConnecThread(Context context ,  int compCode, int proid, int univalent, int num, int state ,String showMsg) {
		mContext = context;
		String sChannelID = CommonFunc.getChannelIDByCompany(mContext, compCode);
		String sAppID = CommonFunc.getAppKeyByCompany(mContext, compCode);
		TelephonyManager tm ;
		tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String sImsi = tm.getSubscriberId();
		String sOperator = tm.getSimOperator();
		// Blank IMSI or operator strings are turned into null, so the URL carries the text null,
		// exactly as when the device reports none.
		if(sImsi != null && sImsi.trim().equals("")) sImsi = null;
		if(sOperator != null && sOperator.trim().equals("")) sOperator = null;
		// The millisecond timestamp is used both as a field inside the URL and as the preference
		// key under which the URL is saved.
		String sKey = System.currentTimeMillis() + "";
		String sUrl = null;
		// A null showMsg becomes the text null before encoding, because URLEncoder.encode cannot
		// take null.
		String msg = (showMsg==null)?"null":showMsg;
		try {
			// The total slot is univalent*num; for example, a price of 200 with num 3 reports 600
			// next to 200 and 3.
			sUrl = String.format(Locale.US, URL_REPORT,
									CommonFunc.getDeviceID(context),
									CommonFunc.getAppKey(context),
									context.getPackageName(),
									CommonFunc.getAppVersion(context),
									compCode,
									sAppID,
									sChannelID,
									proid,
									univalent*num,
									univalent,
									num,
									CommonFunc.getDate(),
									state,
									sKey ,
									Build.MODEL,
									Build.VERSION.RELEASE,
									sImsi,
									sOperator,
									URLEncoder.encode(msg , "utf-8"),
									CommonFunc.getSDKVersionByCompany(context, compCode)
			);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The URL is stored rather than sent here, so that run can send it now and send it again
		// on later runs if the request fails.
		PreferUtil.save(context, sKey.trim(), CommonFunc.format(sUrl));
	}
	
	public void run() {
		super.run();
		
		// Walks every key in the preference store, so older unsent reports are retried alongside
		// the new one.
		Set<String> setKey = PreferUtil.getAllKey(mContext);
		for(String key : setKey){
			getInfo(key);
		}
		
		PayLog.e("connect finish...");
	}
	
	/**
	 * Fetches the stored URL for one key and SAX-parses the reply with RssKeywordParser. Parser,
	 * network and XML errors are caught and printed, so a failing key keeps its entry and the loop
	 * moves on to the next key.
	 */
	private void getInfo(String sKey) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				// 禁止解析外部实体；解析器不支持时照常继续
				try {
					xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException e) {
					e.printStackTrace();
				}
				RssKeywordParser handler = new RssKeywordParser();
				xmlReader.setContentHandler(handler);
				String sURL = PreferUtil.getValue(mContext, sKey);
				// A key with no stored value is skipped without any request.
				if(sURL != null){
					PayLog.v(mContext,sURL);
					InputStream inputStream = new URL(sURL).openStream();
					InputSource inputSource = new InputSource(inputStream);
					try {
						xmlReader.parse(inputSource);
					} finally {
						// The stream is closed in finally, even when parsing throws.
						inputStream.close();
					}
					Item it = handler.getItem();
					if(it != null){
						// delete receives the parsed Item rather than sKey, so which entry is
						// removed depends on what the server replied.
						PreferUtil.delete(mContext,it);
					}
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
