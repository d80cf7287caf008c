/*
 * SAX handler that builds a list of RankingItem from a ranking feed when iFlag is 0; with any
 * other flag it only tracks the current tag. An item element starts a RankingItem, its title text
 * is appended to the name, its description sets the score and rank, and endElement adds it to the
 * list. The startIndex element sets the page number and the base rank, while index and
 * totalResults are kept as strings.
 */
package cn.solrelin.game.mm.chicken.util;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssKeywordParser extends DefaultHandler {

	/**
	 * 0 turns parsing on, and the no-argument constructor leaves it at 0.
	 */
	private  int iFlag;

	public RssKeywordParser(){
		
	}
	public RssKeywordParser(int iFlag){
		this.iFlag =iFlag;
	}
	
	private ArrayList<RankingItem> items;
	public ArrayList<RankingItem> getData() {
		return items;
	}

	
	private String selfRanking;
	public String getSelfRanking()
	{
		return selfRanking;
	}

	
	private int iCurPage;
	private String sTotalResult;
	public int getCurPage()
	{
		return iCurPage;
	}
	public String getTotalResult(){
		return sTotalResult;
	}

	private String sCurTag;

	private RankingItem item;

	private int iRanking;

	public void startDocument() throws SAXException {
		if(iFlag==0){
		// Only flag 0 creates the list, so getData returns null for any other flag.
		items = new ArrayList<RankingItem>();
		}
		sCurTag = "";
	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String namespaceURI, String localName,String qName, Attributes atts) throws SAXException {

		if(iFlag==0){
		if (localName.equals("item"))
		{
			item = new RankingItem();

		} else if (localName.equals("itemsPerPage")) {
			System.out.println("iRanking====" + iRanking);
		}
		}

		// characters routes text by this tag, and endElement clears it so whitespace between
		// elements matches no tag.
		sCurTag = localName;
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		sCurTag = "";

		if(iFlag==0){
		if (localName.equals("item"))
		{
			items.add(item);
			item = null;
			// Rankings are numbered by item order, on from the page's startIndex.
			iRanking++;
		}
		}
	}

	// 捕获节点内容
	public void characters(char[] ch, int start, int length) {

		if(iFlag==0){
		// The title is appended because the parser may deliver one text node in several chunks.
		if (sCurTag.equals("title")) {
			String s = new String(ch, start, length);
			item.setName(item.getName() + s);
		} else if (sCurTag.equals("description")) {
			item.setScore(new String(ch, start, length));
			item.setRanking((iRanking + 1) + "");
		} else if (sCurTag.equals("index")) {
			selfRanking = new String(ch, start, length);
		}else if (sCurTag.equals("totalResults")) {
			sTotalResult = new String(ch, start, length);
		}else if (sCurTag.equals("startIndex")) {
			int iStartIndex= Integer.parseInt(new String(ch, start, length));
			// Example: startIndex 250 gives page 250/100+1 = 3 and base 250, so the first item's
			// description sets rank 251 and the next item gets 252; startIndex must come before
			// the items.
			iCurPage = iStartIndex / 100+1;
			iRanking = iStartIndex;
			System.out.println("当前==="+iCurPage);
		}
		}
	}
}
