// Stand-in for the China Telecom EGame SMS billing SDK (cn.game189.sms): the listener it calls back.
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName);

	void smsFail(String feeName, int errorCode);

	void smsCancel(String feeName, int errorCode);
}
