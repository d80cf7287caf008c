/*
 * Holds one ranking row, with rank, name and score all kept as strings; name starts as an empty
 * string, score and ranking as null.
 */
package cn.solrelin.game.mm.chicken.util;

/**
 * 排行榜的一行: 名次, 名字, 分数.
 */
public class RankingItem {

	private String name = ""; // 解析时追加
	private String score;
	private String ranking;
	private boolean flag;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public boolean isFlag() {
		return flag;
	}
}
