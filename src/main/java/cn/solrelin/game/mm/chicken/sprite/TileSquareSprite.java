/*
 * Plain square tile tagged 'j' that is drawn with the base grid placement.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;

import cn.solrelin.game.mm.chicken.ninja.GameCanvas;

public class TileSquareSprite extends Tilesprite {

	public TileSquareSprite(Context context, GameCanvas gameCanvas) {
		super(context, gameCanvas);
		this.type = 'j';
	}

}
