/*
 * Door tile that animates by stepping through its inherited frame array, forward to open and
 * backward to close.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class DoorSprite extends Tilesprite {

	public DoorSprite(Context context, GameCanvas gameCanvas) {
		super(context, gameCanvas);
	}

	public DoorSprite(Context context, GameCanvas gameCanvas, char type) {
		super(context, gameCanvas);
		this.type = type;
	}

	/* 逐帧播放开门动画 */
	public void dooropen() {
		// Blocks the calling thread 90 ms per frame; face ends on the last frame.
		for (int k = 0; k < faces.length; k++) {
			face = faces[k];
			try {
				Thread.sleep(90);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void doorclose() {
		// Runs backward at 200 ms per frame and ends on the first frame.
		for (int k = faces.length - 1; k >= 0; k--) {

			face = faces[k];
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public int iIn_x = 0;
	public int iIn_y = 0;
	public int iOut_x = 0;
	public int iOut_y = 0;

}
