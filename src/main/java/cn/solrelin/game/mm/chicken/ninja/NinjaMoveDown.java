/*
 * Animates the ninja falling down its column on its own thread. getMoveDowntime scans the cells
 * below and records in three tick-keyed maps, plus doortime, when each paint tile, big star, paint
 * box and 'v' door will be reached. It also moves the ninja's grid position to the landing cell.
 * moveDown then runs one 50 ms tick at a time, shifting the sprite 10 px down and posting handler
 * messages for whatever is scheduled on that tick. Finally it snaps the sprite to the landing cell
 * and reacts to the cell that stopped the fall.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.solrelin.game.mm.chicken.sprite.BigstarSprite;
import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;
import cn.solrelin.game.mm.chicken.sprite.TileSquarePaintSprite;

import java.util.HashMap;
import java.util.Map;

public class NinjaMoveDown implements Runnable {
	public int direction;
	public char paintbox = '0';
	/**
	 * Set false by the scan when the landing row is 11 or more; the '#' case in moveDown posts
	 * game over only while it is false, then sets it back to true.
	 */
	public boolean flag = true;
	public int span = 50;
	public int speed = 12;
	float movex = 0;
	float movey = 0;
	boolean jumped = false;
	/**
	 * Cell type that ended the last scan, read by the switch at the end of moveDown.
	 */
	char tileobjType = '0';

	/**
	 * Keyed by the tick from countTime, with bundles holding the cell's grid x and y. Each scan
	 * step gives a different tick, so one scan writes a key at most once.
	 */
	public Map<Float, Bundle> tiletimeMap = new HashMap<Float, Bundle>();
	public Map<Float, Bundle> bigstartimeMap = new HashMap<Float, Bundle>();
	public Map<Float, Bundle> paintboxtimeMap = new HashMap<Float, Bundle>();
	/**
	 * Tick of the last 'v' cell passed, with 0 meaning none; a real door is never at tick 0
	 * because the nearest cell is tick 2.
	 */
	float doortime = 0;

	GameCanvas mygameCanvas;
	GameThread gameThread;
	NinjaSprite ninja;

	public NinjaMoveDown(GameCanvas gmCanvas, GameThread gameThread) {
		this.mygameCanvas = gmCanvas;
		this.gameThread = gameThread;
		this.ninja = this.mygameCanvas.ninja;
	}

	@Override
	public void run() {
		moveDown();
		Log.i("ninja", "NinjaMoveDown "+" over,curent thread name:"+Thread.currentThread().getName());
	}

	/**
	 * movepath counts cells from the start, so the first cell below is tick countTime(1) = 2.
	 */
	private void chickwillpainttile(char tyleobjType, int x, int y, int movepath) {
		switch (tyleobjType) {
		// paintable tiles
		case 'l':
		case 'n':
		case 'p':
		case 'r':
			float temptime = countTime(movepath);
			Bundle temptiletimeb = new Bundle();
			temptiletimeb.putInt("x", x);
			temptiletimeb.putInt("y", y);
			tiletimeMap.put(temptime, temptiletimeb);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends PAINTING_TILE only when a tile is scheduled for this tick and a willPaintTile sprite
	 * at that cell has the paint letter matching the face color (301 'l', 302 'p', 303 'n', 304
	 * 'r'); the entry is then removed.
	 */
	private void sendPaintMessage(float time) {
		Bundle btiletime;
		btiletime = tiletimeMap.get(time);
		if (btiletime != null) {
			char temppaintcolortype = 0;
			switch (ninja.facecolor) {
			case 301:
				temppaintcolortype = 'l';
				break;
			case 302:
				temppaintcolortype = 'p';
				break;
			case 303:
				temppaintcolortype = 'n';
				break;
			case 304:
				temppaintcolortype = 'r';
				break;
			default:
				break;
			}
			int x = btiletime.getInt("x");
			int y = btiletime.getInt("y");
			for (TileSquarePaintSprite tileSquarePaintSprite : this.mygameCanvas.willPaintTile) {
				if (tileSquarePaintSprite.location_x == x
						&& tileSquarePaintSprite.location_y == y
						&& tileSquarePaintSprite.painttype == temppaintcolortype) {
					Message msg = this.gameThread.gameHandler
							.obtainMessage(GameHandler.PAINTING_TILE);
					msg.setData(btiletime);
					msg.setTarget(this.gameThread.gameHandler);
					msg.sendToTarget();
					tiletimeMap.remove(time);
					break;
				}
			}
		}
	}

	private void checkbigstart(char tyleobjType, int x, int y, int movepath) {
		switch (tyleobjType) {
		// bigstar
		case 't':
			float temptime = countTime(movepath);
			Bundle temptiletimeb = new Bundle();
			temptiletimeb.putInt("x", x);
			temptiletimeb.putInt("y", y);
			bigstartimeMap.put(temptime, temptiletimeb);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the removal message only if a BigstarSprite still sits at the scheduled cell.
	 */
	private void sendGetBigStarMessage(float time) {
		Bundle bbigstartime;
		bbigstartime = bigstartimeMap.get(time);
		if (bbigstartime != null) {
			int x = bbigstartime.getInt("x");
			int y = bbigstartime.getInt("y");
			for (BigstarSprite bigstarSprite : this.mygameCanvas.bigStars) {
				if (bigstarSprite.location_x == x
						&& bigstarSprite.location_y == y) {
					Message msg = this.gameThread.gameHandler
							.obtainMessage(GameHandler.CHANGE_BIGSTART_DISAPPER);
					msg.setData(bbigstartime);
					msg.setTarget(this.gameThread.gameHandler);
					msg.sendToTarget();
					bigstartimeMap.remove(time);
					break;
				}
			}
		}
	}

	/**
	 * Each 'v' overwrites doortime, so only the farthest door the scan passes is kept.
	 */
	private void checkoutdoor(char tyleobjType, int movepath) {
		switch (tyleobjType) {
		case 'v':
			doortime = countTime(movepath);
			break;
		default:
			break;
		}
	}

	private void sendoutdoorMessage() {
		Message msg = this.gameThread.gameHandler
				.obtainMessage(GameHandler.QUIT_CURRENT_GAME);
		msg.setTarget(this.gameThread.gameHandler);
		msg.sendToTarget();
	}

	/**
	 * Every type falls to default, so this returns countTime(movepath) for any input.
	 */
	private float checkninjafacetime(char tyleobjType, int movepath) {

		float temptime = 0;
		switch (tyleobjType) {
		default:
			temptime = countTime(movepath);
			break;
		}
		return temptime;
	}

	/**
	 * Adding 1 here puts the paint box on the same tick the other checks use for this cell; the
	 * bundle keeps the box letter and its flat map index.
	 */
	private void checkchangefacetime(char tyleobjType, int move_y, int location) {
		float temptime = 0;
		switch (tyleobjType) {
		// paint boxes
		case 'k':
		case 'm':
		case 'o':
		case 'q':
			temptime = checkninjafacetime(tyleobjType, (move_y + 1));
			Bundle b = new Bundle();
			b.putChar("facecolor", tyleobjType);
			b.putInt("location", location);
			paintboxtimeMap.put(temptime, b);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the box letter to a face color (k 301, m 303, o 302, q 304). Plays sound 2 and posts
	 * NINJA_CHANGE_FACE only when that color differs from the ninja's current one.
	 */
	private void sendPaintboxMessage(float time) {
		Bundle paintboxbundle = paintboxtimeMap.get(time);
		if (paintboxbundle != null) {
			char tiletype = paintboxbundle.getChar("facecolor");
			int tempfacecolor = 0;
			switch (tiletype) {
			// paint box type to face color
			case 'k':
				tempfacecolor = 301;
				break;
			case 'm':
				tempfacecolor = 303;
				break;
			case 'o':
				tempfacecolor = 302;
				break;
			case 'q':
				tempfacecolor = 304;
				break;
			default:
				break;
			}
			if (tempfacecolor != ninja.facecolor) {
				mygameCanvas.act.app.soundPools.playSoundByid(
						2, 0);
				Message msg = this.gameThread.gameHandler
						.obtainMessage(GameHandler.NINJA_CHANGE_FACE);
				msg.setData(paintboxbundle);
				msg.setTarget(this.gameThread.gameHandler);
				msg.sendToTarget();
			}

		}
	}

	/**
	 * Each step reads the cell below. 'b','c','d','e','h','i' stop the fall above them, while
	 * 'f','j','s','#' stop it with the ninja inside. From row 3, with rows 4 and 5 empty and 'b'
	 * at row 6, move_y ends at 2 and y at 5; with 's' at row 6 they end at 3 and 6.
	 */
	private float[] getMoveDowntime() {
		char tyleobjType = 0;
		float[] times = new float[2];
		int x = this.ninja.ilocation_x;
		int y = this.ninja.ilocation_y;
		int move_y = 0;
		while (y < 11) {
			// Rows are 17 cells wide, so column 4 of row 6 is 17*6 + 4 = 106.
			tyleobjType = this.mygameCanvas.arrMaps[17 * (y + 1) + x];
			chickwillpainttile(tyleobjType, x, y + 1, move_y + 1);
			checkbigstart(tyleobjType, x, y + 1, move_y + 1);
			checkoutdoor(tyleobjType, move_y + 1);
			checkchangefacetime(tyleobjType, move_y, 17 * (y + 1) + x);
			if (tyleobjType == 'b' || tyleobjType == 'c' || tyleobjType == 'd'
					|| tyleobjType == 'e' || tyleobjType == 'j'
					|| tyleobjType == 'f' || tyleobjType == 'i'
					|| tyleobjType == 'h' || tyleobjType == 's'
					|| tyleobjType == '#') {

				if (tyleobjType == 'j' || tyleobjType == 'f'
						|| tyleobjType == 's' || tyleobjType == '#') {
					move_y += 1;
					y = y + 1;
				}

				break;
			}
			move_y += 1;
			y = y + 1;
		}

		if (y >= 11) {
			flag = false;
		}
		// Committed before the animation, so the grid cell already names the landing cell while
		// the sprite is still moving.
		this.ninja.ilocation_x = x;
		this.ninja.ilocation_y = y;
		tileobjType = tyleobjType;
		times[1] = countTime(move_y);
		return times;
	}

	private void moveDown() {
		float moveendtime;
		float[] times = getMoveDowntime();
		moveendtime = times[1];
		ninja.direction = 221;
		ninja.state = 101;
		// Ticks run from 0 to moveendtime inclusive. For 3 cells, 78 px gives end tick 7, so 8
		// ticks move 80 px and the snap below takes back the extra 2 px.
		for (float i = 0.0f; i <= moveendtime; i += 1) {
			movex = 0.0f;
			movey = 10.0f;
			ninjaJmap();
			sendPaintboxMessage(i);
			sendPaintMessage(i);
			sendGetBigStarMessage(i);

			// A door exit happens only while leveUp.isLeveup holds; the return skips the clearing,
			// the snap and the landing switch.
			if (doortime != 0 && i == doortime && this.gameThread.leveUp.isLeveup) {
				sendoutdoorMessage();
				return;
			}
		}
		// Emptied so a later moveDown on this object sees no leftover schedule.
		tiletimeMap.clear();
		bigstartimeMap.clear();
		paintboxtimeMap.clear();
		doortime = 0;

		// Cells are 26 px, so this replaces the drift of the 10 px steps with the exact cell
		// position.
		ninja.location_x = ninja.ilocation_x * 26;
		ninja.location_y = ninja.ilocation_y * 26;
		ninja.state = 102;

		// 'f' and 'j' play sound 10, chain a new move (222 or 223) and ask for the tile at the
		// landing cell to be scaled; 's' sets state 103 with the same sound.
		switch (tileobjType) {
		// door
		case '#':
			if (!flag) {
				Message msg = this.gameThread.gameHandler
						.obtainMessage(GameHandler.COURRENT_GAME_OVER);
				Bundle b = new Bundle();
				b.putInt("outdoorderection", 221);
				msg.setData(b);
				msg.setTarget(this.gameThread.gameHandler);
				msg.sendToTarget();
				flag = true;
			}
			break;
		case 'f':
			mygameCanvas.act.app.soundPools.playSoundByid(
					10, 0);
			Message msg = this.gameThread.gameHandler
					.obtainMessage(GameHandler.NINJA_MOVING);
			Bundle b = new Bundle();
			b.putInt("movedirection", 222);
			msg.setData(b);
			msg.setTarget(this.gameThread.gameHandler);
			msg.sendToTarget();

			Message s_msg_dr = gameThread.gameHandler
					.obtainMessage(GameHandler.MSG_SCALE_TILE);
			Bundle bs_dr = new Bundle();
			bs_dr.putInt("x", ninja.ilocation_x);
			bs_dr.putInt("y", ninja.ilocation_y);
			s_msg_dr.setData(bs_dr);
			s_msg_dr.setTarget(gameThread.gameHandler);
			s_msg_dr.sendToTarget();

			break;
		case 'j':
			mygameCanvas.act.app.soundPools.playSoundByid(
					10, 0);
			Message msg1 = this.gameThread.gameHandler
					.obtainMessage(GameHandler.NINJA_MOVING);
			Bundle b1 = new Bundle();
			b1.putInt("movedirection", 223);
			msg1.setData(b1);
			msg1.setTarget(this.gameThread.gameHandler);
			msg1.sendToTarget();

			Message s_msg_dl = gameThread.gameHandler
					.obtainMessage(GameHandler.MSG_SCALE_TILE);
			Bundle bs_dl = new Bundle();
			bs_dl.putInt("x", ninja.ilocation_x);
			bs_dl.putInt("y", ninja.ilocation_y);
			s_msg_dl.setData(bs_dl);
			s_msg_dl.setTarget(gameThread.gameHandler);
			s_msg_dl.sendToTarget();

			break;

		case 's':
			ninja.state = 103;
			mygameCanvas.act.app.soundPools.playSoundByid(
					10, 0);
			break;
		default:
			break;
		}
		// Reset so the next landing switch sees only the type its own scan stored.
		tileobjType = '0';
	}

	/**
	 * Integer division turns 1 to 4 cells into ticks 2, 5, 7 and 10, a different tick for each
	 * distance.
	 */
	private float countTime(int move_y) {
		int length_hight = move_y * 26;
		return length_hight / 10;
	}

	/**
	 * Sleeps span ms, then adds movex and movey while holding the sprite's lock so both
	 * coordinates change together; an interrupt only shortens the sleep.
	 */
	public void ninjaJmap() {
		try {
			Thread.sleep(span);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		synchronized (ninja) {
			ninja.location_x = ninja.location_x + movex;
			ninja.location_y = ninja.location_y + movey;
		}
	}
}
