/*
 * Draws one chosen background bitmap stretched over the whole display. The display size in pixels
 * is read once in the constructor, so drawself keeps that size afterwards; setface stores a frame
 * array and picks the first frame, and changeface switches frames within it.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class BackGroundSprite {

	public Bitmap face;
	public int iCount = 0; // 所有者改变的帧数
	public char type;
	public GameActivity context;
	public GameCanvas gameCanvas;
	public float location_x = 0;
	public float location_y = 0;
	public float densty;
	public float screen_width = 0;
	public float screen_hight = 0;

	public BackGroundSprite(Context context, GameCanvas gameCanvas) {
		this.context = (GameActivity) context;
		this.gameCanvas = gameCanvas;
		this.densty = this.gameCanvas.density;
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screen_width = outMetrics.widthPixels;
		screen_hight = outMetrics.heightPixels;
	}

	/**
	 * Values 0 to 2 select the same index; any other i leaves k at 0, so the first frame is used.
	 */
	public void setface(int i, Bitmap[] t) {
		int k = 0;
		faces = t;
		switch (i) {
		case 0:
			k = 0;
			break;
		case 1:
			k = 1;
			break;
		case 2:
			k = 2;
			break;
		}
		face = faces[k];
	}

	/**
	 * The index is 1-based: i of 1 selects faces[0]; setface must have stored faces first.
	 */
	public void changeface(int i) {
		face = faces[i - 1];
	}

	/**
	 * x and y are ignored; a null source rect draws the whole bitmap scaled into the screen
	 * rectangle.
	 */
	public void drawself(Canvas canvas, Paint p, int x, int y) {
		Rect dst = new Rect();
		dst.left = 0;
		dst.top = 0;
		dst.bottom = (int) this.screen_hight;
		dst.right = (int) this.screen_width;
		canvas.drawBitmap(face, null, dst, p);
	}

	public Bitmap[] faces;
}
