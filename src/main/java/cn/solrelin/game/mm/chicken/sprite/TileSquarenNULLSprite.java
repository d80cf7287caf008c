/*
 * Tile tagged 'd' that uses the base class behavior unchanged.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class TileSquarenNULLSprite extends Tilesprite {

	public TileSquarenNULLSprite(Context context,GameCanvas gameCanvas) {
		super(context,gameCanvas);
		this.type = 'd';
	}
	
}
