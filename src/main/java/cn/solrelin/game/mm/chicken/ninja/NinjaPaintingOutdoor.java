/*
 * When run, sends MSG_COUNT_GAME_OVER to the canvas's mHandler; the outdoorderection value is read
 * from bundle, but every value takes the default branch.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.os.Bundle;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;

public class NinjaPaintingOutdoor implements Runnable{

	 public GameCanvas gameCanvas;
	 public GameHandler gamehander;
	 public NinjaSprite ninja;
	 /**
	  * Must be assigned before run, since it is read without a null check.
	  */
	 public Bundle bundle;
	 
	 public NinjaPaintingOutdoor(GameCanvas gameCanvas,GameThread gameThread){
		 this.gameCanvas = gameCanvas;
		 ninja = gameCanvas.ninja;
		 gamehander = gameThread.gameHandler;
	 }
	 
	 private void seedMSGtoMianHander(){
		  
		  int courentgameovetype = bundle.getInt("outdoorderection");
		  
		  switch (courentgameovetype) {
		
		default:
			gameCanvas.mHandler.sendEmptyMessage(GameActivity.MSG_COUNT_GAME_OVER);
			break;
		}
		  
	 }
	 
	
	@Override
	public void run() {
		
		seedMSGtoMianHander();
	}

}
