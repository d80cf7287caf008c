/*
 * Holds a frame array and draws the selected frame at raw pixel coordinates with no grid scaling.
 * setface(Bitmap[]) must run first, because the other setters index into faces.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class Frame3OtherSprite_Full {

	public Bitmap face;
	public Bitmap[] faces; // 对应的面
	public int iCount = 0; // 所有者改变的帧数
	public char type;
	public Context context;
	public GameCanvas gameCanvas;
	public float location_x = 0;
	public float location_y = 0;
	public float densty;

	public Frame3OtherSprite_Full(Context context, GameCanvas gameCanvas) {
		this.context = context;
		this.gameCanvas = gameCanvas;
		this.densty = this.gameCanvas.density;
	}

	public void setface(Bitmap[] t) {
		faces = t;
		face = faces[0];
	}

	public void setface(int i) {
		face = faces[i];
	}

	/**
	 * 1-based: i of 1 selects faces[0], unlike setface(int), which is 0-based.
	 */
	public void changeface(int i) {
		face = faces[i - 1];
	}

	public void drawself(Canvas canvas, Paint p, int x, int y) {
		canvas.drawBitmap(face, x, y, p);
	}
}
