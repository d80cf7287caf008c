/*
 * Draws a ladder tile at a grid cell, using the first frame of the array given to setface.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class LadderSprite {

	public Bitmap face;
	public Bitmap[] faces; // 对应的面
	public int iCount = 0; // 所有者改变的帧数
	public char type;
	public Context context;
	public GameCanvas gameCanvas;
	public float location_x = 0;
	public float location_y = 0;
	public float densty;

	public LadderSprite(Context context, GameCanvas gameCanvas) {
		this.context = context;
		this.gameCanvas = gameCanvas;
		this.densty = this.gameCanvas.density;
	}

	public void setface(Bitmap[] t) {
		faces = t;
		face = faces[0];
	}

	public void drawself(Canvas canvas, Paint p, int x, int y) {
		location_x = x;
		location_y = y;
		// Cell to pixel is cell × 26 × density plus the canvas offset; cell 3 at density 1.5 gives
		// 117 px plus the offset.
		float _mx = (location_x * 26 * densty) + gameCanvas.leaving_screen_widh;
		float _my = (location_y * 26 * densty)
				+ gameCanvas.leaving_screen_height;
		canvas.drawBitmap(face, _mx, _my, p);
	}
}
