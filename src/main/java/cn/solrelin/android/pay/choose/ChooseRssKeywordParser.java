/*
 * SAX handler that turns a channel-choice answer into one ChooseItem. startElement notes the
 * element name and clears the text buffer, characters collects text, and endElement parses that
 * text into the item when the element is status or title. Text outside an item is ignored, and a
 * second item element replaces the first.
 */
package cn.solrelin.android.pay.choose;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析通道选择服务器应答：
 * &lt;result&gt;&lt;item&gt;&lt;status&gt;1&lt;/status&gt;&lt;title&gt;1001&lt;/title&gt;&lt;/item&gt;&lt;/result&gt;
 */
public class ChooseRssKeywordParser extends DefaultHandler {
	private ChooseItem item;
	private String sCurTag = "";
	private StringBuilder sText = new StringBuilder();

	/**
	 * @return 应答中的选择，无则为null
	 */
	public ChooseItem getItem() {
		return item;
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// A namespace-aware parser may leave qName empty and a plain one may leave localName
		// empty, so the non-empty name is taken.
		sCurTag = qName.length() > 0 ? qName : localName;
		sText.setLength(0);
		if (sCurTag.equals("item")) {
			item = new ChooseItem();
		}
	}

	public void characters(char[] ch, int start, int length) {
		sText.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (item != null) {
			try {
				if (sCurTag.equals("status")) {
					item.setStatus(Integer.parseInt(sText.toString().trim()));
				} else if (sCurTag.equals("title")) {
					item.setTitle(Integer.parseInt(sText.toString().trim()));
				}
			} catch (NumberFormatException e) {
				// 非数字时保持0（采用默认配置）
			}
		}
		// Clearing the tag makes the end of the enclosing element, such as </item>, match neither
		// branch, so it sets nothing.
		sCurTag = "";
		sText.setLength(0);
	}
}
