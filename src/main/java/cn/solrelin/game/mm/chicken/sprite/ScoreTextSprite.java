/*
 * Shows a floating "+score" text in yellow at a tile's grid position. init places it 20 pixels
 * above the tile. show then fades it and lifts it step by step on the calling thread. drawself
 * paints it through a color matrix rebuilt from the current fade value, so each frame shows
 * whatever point show has reached.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.ninja.GameThread;
import cn.solrelin.game.mm.chicken.util.Constents;

import java.util.concurrent.ThreadPoolExecutor;

public class ScoreTextSprite {

	GameActivity act;
	public GameCanvas gameCanvas;

	Integer count_x = 0;
	Integer count_y = 0;
	float fcount_x = 0;
	float fcount_y = 0;
	public float density;
	float alpha = 0;
	ColorMatrix colorMatrix = new ColorMatrix();
	ColorMatrixColorFilter colorMatrixColorFilter;
	Paint mpaint = new Paint();
	/**
	 * Holds the 20 values of a 4x5 color matrix. They are copied from the shared disappearance
	 * template so that fading this text never changes the template.
	 */
	float[] coloralpha = new float[20];
	String scoreText = new String();
	public ThreadPoolExecutor threadPool;
	public static final int SCORE_MOVE_HEIGHT = 20;
	public ScoreTextSprite(GameActivity act, GameCanvas gameCanvas, GameThread gameThread) {
		this.act = act;
		this.gameCanvas = gameCanvas;
		this.density = gameCanvas.density;
		this.threadPool = gameThread.threadpool;
	
		Typeface tf = Typeface.createFromAsset(act.getAssets(),
				"CooperBlackStd.otf");

		// The text size is in pixels; density scales only the position.
		this.mpaint.setTextSize(25);

		this.mpaint.setTypeface(tf);
		this.mpaint.setColor(Color.YELLOW);
		System.arraycopy(Constents.drawcolor_disappearance_matrix, 0, this.coloralpha, 0, Constents.drawcolor_disappearance_matrix.length);
		
	}

	public void init(int score, int x, int y) {
		String src_score = "+" + score;
		this.scoreText = String.copyValueOf(src_score.toCharArray());
		this.count_x = x;
		this.count_y = y;
		// Grid cells are 26 dp apart: x = 3 at density 2 gives 3*26*2 = 156, plus the horizontal
		// margin.
		this.fcount_x = this.count_x * 26 * this.density + gameCanvas.leaving_screen_widh;
		this.fcount_y = this.count_y * 26 * this.density + gameCanvas.leaving_screen_height-SCORE_MOVE_HEIGHT;
	}

	public void show() {
		 int move_gaps = 2;
		// Ten steps of 100 ms each take about one second in total. Over them, entry 18 drops by
		// 1.0 and the text rises 20 pixels, and the caller's thread is blocked the whole time.
		for (int i = 0; i < 10; i++) {
			// index 18 is the alpha scale of the color matrix
			this.coloralpha[18] -= 0.1;
			this.fcount_y -= move_gaps;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void drawself(Canvas canvas) {
		this.colorMatrix.set(coloralpha);
		// A new filter is built each frame so that the latest coloralpha values take effect on the
		// paint.
		colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		this.mpaint.setColorFilter(colorMatrixColorFilter);
		canvas.drawText(scoreText, this.fcount_x, this.fcount_y, this.mpaint);

	}

}
