/*
 * Tile sprite whose frames come from the GameActivity window bitmaps; the constructor only stores
 * the type character.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class Window1Sprite extends Tilesprite {

	public Window1Sprite(Context context, GameCanvas canvas, char type) {
		super(context, canvas);
		this.type = type;
	}

	/**
	 * Copies the bitmap references into a new faces array and shows frame 0; context must be a
	 * GameActivity or the cast throws.
	 */
	private void setface() {
		Bitmap[] tempface = ((GameActivity) context).window;
		faces = new Bitmap[tempface.length];
		System.arraycopy(tempface, 0, faces, 0, tempface.length);
		face = faces[0];
	}
}
