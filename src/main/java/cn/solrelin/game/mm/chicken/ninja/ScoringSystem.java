/*
 * Keeps the level score. scoringScoreOut scores a painted tile, adds it to the app's
 * current_level_scores and asks the activity's handler to refresh the score display.
 * scoringStarOut counts a star, adds BASE_SCORE and refreshes both displays. The streak lives in
 * static fields, shared by every instance, until reset runs.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.os.Bundle;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.PainterNinjaApp;

public class ScoringSystem {
	
	public GameActivity gameActivity;
	public PainterNinjaApp app ;
	public static final int MSG_SCORING_SCORE = 5000;
	public static final int MSG_SCORING_STAR = MSG_SCORING_SCORE+1;
	public static final int BASE_SCORE = 50;
	public static int tile_socre = 50;
	public static final int SCORE_GAPS  = 10; 
	static int tile_x = 0;// new
	static int tile_y = 0;
	static 	int old_tile_x = 0;//old
	static int old_tile_y = 0;
	static int score_beishui= 0;
	public Bundle messagePackge;
	public boolean flag = true;
	
	public ScoringSystem(GameActivity gameActivity){
		this.gameActivity = gameActivity;
		this.app = gameActivity.app;
	}
	public int scoringScoreOut(int x,int y){
		int tile_score = scoringScore(x,y);
		this.app.current_level_scores = this.app.current_level_scores + tile_score;
		this.gameActivity.mHandler.sendEmptyMessage(GameActivity.MSG_REFRESH_TV_LEVELSCORE);
		return tile_score;
		
	}
	public void scoringStarOut(){
		this.app.current_level_start_collected ++;
		this.app.current_level_scores = this.app.current_level_scores + BASE_SCORE;
		this.gameActivity.mHandler.sendEmptyMessage(GameActivity.MSG_REFRESH_TV_STARCONNECT);
		this.gameActivity.mHandler.sendEmptyMessage(GameActivity.MSG_REFRESH_TV_LEVELSCORE);
	}
	// 连续相邻的格子会累加倍数
	private static int scoringScore(int x,int y){
		tile_x = x;
		tile_y = y;
		if(tile_x == old_tile_x ){
			if(Math.abs(old_tile_y - tile_y)==1){
				score_beishui++;
			}
		}else if(tile_y == old_tile_y){
			if(Math.abs(old_tile_x - tile_x)==1){
				score_beishui++;
			}
		}else{
			score_beishui =0;
		}
		
		// Example after reset, from (0,0): painting (0,1) is adjacent, giving multiplier 1 and 60
		// points. (1,1) is in the same row and next to it, giving 2 and 70. (3,4) shares neither
		// row nor column, giving 0 and 50. A same-row or same-column tile that is not adjacent
		// keeps the multiplier unchanged.
		tile_socre = score_beishui * SCORE_GAPS + BASE_SCORE;
		old_tile_x = tile_x;
		old_tile_y	 = tile_y;
		
		return tile_socre;
	}
	/**
	 * Resets the streak and the level's score and stars; call it when a level starts.
	 */
	public void reset(){
		 tile_socre = 50;
		 tile_x = 0;// new
		 tile_y = 0;
		 old_tile_x = 0;//old
		 old_tile_y = 0;
		 score_beishui= 0;
		app.current_level_scores =0;
		app.current_level_start_collected =0;
		
	}
}
