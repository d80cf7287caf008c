/*
 * Handles the ninja landing on a cell. When run, it reads the cell's x and y from bundle and finds
 * the unpainted tile sprite at that cell in the canvas's willPaintTile list. It marks that tile
 * painted, plays sound 3, gets the tile's score from ScoringSystem, queues a ScoreTextSprite for
 * it and removes the tile from the list. The constructor copies its shared references from
 * GameCanvas and GameThread. bundle must be assigned before run, or getInt is called on null.
 * onDraw draws every queued score text onto the canvas it is given.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;

import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;
import cn.solrelin.game.mm.chicken.sprite.ScoreTextSprite;
import cn.solrelin.game.mm.chicken.sprite.TileSquarePaintSprite;
import cn.solrelin.game.mm.chicken.util.Constents;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class NinjaPaintingTile implements Runnable{
	public static final int SCORE_MOVE_HEIGHT = 20;
	public GameCanvas gameCanvas;
	public GameThread gameThread;
	public ScoringSystem scoringSystem;

	/**
	 * Score popups that onDraw draws. Iterating a CopyOnWriteArrayList walks a snapshot, so adds
	 * from the painting task don't disturb a draw in progress.
	 */
	public  CopyOnWriteArrayList<ScoreTextSprite> scoreTextSprites = new CopyOnWriteArrayList<ScoreTextSprite>();
	/**
	 * This is the same list object as gameCanvas.willPaintTile, so a tile removed here also
	 * disappears for the canvas.
	 */
	public  CopyOnWriteArrayList<TileSquarePaintSprite> willPaintTile;
	public Paint mPaint;
	public Path mPath;
	public float[] mPos;
	public NinjaSprite ninja;
	public GameHandler gamehander;
	public ThreadPoolExecutor threadPool;
	/**
	 * Must hold int entries "x" and "y" for the ninja's cell before run is called; Bundle.getInt
	 * returns 0 for a missing key.
	 */
	public Bundle bundle;
	public int score = 0;
	public int count_x = 20;
	public  int count_y = 100;
	public SurfaceHolder mHolder;
	public int des_x = 270;
	public int des_y = 10;
	public float density;
	public ScoreTextSprite remove_scoreTextSprite;
	public TileSquarePaintSprite remove_willPaintTile;
	
	public NinjaPaintingTile(GameCanvas gameCanvas ,GameThread gameThread){
		this.gameCanvas = gameCanvas;
		this.willPaintTile = gameCanvas.willPaintTile;
		this.ninja = gameCanvas.ninja;
		this.gameThread =  gameThread;
		this.gamehander = gameThread.gameHandler;
		this.scoringSystem = gameCanvas.act.scoringSystem;
		this.mHolder = gameThread.mHolder;
		this.threadPool = gameThread.threadpool;
		this.density = gameCanvas.density;
	}
	
	public void painting(){
		int x = bundle.getInt("x");//忍者所在格子的 x
		int y = bundle.getInt("y");//忍者所在格子的 y
		for(TileSquarePaintSprite willPaintTile_sprite : willPaintTile){
			// The isPainted check keeps a tile from being scored twice if the ninja lands on the
			// same cell again before the tile is removed.
			if((x == willPaintTile_sprite.location_x) && (y== willPaintTile_sprite.location_y) && ( willPaintTile_sprite.isPainted == false)){
				 willPaintTile_sprite.isPainted = true;
				 gameCanvas.act.app.soundPools.playSoundByid(3, 0);
				 // scoringScoreOut also advances the adjacency streak and adds the score to the
				 // level total, so it must be called once per painted tile.
				 score =scoringSystem.scoringScoreOut(x,y);
				 ScoreTextSprite scoreTextSprite = new ScoreTextSprite(gameCanvas.act,gameCanvas,gameThread);
				 // The text is placed at y + 1, the row after the painted cell.
				 scoreTextSprite.init(this.score, x,y+1);
				 this.scoreTextSprites.add(scoreTextSprite);
				 willPaintTile_sprite.disappearance();
				 willPaintTile_sprite.jump_flag = false;
				 this.remove_willPaintTile = willPaintTile_sprite;
				 // Removing from the list while the for-each is running is allowed here, because
				 // the CopyOnWriteArrayList iterator keeps walking its own snapshot.
				 destroyWillPaintTile();
				 scoreTextSprite.show();
				 destroyScoreText();
				 // Records the last painted cell; shwoscore uses it as the text position.
				 count_x = x;
				 count_y = y;
				 // Only one tile is handled per run, even if the list held more than one entry for
				 // the cell.
				 break;
			}
		}
	}
	private void destroyWillPaintTile(){
		Log.i("ninja", "willPaintTile list size:"+willPaintTile.size());
		// The null and contains checks make a repeated call, or one with nothing to remove, do
		// nothing.
		if((null != remove_willPaintTile) && willPaintTile.contains(this.remove_willPaintTile)){
			willPaintTile.remove(remove_willPaintTile); 
		}
	}
	private void destroyScoreText(){
		if((null != remove_scoreTextSprite) && this.scoreTextSprites.contains(this.remove_scoreTextSprite)){
			this.scoreTextSprites.remove(this.remove_scoreTextSprite); 
		}
	}
	@Override
	public void run() {
		painting();
	}
	
	private void shwoscore(){
		String score = new String();
		score = score+this.score;
		char[] srcchar =  score.toCharArray();
		String sscore = String.copyValueOf(srcchar);
		/**count_y是以自己为领一单位为一方块为坐标，哪一方块；已下相同;增加了乘以26后，在控制平面范围大小加以偏移即可**/
		Integer text_x = count_x;
		Integer text_y = count_y;
		ColorMatrix tmatrix = new ColorMatrix();
		Paint mpaint = new Paint();
		mpaint.setTextSize(20);
		mpaint.setTypeface(Typeface.SERIF);
		mpaint.setColor(Color.YELLOW);
		int alpha_gaps = 2;
		float[] color_array = new float[20];
		// The values are copied into a fresh array so that the per-frame decrement below never
		// changes the shared constant. The constant must have at most 20 entries, or arraycopy
		// throws.
		System.arraycopy(Constents.drawcolor_disappearance_matrix, 0, color_array, 0, Constents.drawcolor_disappearance_matrix.length);
		
		Canvas canvas = null;
		for(int i = 0 ; i < 20 ;i++){
			canvas = mHolder.lockCanvas();
			tmatrix.set(color_array);
			ColorFilter color_filter= new ColorMatrixColorFilter(tmatrix);
			mpaint.setColorFilter(color_filter);
			// Converts a cell to pixels. Example: cell 3 at density 1.5 with an offset of 10 gives
			// 3 * 26 * 1.5 + 10 = 127.
			float sc_x = text_x * 26 * density + this.gameCanvas.leaving_screen_widh;
			float sc_y = text_y * 26 * density + this.gameCanvas.leaving_screen_height;
			canvas.drawText(sscore, sc_x ,sc_y,mpaint);  
			sc_y = sc_y - 1;
			// 第 18 项为颜色矩阵中的透明度系数，逐帧递减
			color_array[18] =  color_array[18] - alpha_gaps;
			mHolder.unlockCanvasAndPost(canvas);
			canvas = null;
			color_filter=null;
		}
	}

	public void init() {
		mPaint = new Paint();
		mPaint.setTextSize(20);
		mPaint.setTypeface(Typeface.SERIF);
		mPaint.setColor(Color.YELLOW);
	}

	public void onDraw(Canvas canvas) {
		for(ScoreTextSprite tmpscoreTextSprites : scoreTextSprites){
			// Null entries are skipped rather than drawn.
			if(null != tmpscoreTextSprites){
				tmpscoreTextSprites.drawself(canvas);
			}
		}	
	}    
}
