/*
 * Base tile holding the context, the canvas, a face array and the current face. Each subclass
 * draws at grid position times 26 times density plus the canvas margins.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public abstract class Tilesprite {

	public Context context;
	public GameCanvas gameCanvas;
	public Bitmap[] faces;
	public Bitmap face;

	public int iCount = 0;

	public float location_x = 0;
	public float location_y = 0;
	
	public float densty;
	public char type;

	public Tilesprite(Context context,GameCanvas gameCanvas) {
		this.context = context;
		this.gameCanvas = gameCanvas;

		this.densty=gameCanvas.density;
	}

	public void setface(Bitmap[] tempface) {
		this.faces = tempface;
		this.face = faces[0];

	}

	/**
	 * i is a 0-based index into faces.
	 */
	public void setface(int i) {
		this.face = faces[i];
	}

	/**
	 * level is 1-based: level 1 selects faces[0], and level 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void changeface(int level) {
		this.face = faces[level - 1];
	}

	public void drawself(Canvas canvas,Paint paint,int x,int y) {
		location_x = x;
		location_y = y;
		
		// Cell x = 2 at density 1.5 gives 78, plus the horizontal margin.
		float src_x = this.location_x * 26*densty+gameCanvas.leaving_screen_widh;
		float src_y = this.location_y * 26*densty+gameCanvas.leaving_screen_height;
		
		canvas.drawBitmap(this.face, src_x,src_y , paint);
		

	}

}
