/*
 * SAX handler that fills one Item from the item element of a payment server answer. startElement
 * notes the tag and clears the text buffer, characters collects text, and endElement stores the
 * trimmed text as the key or parses it as the state. A non-numeric state becomes 0, which keeps
 * the record, and a later item replaces the earlier one.
 */
package cn.solrelin.android.pay.connec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析支付服务器应答：
 * &lt;result&gt;&lt;item&gt;&lt;key&gt;...&lt;/key&gt;&lt;state&gt;1&lt;/state&gt;&lt;/item&gt;&lt;/result&gt;
 */
public class RssKeywordParser extends DefaultHandler {
	private Item item;
	private String sCurTag = "";
	private StringBuilder sText = new StringBuilder();

	/**
	 * @return 应答中的记录，无则为null
	 */
	public Item getItem() {
		return item;
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		sCurTag = qName.length() > 0 ? qName : localName;
		sText.setLength(0);
		if (sCurTag.equals("item")) {
			item = new Item();
		}
	}

	public void characters(char[] ch, int start, int length) {
		sText.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (item != null) {
			String value = sText.toString().trim();
			if (sCurTag.equals("key")) {
				item.setKey(value);
			} else if (sCurTag.equals("state")) {
				try {
					item.setState(Integer.parseInt(value));
				} catch (NumberFormatException e) {
					item.setState(0);
				}
			}
		}
		sCurTag = "";
		sText.setLength(0);
	}
}
