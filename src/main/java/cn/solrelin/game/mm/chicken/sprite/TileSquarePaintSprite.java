/*
 * Draws a colored square tile whose bitmap set is chosen by its type character from the activity's
 * willpaint arrays. It animates in two independent ways. run loops on its own thread, playing a
 * random face sequence and then pausing. The no-position drawself advances a frame-counted
 * sequence through egejump1. Both write face, which drawself paints through a color matrix whose
 * alpha entry disappearance and undisappearance set to 0 or 1.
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
import cn.solrelin.game.mm.chicken.util.Constents;

public class TileSquarePaintSprite extends Tilesprite implements Runnable {
	public boolean isPainted = false;
	public char painttype = 0;
	/**
	 * This flag is volatile so that clearing it from another thread ends run. The loop tests it
	 * only between sequences, so stopping can take up to 13*200 + 1500 = 4100 ms.
	 */
	public volatile boolean jump_flag = true;

	public ColorMatrix colorMatrix = new ColorMatrix();
	public ColorMatrixColorFilter colorMatrixColorFilter;
	public float[] coloralpha = new float[20];

	public int faceindex = 0;
	public int iTimer = 0;

	public int actioinindex = 0;

	/**
	 * This array is static and every constructor rewrites it, so all instances share the same four
	 * sequences. Each entry is a 1-based face index, so actions[0] needs at least six faces.
	 */
	public static String[] actions = new String[4];
	public int[] action;
	public static final int UPDATE_TIME=3;

	public TileSquarePaintSprite(Context context, GameCanvas gameCanvas,
			char painttype) {
		super(context, gameCanvas);
		this.type = painttype;
		setface();
		actions[0] = "1,1,1,1,1,1,5,6,1,1,1,1,1";
		actions[1] = "1,2,3,4,2,3,4,1,1,1,1,1,1";
		actions[2] = "1,2,1,2,1,2,1,2,1,1,1,1,1";
		actions[3] = "1,1,1,1,1,1,1";
	}

	/**
	 * Parses comma-separated integers; a token that is not a number throws NumberFormatException.
	 */
	private int[] descode(String saction) {
		String[] sub_s_aciton = saction.split(",");
		int[] iaction = new int[sub_s_aciton.length];
		for (int i = 0; i < iaction.length; i++) {
			iaction[i] = Integer.valueOf(sub_s_aciton[i]);
		}
		return iaction;

	}

	public void setface() {
		Bitmap[] tempPaintTile = null;
		// context must be a GameActivity, or the cast throws. Any type other than l, n, p or r
		// leaves the array null, so reading faces[0] below throws NullPointerException.
		switch (this.type) {
		case 'l':
			tempPaintTile = ((GameActivity) this.context).willpaint_red;
			break;
		case 'n':
			tempPaintTile = ((GameActivity) this.context).willpaint_green;
			break;
		case 'p':
			tempPaintTile = ((GameActivity) this.context).willpaint_blue;
			break;
		case 'r':
			tempPaintTile = ((GameActivity) this.context).willpaint_pink;
			break;

		}
		this.faces = tempPaintTile;
		this.face = this.faces[0];
		// Each tile gets its own copy of the template, so alpha changes stay per tile.
		System.arraycopy(Constents.drawcolor_disappearance_matrix, 0,
				this.coloralpha, 0,
				Constents.drawcolor_disappearance_matrix.length);
	}

	public void disappearance() {
		this.coloralpha[18] = 0;
	}

	public void undisappearance() {
		this.coloralpha[18] = 1;
	}

	public void changeface() {
		this.face = this.faces[1];
	}

	/**
	 * Shows each face of action for 200 ms, blocking the calling thread for action.length*200 ms.
	 */
	private void egejump() {
		for (int j = 0; j < this.action.length; j++) {
			this.face = this.faces[this.action[j] - 1];
			try {
				Thread.sleep(200);
			} catch (Exception e) {
			}

		}
	}

	private void egejump1() {

		// Wraps to the first action once the last one has played.
		if (actioinindex == actions.length) {
			actioinindex = 0;
		}
		// The current sequence is parsed again on every call, which means once per frame.
		this.action = descode(actions[actioinindex]);
		iTimer++;
		// The face changes once every 3 calls. A 13-entry sequence therefore lasts 13*3 = 39 calls
		// before actioinindex moves to the next sequence.
		if (iTimer >=UPDATE_TIME) {
			faceindex++;
			if (faceindex >= action.length) {
				faceindex = 0;
				actioinindex++;
			}

			this.face = this.faces[this.action[faceindex] - 1];
			iTimer = 0;
		}

	}

	@Override
	public void run() {
		while (this.jump_flag) {
			// Picks 0 to 3 uniformly.
			int num = (int) Math.floor(Math.random() * actions.length);
			this.action = descode(actions[num]);
			egejump();
			try {
				Thread.sleep(1500);
			} catch (Exception e) {
			}

		}
	}

	@Override
	public void drawself(Canvas canvas, Paint paint, int x, int y) {
		location_x = x;
		location_y = y;

		colorMatrix.set(coloralpha);
		colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(colorMatrixColorFilter);
		float sc_x = this.location_x * 26 * densty
				+ gameCanvas.leaving_screen_widh;
		float sc_y = this.location_y * 26 * densty
				+ gameCanvas.leaving_screen_height;

		canvas.drawBitmap(this.face, sc_x, sc_y, paint);

		// Resetting clears the color filter so the shared paint does not carry this tile's alpha
		// into the next draw.
		paint.reset();

	}

	/**
	 * Draws once per frame at the location stored by the four-argument drawself, stepping egejump1
	 * first.
	 */
	public void drawself(Canvas canvas, Paint paint) {
		egejump1();
		colorMatrix.set(coloralpha);
		colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(colorMatrixColorFilter);
		float sc_x = this.location_x * 26 * densty
				+ gameCanvas.leaving_screen_widh;
		float sc_y = this.location_y * 26 * densty
				+ gameCanvas.leaving_screen_height;

		canvas.drawBitmap(this.face, sc_x, sc_y, paint);

		paint.reset();

	}
}
