package cn.solrelin.android.pay.choose;

/**
 * 通道选择服务器的应答
 */
public class ChooseItem {
	/**
	 * Both fields stay 0 when the answer leaves them out or their text isn't a number. A status of
	 * 0 means the default configuration is used.
	 */
	private int status;
	private int title;

	/**
	 * @return 0 采用默认配置，1 切换到 getTitle() 的通道
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return 通道的运营商编号 PayConstant.COM_CODE_*
	 */
	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
		this.title = title;
	}
}
