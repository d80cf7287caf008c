/*
 * Animates the ninja sliding left along its row on its own thread, in the same two phases as the
 * downward move. getMoveLefttime scans the cells to the left and schedules paint tiles, big stars,
 * paint boxes and a 'v' door by tick. moveLeft then steps the sprite 10 px left every 50 ms,
 * posting handler messages on the scheduled ticks. The scan commits the grid position first; the
 * sprite catches up in the loop, is snapped at the end, and the stopping cell decides what
 * follows.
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

public class NinjaMoveLeft implements Runnable {
	public int direction;
	public char paintbox = '0';
	/**
	 * Cleared by the scan once column 0 is reached; the '#' case needs it false to post
	 * COURRENT_GAME_OVER, and then restores it.
	 */
	public boolean flag = true;
	public int span = 50;
	public int speed = 25;
	float movex = 0;
	float movey = 0;
	boolean jumped = false;
	char tileobjType = '0';

	/**
	 * Tick-keyed schedules filled by the scan and read once per tick by the send methods; bundles
	 * hold grid x and y, or a box letter and flat index.
	 */
	public Map<Float, Bundle> tiletimeMap = new HashMap<Float, Bundle>();
	public Map<Float, Bundle> bigstartimeMap = new HashMap<Float, Bundle>();
	public Map<Float, Bundle> paintboxtimeMap = new HashMap<Float, Bundle>();
	/**
	 * 0 means no 'v' door was passed; the nearest cell is already tick 2.
	 */
	float doortime = 0;

	GameCanvas mygameCanvas;
	GameThread gameThread;
	NinjaSprite ninja;

	public NinjaMoveLeft(GameCanvas gmCanvas, GameThread gameThread) {
		this.mygameCanvas = gmCanvas;
		this.gameThread = gameThread;
		this.ninja = this.mygameCanvas.ninja;
	}

	@Override
	public void run() {
		moveLeft();
		Log.i("ninja", "NinjaMoveLeft " + " over,curent thread name:"
				+ Thread.currentThread().getName());

	}

	/**
	 * Posts PAINTING_TILE when a willPaintTile sprite at the scheduled cell needs the paint letter
	 * for the current face color (301 'l', 302 'p', 303 'n', 304 'r'), then drops the entry.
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

	/**
	 * The cell one step left (movepath 1) is tick 2.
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
	 * Only a BigstarSprite still at the scheduled cell triggers CHANGE_BIGSTART_DISAPPER.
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
	 * A later 'v' overwrites an earlier one, so the farthest door passed is kept.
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
	 * move_x is the step count before this cell, so adding 1 puts the paint box on the same tick
	 * as the other checks; location is the flat index 17*y + x - 1.
	 */
	private void checkchangefacetime(char tyleobjType, int move_x, int location) {
		float temptime = 0;
		switch (tyleobjType) {
		// paint boxes
		case 'k':
		case 'm':
		case 'o':
		case 'q':
			temptime = checkninjafacetime(tyleobjType, (move_x + 1));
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
	 * Maps the letter to a face color (k 301, m 303, o 302, q 304). Sound 2 plays and
	 * NINJA_CHANGE_FACE is posted only if that color differs from the ninja's.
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
	 * Each step reads the cell to the left. 'b','c','d','e','f','h' stop the ninja beside them,
	 * while 'i','j','s','#' stop it inside. From column 6, with columns 5 and 4 empty and 'c' at
	 * 3, move_x ends at 2 and x at 4; with 'i' at 3 both end at 3.
	 */
	private float[] getMoveLefttime() {
		char tyleobjType = 0;
		float[] times = new float[2];
		int x = this.ninja.ilocation_x;
		int y = this.ninja.ilocation_y;
		int move_x = 0;
		while (x > 0) {
			// Row 2, column 5 reads index 17*2 + 5 - 1 = 38, the cell at column 4.
			tyleobjType = this.mygameCanvas.arrMaps[17 * y + x - 1];
			chickwillpainttile(tyleobjType, x - 1, y, move_x + 1);
			checkbigstart(tyleobjType, x - 1, y, move_x + 1);
			checkoutdoor(tyleobjType, move_x + 1);
			checkchangefacetime(tyleobjType, move_x, 17 * y + x - 1);

			if (tyleobjType == 'b' || tyleobjType == 'c' || tyleobjType == 'd'
					|| tyleobjType == 'e' || tyleobjType == 'j'
					|| tyleobjType == 'f' || tyleobjType == 'i'
					|| tyleobjType == 'h' || tyleobjType == 's'
					|| tyleobjType == '#') {
				if (tyleobjType == 'i' || tyleobjType == 'j'
						|| tyleobjType == 's' || tyleobjType == '#') {
					move_x += 1;
					x = x - 1;
				}
				break;
			}
			move_x += 1;
			x = x - 1;
		}
		// Reaching column 0, whether by walking or by entering a cell there, clears flag.
		if (x <= 0) {
			flag = false;
		}

		// Committed before the animation, so the grid cell already names the stop while the sprite
		// moves.
		this.ninja.ilocation_x = x;
		this.ninja.ilocation_y = y;
		tileobjType = tyleobjType;
		// 2 cells are 52 px, and 52 / 10 is 5 in integer division.
		times[1] = countTime(move_x);
		return times;
	}

	private void moveLeft() {
		float moveendtime;
		float getpainttime;
		float[] times = getMoveLefttime();
		moveendtime = times[1];
		getpainttime = times[0];
		ninja.direction = 222;
		ninja.state = 101;
		// Each tick from 0 through moveendtime moves 10 px. For 2 cells that is 6 ticks and 60 px
		// against 52 px of real distance, which the snap after the loop corrects.
		for (float i = 0.0f; i <= moveendtime; i += 1) {
			movex = -10.0f;
			movey = 0;
			ninjaJmap();
			if (getpainttime != 0 && (i == getpainttime)) {
				mygameCanvas.act.app.soundPools.playSoundByid(
						2, 0);
				Message msg = this.gameThread.gameHandler
						.obtainMessage(GameHandler.NINJA_CHANGE_FACE);
				Bundle b = new Bundle();
				b.putChar("facecolor", paintbox);
				msg.setData(b);
				msg.setTarget(this.gameThread.gameHandler);
				msg.sendToTarget();
			}
			sendPaintboxMessage(i);
			sendPaintMessage(i);
			sendGetBigStarMessage(i);
			// A 'v' door exits only while leveUp.isLeveup holds, and the return skips the
			// clearing, the snap and the landing switch.
			if (doortime != 0 && (i == doortime) && this.gameThread.leveUp.isLeveup) {
				sendoutdoorMessage();
				return;
			}
		}
		// Emptied so a later moveLeft on this object sees no leftover schedule.
		tiletimeMap.clear();
		bigstartimeMap.clear();
		paintboxtimeMap.clear();
		doortime = 0;
		// Snap to the stop cell at 26 px per cell.
		ninja.location_x = ninja.ilocation_x * 26;
		ninja.location_y = ninja.ilocation_y * 26;
		ninja.state = 102;
		// 'i' and 'j' play sound 10, chain a move (221 or 220) and ask for the stop cell's tile to
		// be scaled; 's' sets state 103 with the same sound.
		switch (tileobjType) {
		// door
		case '#':
			if (!flag) {
				Message msg = this.gameThread.gameHandler
						.obtainMessage(GameHandler.COURRENT_GAME_OVER);
				Bundle b = new Bundle();
				b.putInt("outdoorderection", 222);
				msg.setData(b);
				msg.setTarget(this.gameThread.gameHandler);
				msg.sendToTarget();
				flag = true;
			}
			break;
		case 'i':
			mygameCanvas.act.app.soundPools.playSoundByid(
					10, 0);
			Message msg = this.gameThread.gameHandler
					.obtainMessage(GameHandler.NINJA_MOVING);
			Bundle b = new Bundle();
			b.putInt("movedirection", 221);
			msg.setData(b);
			msg.setTarget(this.gameThread.gameHandler);
			msg.sendToTarget();

			Message s_msg_ul = gameThread.gameHandler
					.obtainMessage(GameHandler.MSG_SCALE_TILE);
			Bundle bs_ul = new Bundle();
			bs_ul.putInt("x", ninja.ilocation_x);
			bs_ul.putInt("y", ninja.ilocation_y);
			s_msg_ul.setData(bs_ul);
			s_msg_ul.setTarget(gameThread.gameHandler);
			s_msg_ul.sendToTarget();

			break;
		case 'j':
			mygameCanvas.act.app.soundPools.playSoundByid(
					10, 0);
			Message msg2 = this.gameThread.gameHandler
					.obtainMessage(GameHandler.NINJA_MOVING);
			Bundle b2 = new Bundle();
			b2.putInt("movedirection", 220);
			msg2.setData(b2);
			msg2.setTarget(this.gameThread.gameHandler);
			msg2.sendToTarget();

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
	 * At 10 px per tick, 1 to 4 cells give ticks 2, 5, 7 and 10.
	 */
	private float countTime(int move_y) {
		int length_hight = move_y * 26;
		return length_hight / 10;
	}

	/**
	 * One tick: sleep span ms, then move by movex and movey while holding the sprite's lock; an
	 * interrupt just ends the sleep early.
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
