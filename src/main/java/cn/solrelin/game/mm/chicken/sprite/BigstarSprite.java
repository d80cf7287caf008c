/*
 * Animates a star sprite by cycling its frames, and can fade it out through a colour matrix filter
 * or slide it toward a fixed point before playing a sound. rotate advances the frame every second
 * call and is driven either by the run loop or by drawself(Canvas, Paint). Each drawself rebuilds
 * a new filter from coloralpha. Grid cells become pixels as cell × 26 × density plus the canvas
 * offsets.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.ninja.GameThread;
import cn.solrelin.game.mm.chicken.util.Constents;

public class BigstarSprite implements Runnable {

	public Bitmap[] faces; // 对应的面
	public Bitmap face;
	public int iCount = 0; // 所有者改变的帧数
	public char type;
	public Context context;
	public GameCanvas gameCanvas;
	public float location_x = 0.0f; // 在游戏界面的位置x
	public float location_y = 0.0f; // 在游戏界面的位置y
	public Paint mPaint = new Paint(); // 图像的Paint
	public ColorMatrix colorMatrix = new ColorMatrix(); // 调用的颜色值
	public float[] coloralpha = new float[20]; // 颜色数组
	public ColorMatrix clonecolorMatrix = new ColorMatrix();
	public float[] clonecoloralpha = new float[20];
	public boolean isdisappearanced = false;
	public float densty;
	public static final int UPDATE_TIME = 2;// 更新时间
	public int iTimer = 0; // 更新时间
	public ColorMatrixColorFilter colorMatrixColorFilter;
	public ColorMatrixColorFilter clonecolorMatrixColorFilter;
	public volatile boolean bigstar_flag = true;

	public GameThread gameThread;

	public BigstarSprite(Context context, GameCanvas gameCanvas,
			GameThread gameThread) {
		this.context = context;
		this.gameCanvas = gameCanvas;
		this.densty = this.gameCanvas.density;
		this.gameThread = gameThread;
		type = 'm';
		setface();
	}

	public BigstarSprite(GameCanvas gameCanvas,
			GameThread gameThread) {
		// setface() reads the faces from the canvas's activity.
		this.context = gameCanvas.act;
		this.gameCanvas = gameCanvas;
		this.densty = this.gameCanvas.density;
		this.gameThread = gameThread;
		type = 'm';
	}

	public int faceindex = 0;

	/**
	 * Advances one frame every UPDATE_TIME calls and wraps at the end; with 4 frames, calls 2, 4,
	 * 6 and 8 show faces 1, 2, 3 and 0.
	 */
	private void rotate() {
		iTimer++;
		if (iTimer == UPDATE_TIME) {
			faceindex++;
			if (faceindex == faces.length) {
				faceindex = 0;
			}
			face = faces[faceindex];
			iTimer = 0;
		}
	}

	// 面的设定
	public void setface() {
		// coloralpha starts as a copy of the shared disappearance matrix, so later edits change
		// only this sprite's array.
		faces = ((GameActivity) context).bigstart;
		face = faces[0];
		System.arraycopy(Constents.drawcolor_disappearance_matrix, 0,
				coloralpha, 0, Constents.drawcolor_disappearance_matrix.length);
	}

	// 消失效果
	public void disappearance() {
		// Index 18 is the alpha-to-alpha scale in Android's 4x5 row-major colour matrix, so 0
		// draws the star fully transparent from the next drawself.
		coloralpha[18] = 0f;
	}

	// 恢复显示
	public void undisappearance() {
		coloralpha[18] = 1f;
	}

	@Override
	public void run() {

		// Loops without sleeping until bigstar_flag is cleared; the flag is volatile, so a write
		// from another thread ends the loop.
		while (bigstar_flag) {
			rotate();
		}
	}

	float des_x = 0; // 目标x坐标
	float des_y = 0; // 目标y坐标
	float icount_x = 0;
	float icount_y = 0;
	float fcount_x = 0; // 当前绘制位置
	float fcount_y = 0;

	/**
	 * Puts the current draw position on the grid cell and the target at pixel (5, 5); with density
	 * 1 and a 10 px offset, cell 2 gives fcount_x = 62.
	 */
	public void reinit(int idx, int idy) {
		icount_x = idx;
		icount_y = idy;
		des_x = 5;
		des_y = 5;
		fcount_x = (icount_x * 26 * densty) + gameCanvas.leaving_screen_widh;
		fcount_y = (icount_y * 26 * densty) + gameCanvas.leaving_screen_height;
	}

	public void movetosstar(int idx, int idy) {
		reinit(idx, idy);
		// Each of 20 steps subtracts a twentieth of the distance, so a start of 62 moves 2.85 per
		// step and ends at 5; the loop blocks the calling thread for about 600 ms.
		float str_x = Math.abs(des_x - fcount_x);
		float str_y = Math.abs(des_y - fcount_y);
		int steps = 20;
		float c_x = str_x / steps;
		float c_y = str_y / steps;

		while (steps > 0) {
			fcount_x = fcount_x - c_x;
			fcount_y = fcount_y - c_y;
			steps--;
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		gameCanvas.act.app.soundPools.playSoundByid(1, 0);
	}

	/**
	 * Draws at fcount_x and fcount_y, so drawing while movetosstar runs shows each in-between
	 * position.
	 */
	public void drawself(Canvas canvas) {

		colorMatrix.set(coloralpha);
		colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		mPaint.setColorFilter(colorMatrixColorFilter);
		canvas.drawBitmap(face, fcount_x, fcount_y, mPaint);

	}

	public void drawself(Canvas canvas, Paint p, int x, int y) {
		location_x = x;
		location_y = y;
		colorMatrix.set(coloralpha);
		colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		p.setColorFilter(colorMatrixColorFilter);
		float sc_x = (location_x * 26 * densty) + gameCanvas.leaving_screen_widh;
		float sc_y = (location_y * 26 * densty)
				+ gameCanvas.leaving_screen_height;
		canvas.drawBitmap(face, sc_x, sc_y, p);
		// Clears the filter from the caller's Paint so later draws with it are not tinted.
		p.reset();

	}

	public void drawself(Canvas canvas, Paint p) {

		rotate();

		colorMatrix.set(coloralpha);
		colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		p.setColorFilter(colorMatrixColorFilter);
		float sc_x = (location_x * 26 * densty) + gameCanvas.leaving_screen_widh;
		float sc_y = (location_y * 26 * densty)
				+ gameCanvas.leaving_screen_height;
		canvas.drawBitmap(face, sc_x, sc_y, p);
		p.reset();

	}
}
