/*
 * Shared constants for the pay code: pay states reported to listeners, company codes used as
 * switch keys and stored choices, the choose-server URL template, and the manifest meta-data names
 * CommonFunc reads. The company codes must match the integer titles the choose server returns,
 * since connecChoose stores those titles as company codes.
 */
package cn.solrelin.android.pay.util;

public class PayConstant {
	public static final String VERSION_CODE = "1.6.7";

	/**
	 * 默认业务选择
	 */
	public static final int COMPANY_CHOOSE_DEFAULT = 0;
	/**
	 * 默认业务选择被更改
	 */
	public static final int COMPANY_CHOOSE_CHANGE = 1;
	
	
	/**
	 * 支付状态：失败
	 */
	public static final int PAY_STATE_FAILED = 0x0;
	/**
	 * 支付状态：成功
	 */
	public static final int PAY_STATE_SUCCESS = 0x1;
	/**
	 * 支付状态：取消
	 */
	public static final int PAY_STATE_CANCEL = 0x2;
	/**
	 * 支付状态：支付方返回异常，未捕获到
	 */
	public static final int PAY_STATE_ERROR = 0x3;
	/**
	 * 支付状态：通道不支持直接跳过支付流程
	 */
	public static final int PAY_STATE_PASS = 0x4;
	
	
	/**
	 * 连接失败
	 */
	public static final int CONNEC_FAILED = 0x0;
	/**
	 * 连接成功
	 */
	public static final int CONNEC_SUCCESS = 0x1;
	
	/**
	 * 支付主体
	 */
	public static final int COM_CODE_NONE = -1;
	/**
	 * The company codes run from 1000 to 1008; CommonFunc switches on them and PreferUtil stores
	 * the chosen one as an int.
	 */
	public static final int COM_CODE_TOTALPAY = 1000;
	public static final int COM_CODE_BX = 1001;
	public static final int COM_CODE_EGAME = 1002;
	public static final int COM_CODE_MM = 1003;
	public static final int COM_CODE_UNICOM = 1004;
	
	/**
	 * No CommonFunc lookup has a case for this code, so its key, version and channel lookups
	 * return null.
	 */
	public static final int COM_CODE_TOM = 1005;
	public static final int COM_CODE_SOHU = 1006;
	public static final int COM_CODE_UUCUN = 1007;
	public static final int COM_CODE_SKY = 1008;
	
	
	
	/**
	 * 选择通道的路径
	 */
	public static final String URL_CHOOSE = "http://pay.example/switch/%s/%s/%s/%d/%d/%s/%s";

	
	
	/**
	 * TotalPay Manifest文件中配置的Key
	 */
	public static final String META_NAME_TP_APP_ID = "TP_APP_ID";
	/**
	 * CommonFunc reads this entry with getInt, so it must be declared as an integer in the
	 * manifest.
	 */
	public static final String META_NAME_TP_CHANNEL_ID = "TP_CHANNEL_ID";
	public static final String META_NAME_TP_SDK_VERSION = "TP_SDK_VERSION";
	public static final String META_NAME_TP_SEND_SMS = "TP_SEND_SMS";
	
	/**
	 * 百信Manifest文件中配置的Key
	 */
	public static final String META_NAME_WIIPAY_APP_ID = "WIIPAY_APP_ID";
	/**
	 * Read with getInt and converted to text for the BX channel ID.
	 */
	public static final String META_NAME_WIIPAY_CHANNEL_CODE = "WIIPAY_CHANNEL_CODE";
	public static final String META_NAME_WIIPAY_SHOW_CLOSE_BUTTON = "WIIPAY_SHOW_CLOSE_BUTTON";
	
	/**
	 * MM Manifest文件中配置的Key
	 */
	public static final String META_NAME_MM_APP_ID = "MM_APP_ID";
	public static final String META_NAME_MM_CHANNEL_CODE = "MM_CHANNEL_CODE";
	public static final String META_NAME_MM_SDK_VERSION = "MM_SDK_VERSION";
	
	/**
	 * 搜狐 Manifest文件中配置的Key
	 */
	public static final String META_NAME_SOHU_APP_ID = "SOHU_APP_ID";
	public static final String META_NAME_SOHU_CHANNEL_CODE = "SOHU_CHANNEL_CODE";
	public static final String META_NAME_SOHU_SDK_VERSION = "SOHU_SDK_VERSION";
	
	/**
	 * UUCUN Manifest文件中配置的Key
	 */
	public static final String META_NAME_UUCUN_APP_ID = "UUCUN_APP_ID";
	public static final String META_NAME_UUCUN_CHANNEL_CODE = "UUCUN_CHANNEL_CODE";
	
	/**
	 * SKY Manifest文件中配置的Key
	 */
	public static final String META_NAME_SKY_APP_ID = "SKY_APP_ID";
	/**
	 * The value read for this key has its first 4 characters removed, as does the Sky app ID.
	 */
	public static final String META_NAME_SKY_CHANNEL_CODE = "SKY_CHANNEL_CODE";
	public static final String META_NAME_SKY_SDK_VERSION = "SKY_SDK_VERSION";
	
	/**
	 * E游 Manifest文件中配置的Key
	 */
	public static final String META_NAME_EGAME_APP_ID = "EGAME_APP_ID";
	public static final String META_NAME_EGAME_CHANNEL_CODE = "EGAME_CHANNEL_CODE";
	
	/**
	 * 联通 Manifest文件中配置的Key
	 */
	public static final String META_NAME_UNICOM_APP_ID = "AppId";
	/**
	 * The Unicom names break the prefix pattern; CommonFunc strips 6 characters from the AppId
	 * value and 7 from this one.
	 */
	public static final String META_NAME_UNICOM_CHANNEL_CODE = "fidsms";
	
	
	

	/**
	 * Read with getInt; it is the fallback company when no choice is stored or the server sends no
	 * change.
	 */
	public static final String META_NAME_DEFAULT_COMPANY = "DEFAULT_COMPANY";
}
