/*
 * Draws a triangle tile tagged 'h' that redirects the ninja. getDirection maps the ninja's
 * direction code to a new code. setdirection builds a Matrix that places the face at a grid cell
 * with the up-direction template applied about the bitmap's center. run shows the second face and
 * then the first. The four-argument drawself rebuilds the matrix for its position, and the
 * two-argument one reuses the last matrix.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.util.Constents;

public class TileTriangleURSprite extends Tilesprite implements Runnable {
	public int todirection;
	public Matrix idirection_matrix = new Matrix();
	float[] direction_matrixArr = new float[9];
	public final String saction = "2,1";
	public int[] iaction;

	public TileTriangleURSprite(Context context, GameCanvas gameCanvas) {
		super(context, gameCanvas);
		this.type = 'h';
	}

	public int getDirection(NinjaSprite ninja) {
		int direction = ninja.direction;

		// 220 becomes 222 and 223 becomes 221. Other codes return the previous todirection, which
		// starts at 0.
		switch (direction) {
		case 220:
			this.todirection = 222;
			break;
		case 223:
			this.todirection = 221;
		default:
			break;

		}
		return this.todirection;

	}

	public void setdirection(int x, int y) {
		this.location_x = x;
		this.location_y = y;

		System.arraycopy(Constents.direction_up_matrix, 0,
				this.direction_matrixArr, 0,
				Constents.direction_up_matrix.length);

		float sc_x = this.location_x * 26 * densty
				+ gameCanvas.leaving_screen_widh;

		float sc_y = this.location_y * 26 * densty
				+ gameCanvas.leaving_screen_height;

		// These translation entries hold the tile's screen center. A 30-pixel face at x = 4,
		// density 1 gives 104 + 15 = 119, plus the margin.
		this.direction_matrixArr[2] = sc_x + this.face.getWidth() / 2;
		this.direction_matrixArr[5] = sc_y + this.face.getHeight() / 2;

		idirection_matrix.setValues(this.direction_matrixArr);
		
		// The pre-shift by half the size makes the template apply about the bitmap's center; odd
		// sizes lose half a pixel to integer division.
		idirection_matrix.preTranslate(-(this.face.getWidth() / 2),
				-(this.face.getHeight() / 2));

	}

	private int[] descode(String saction) {
		String[] sub_s_aciton = saction.split(",");
		int[] iaction = new int[sub_s_aciton.length];
		for (int i = 0; i < iaction.length; i++) {
			iaction[i] = Integer.valueOf(sub_s_aciton[i]);
		}
		return iaction;

	}

	private void scale() {
		for (int j = 0; j < iaction.length; j++) {
			this.face = this.faces[iaction[j] - 1];
			try {
				Thread.sleep(40);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void run() {
		// Plays faces[1] and then faces[0] for 40 ms each, so faces must hold two or more bitmaps.
		this.iaction = descode(this.saction);
		scale();

	}
	@Override
	public void drawself(Canvas canvas,Paint paint,int x,int y) {
		setdirection(x, y);
		canvas.drawBitmap(this.face, idirection_matrix, paint);

	}
	/**
	 * Uses the matrix from the last setdirection call, which is identity until that first call.
	 */
	public void drawself(Canvas canvas,Paint paint) {
		canvas.drawBitmap(this.face, idirection_matrix, paint);

	}

}
