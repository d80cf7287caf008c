/*
 * Holds the key and state that a server answer gives for one reported record; key starts as an
 * empty string.
 */
package cn.solrelin.android.pay.connec;

/**
 * 支付服务器对一条上报记录的应答
 */
public class Item {
	private String key = "";
	private int state;

	/**
	 * @return 上报记录的key
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return 1 服务器已接收（删除本地记录），其他 保留
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
