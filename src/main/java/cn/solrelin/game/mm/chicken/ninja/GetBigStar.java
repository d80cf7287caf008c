/*
 * Removes the big star at the position in bundle. It marks the star gone, takes it out of the
 * canvas list, plays a sound, animates a clone at the same spot and adds to the score. GameHandler
 * makes a new instance for each message but gives it this instance's clone list, so the onDraw
 * call from GameThread sees clones from all of them.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.graphics.Canvas;
import android.os.Bundle;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.sprite.BigstarSprite;

import java.util.concurrent.CopyOnWriteArrayList;

public class GetBigStar implements Runnable {

	public Bundle bundle;
	public CopyOnWriteArrayList<BigstarSprite> bigstarSprites;
	public CopyOnWriteArrayList<BigstarSprite> bigstarSpriteClones = new CopyOnWriteArrayList<BigstarSprite>();
	public BigstarSprite remove_bigstarSprite, remove_bigstarClone;

	public GameHandler gamehander;

	public GameActivity act;

	public GameThread gameThread;

	public GameCanvas gameCanvas;

	public GetBigStar(GameCanvas gameCanvas, GameThread gameThread) {
		this.gameCanvas = gameCanvas;
		this.gamehander = gameThread.gameHandler;
		this.gameThread = gameThread;
		this.bigstarSprites = gameCanvas.bigStars;
		this.act = gameCanvas.act;
	}

	public void disappearancing() {
		int x = bundle.getInt("x");
		int y = bundle.getInt("y");
		for (BigstarSprite star : bigstarSprites) {

			// The bundle's x and y have to equal the star's location exactly for the star to
			// count.
			if (x == star.location_x && y == star.location_y) {

				// A star that has already disappeared is skipped, so a repeated message for the
				// same spot scores nothing. The break below limits each message to at most one
				// star.
				if (star.isdisappearanced) {
					continue;
				}				
				
				star.disappearance();
				star.isdisappearanced = true;
				star.bigstar_flag = false;
				// Passes the star to destroyBigstarSprite through this field, which is why it has
				// to be set first.
				remove_bigstarSprite = star;
				destroyBigstarSprite();
				// The clone is added and then removed again right away by destroyBigstarClone, so
				// onDraw only sees it if it draws in between.
				BigstarSprite bigstarSprite = new BigstarSprite(act, gameCanvas, gameThread);
				bigstarSpriteClones.add(bigstarSprite);
				// 播放音效getStar
				gameCanvas.act.app.soundPools.playSoundByid(4, 0);
				bigstarSprite.movetosstar(x, y);
				remove_bigstarClone = bigstarSprite;
				bigstarSprite.disappearance();
				destroyBigstarClone();
				remove_bigstarClone = bigstarSprite;
		
				// Scores only when a star was matched. No match leaves the score unchanged.
				act.scoringSystem.scoringStarOut();
				break;
			}
		}
	}

	@Override
	public void run() {
		disappearancing();
	}

	public void onDraw(Canvas canvas) {
		for (BigstarSprite bigstarSprite : bigstarSpriteClones) {
			if (bigstarSprite != null) {
				bigstarSprite.drawself(canvas);
			}
		}
	}

	private void destroyBigstarSprite() {
		if (remove_bigstarSprite != null) {
			if (bigstarSprites.contains(remove_bigstarSprite)) {
				bigstarSprites.remove(remove_bigstarSprite);
			}
		}

	}


 
	private void destroyBigstarClone() {
		if (remove_bigstarClone != null) {
			if (bigstarSpriteClones.contains(remove_bigstarClone)) {
				bigstarSpriteClones.remove(remove_bigstarClone);
			}
		}
	}


	
	
}
