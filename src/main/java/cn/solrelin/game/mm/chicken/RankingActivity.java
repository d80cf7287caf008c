/*
 * Shows the ranking screen for the game-over score read from the app. It tells the base class
 * whether that score still needs submitting, and saves the app's submit state once a submission
 * succeeds.
 */
package cn.solrelin.game.mm.chicken;

import android.os.Bundle;

import cn.solrelin.ranking.EMRankingActivity;
import cn.solrelin.ranking.OnSubmitFinishListener;

public class RankingActivity extends EMRankingActivity implements
		OnSubmitFinishListener {
	private PainterNinjaApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (PainterNinjaApp) getApplicationContext();
		// 获取游戏结束的分数
		int iScore = getScore();
		 app.openNeedSubmitDigit();
		 boolean needSubmit = app.gNeedSubmit_digit;
		 
		loading(needSubmit, iScore, "desc", 0);
		this.setOnSubmitFinishListener(this);
	}

	@Override
	public void onSubmitFinish(boolean ret) {
		// Only a successful submit saves the state; a failed one leaves it as it was.
		if (ret) {
			app.saveNeedSubmitDigit();
		}
	}

	private int getScore() {
		return app.opengamescore();
	}

}
