/*
 * Draws a triangle tile whose type character, given by the caller, chooses the orientation
 * template in setdirection. The face cycles in two independent ways. run loops on its own thread
 * through the 1,2,1 sequence, 300 ms per step, until triangle_flag is cleared. The two-argument
 * drawself advances through every face once each 10 frames via scale1 and then draws with the
 * matrix last built by setdirection.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.util.Constents;

public class TileTriangleSprite extends Tilesprite implements Runnable {

	public int todirection;
	public Matrix idirection_matrix = new Matrix();
	float[] direction_matrixArr = new float[9];
	/**
	 * This flag is volatile so that another thread can stop run. The loop checks it only after
	 * each full 900 ms sequence.
	 */
	public volatile boolean triangle_flag = true;
	public final String saction = "1,2,1";
	public int[] iaction;
	public int faceindex = 0;
	public int iTimer = 0;
	public static final int UPDATE_TIME=10;
	public TileTriangleSprite(Context context, GameCanvas gameCanvas,
			char tiletype) {
		super(context, gameCanvas);
		this.type = tiletype;
	}

	public int getDirection(NinjaSprite ninja) {
		int direction = ninja.direction;

		// 221 becomes 223 and 222 becomes 220. Other codes return the previous todirection, which
		// starts at 0.
		switch (direction) {
		case 221:
			this.todirection = 223;

			break;
		case 222:
			this.todirection = 220;
		default:
			break;

		}
		return this.todirection;

	}

	public void setdirection(int x, int y) {
		this.location_x = x;
		this.location_y = y;

		// f uses the right template, h up, i left and j down. Any other type leaves the array as
		// it was, all zeros at first, before the translation is written.
		switch (this.type) {
		case 'f':
			System.arraycopy(Constents.direction_right_matrix, 0,
					this.direction_matrixArr, 0,
					Constents.direction_up_matrix.length);
			break;
		case 'h':
			System.arraycopy(Constents.direction_up_matrix, 0,
					this.direction_matrixArr, 0,
					Constents.direction_up_matrix.length);
			break;

		case 'i':
			System.arraycopy(Constents.direction_left_matrix, 0,
					this.direction_matrixArr, 0,
					Constents.direction_up_matrix.length);
			break;
		case 'j':
			System.arraycopy(Constents.direction_down_matrix, 0,
					this.direction_matrixArr, 0,
					Constents.direction_up_matrix.length);
			break;
		}

		float sc_x = this.location_x * 26 * densty
				+ gameCanvas.leaving_screen_widh;

		float sc_y = this.location_y * 26 * densty
				+ gameCanvas.leaving_screen_height;

		// Sets the translation to the tile's screen center. A 40-pixel face at x = 3, density 1
		// gives 78 + 20 = 98, plus the margin.
		this.direction_matrixArr[2] = sc_x + this.face.getWidth() / 2;
		this.direction_matrixArr[5] = sc_y + this.face.getHeight() / 2;

		idirection_matrix.setValues(this.direction_matrixArr);

		// The pre-shift makes the template act about the bitmap's center.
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

	private void scale1() {

		iTimer++;
		// Advances once every 10 calls and wraps past the last face. With 3 faces, a full cycle
		// takes 30 calls.
		if (iTimer == UPDATE_TIME) {
			faceindex++;
			if (faceindex == this.faces.length) {
				faceindex = 0;

			}
			this.face = this.faces[faceindex];

			iTimer = 0;
		}

	}

	/**
	 * Each face shows for 300 ms, blocking the calling thread; the values are 1-based, so faces
	 * needs two or more entries.
	 */
	private void scale() {
		for (int j = 0; j < iaction.length; j++) {
			this.face = this.faces[iaction[j] - 1];
			try {
				Thread.sleep(300);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void run() {
		while (this.triangle_flag) {

			this.iaction = descode(this.saction);

			scale();

		}
	}

	@Override
	public void drawself(Canvas canvas, Paint paint, int x, int y) {
		setdirection(x, y);
		canvas.drawBitmap(this.face, idirection_matrix, paint);

	}

	public void drawself(Canvas canvas, Paint paint) {
		scale1();

		canvas.drawBitmap(this.face, idirection_matrix, paint);
		// Clears any filter or settings on the shared paint before the next sprite draws.
		paint.reset();

	}
}
