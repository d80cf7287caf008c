/*
 * Drifts a cloud bitmap slowly leftward across the screen and wraps it back to the right edge. Its
 * start point is picked at random from two fixed tables, and drawself moves it before every draw.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class Frame3OtherSprite_Cloud {

	public Bitmap face;
	public Bitmap[] faces; // 对应的面
	public int iCount = 0; // 所有者改变的帧数
	public char type;
	public GameActivity context;
	public GameCanvas gameCanvas;
	public float location_x = 0;
	public float location_y = 0;
	public float densty;
	public float screen_width = 0;
	public float screen_hight = 0;

	float[] lx = { 290, 400, 300, 640, 532 };
	float[] ly = { 423, 345, 223, 112, 220 };

	public Frame3OtherSprite_Cloud(Context context, GameCanvas gameCanvas) {
		this.context = (GameActivity) context;
		this.gameCanvas = gameCanvas;
		this.densty = this.gameCanvas.density;
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		this.screen_width = outMetrics.widthPixels;
		this.screen_hight = outMetrics.heightPixels;

		// The x and y indices are drawn independently, so any of the 25 pairs can occur.
		int f = (int) Math.floor(Math.random() * lx.length);
		int y = (int) Math.floor(Math.random() * ly.length);
		this.location_x = lx[f];
		this.location_y = ly[y];
	}

	public static final int UPDATE_TIME = 2;// 更新时间
	public int iTimer = 0; // 更新时间

	// 向左移动
	private void close_move() {
		// Moves 1 px every second draw; once x reaches -200 it restarts 60 px past the right edge
		// and 70 px lower, wrapping to -50 below the screen: y 423 on a 480 px screen becomes 493,
		// then -50.
		iTimer++;
		if (iTimer == UPDATE_TIME) {
			iTimer = 0;

			location_x -= 1;

			if (location_x<= -200) {
				location_x = screen_width + 60;
				location_y=location_y+70;
				if (location_y>= screen_hight) {
					location_y=-50;
				}
			}
		}

	}

	public void drawself(Canvas canvas, Paint p) {
		close_move();
		canvas.drawBitmap(face, location_x, location_y, p);
	}
}
