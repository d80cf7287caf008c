/*
 * Draws the level map onto a Canvas by scanning a character array as 12 rows of 17 cells and
 * passing each tile, ladder or door cell to a sprite held by GameCanvas.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.PainterNinjaApp;

public class Mapbuilder {
	public GameCanvas gameCanvas;
	public char[] mapArrs;
	public float densty;
	public int level;
	public Context context;

	public Mapbuilder(GameCanvas gameCanvas, PainterNinjaApp app, float densty) {
		this.gameCanvas = gameCanvas;
		this.densty = densty;
	}

	/**
	 * Cell (column j, row i) is read from maptypes[17*i + j], so the array needs at least 204
	 * entries; row 2, column 3 is index 37. The tile_type and doors lists are consumed in this
	 * same scan order, so their entries must follow the order of the matching cells.
	 */
	public void buildMap(Canvas canvas, Paint tp, char[] maptypes) {
		int Doorsindex = 0;
		int tile_type_index = 0;
		int k = 0;
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 17; j++) {
				char spritetype = maptypes[k];
				switch (spritetype) {
				// tiles
				case 'b':
				case 'c':
				case 'd':
				case 'e':
					// The face comes from the next unused tile_type entry, not from the map
					// character.
					int index = gameCanvas.tile_type.get(tile_type_index);
					gameCanvas.tileSquare.setface(index);
					gameCanvas.tileSquare.drawself(canvas, tp, j, i);
					tile_type_index++;
					break;
				// ladder
				case 's':
					gameCanvas.ladder.drawself(canvas, tp, j, i);
					break;
				// door
				case 'u':
				case 'v':
					gameCanvas.doors.get(Doorsindex).drawself(canvas, tp, j, i);
					Doorsindex++;
					break;
				default:
					break;
				}
				k++;
			}
		}
	}
}
