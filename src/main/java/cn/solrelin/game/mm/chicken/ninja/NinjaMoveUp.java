/*
 * Moves the ninja upward, the vertical counterpart of the rightward slide. It scans the map column
 * above the ninja's cell, schedules paint tiles, big stars, the exit door and colour boxes by the
 * tick each is reached, then raises the sprite 10 pixels per tick and posts the scheduled messages
 * to the game thread's handler. Its stop rules differ: the ninja steps onto 'h', 'i', 's' and '#',
 * and 'h' and 'i' chain into a new move. After the walk the maps are cleared, the sprite snaps to
 * its new cell, and the stop tile chooses any follow-up.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.solrelin.game.mm.chicken.sprite.BigstarSprite;
import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;
import cn.solrelin.game.mm.chicken.sprite.TileSquarePaintSprite;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NinjaMoveUp implements Runnable{

	GameCanvas mygameCanvas;
	GameThread gameThread;
	public int direction;
	public char paintbox = '0';
	public boolean flag=true;
	/**
	 * Per-tick sleep in milliseconds; a 2-cell climb runs 6 ticks, about 300 ms.
	 */
	public int span = 50;
	public int speed = 12;
	/**
	 * moveUp sets movey to -10, so each tick lowers location_y, matching the scan toward row y -
	 * 1.
	 */
	float movex = 0, movey = 0;

	boolean jumped = false;
	/**
	 * Holds the stop tile, because the scan breaks on it before overwriting the field.
	 */
	char tileobjType='0';
	// 判断到那一步可以获得物品
	public Map<Float, Bundle> tiletimeMap = new HashMap<Float, Bundle>();
	public Map<Float, Bundle> bigstartimeMap = new HashMap<Float, Bundle>();
	public Map<Float, Bundle> paintboxtimeMap = new HashMap<Float, Bundle>();
	/**
	 * Zero stands for no door on this climb.
	 */
	float doortime =0;
    NinjaSprite  ninja ;
	public NinjaMoveUp(GameCanvas gmCanvas, GameThread gameThread) {

		mygameCanvas = gmCanvas;
		this.gameThread = gameThread;
		ninja = mygameCanvas.ninja;
	}

	@Override
	public void run() {
		moveUp();
		Log.i("ninja", "NinjaMoveUp  over,curent thread name:" + Thread.currentThread().getName());

	}

	/**
	 * Records l, n, p and r cells at their step's tick, using column x and row y - 1.
	 */
	private void chickwillpainttile(char tileobjType, int x, int y, int movepath) {
		switch (tileobjType) {
		case 'l':
		case 'n':
		case 'p':
		case 'r':
			float tiletime = countTime(movepath);
			Bundle tiletimeb = new Bundle();
			tiletimeb.putInt("x", x);
			tiletimeb.putInt("y", y);
			tiletimeMap.put(tiletime, tiletimeb);

			break;

		default:
			break;
		}

	}

	/**
	 * Only a tile whose painttype matches the current face gets PAINTING_TILE; for example, face
	 * 302 looks for 'p' and 304 looks for 'r'.
	 */
	private void sendPaintMessage(float time) {
		Bundle btiletime = tiletimeMap.get(time);
		if (btiletime != null) {

			char temppaintcolortype = '\0';
			switch (ninja.facecolor) {
			case 301:
				temppaintcolortype = 'l';
				break;
			case 303:
				temppaintcolortype = 'n';
				break;
			case 302:
				temppaintcolortype = 'p';

				break;

			case 304:
				temppaintcolortype = 'r';
				break;
			default:
				break;
			}

			int x = btiletime.getInt("x");
			int y = btiletime.getInt("y");
			Iterator<TileSquarePaintSprite> iterator = mygameCanvas.willPaintTile
					.iterator();
			TileSquarePaintSprite tileSquarePaintSprite;
			while (iterator.hasNext()) {
				tileSquarePaintSprite = iterator.next();
				if (tileSquarePaintSprite.location_x == x
						&& tileSquarePaintSprite.location_y == y
						&& tileSquarePaintSprite.painttype == temppaintcolortype) {
					Message msg = gameThread.gameHandler
							.obtainMessage(GameHandler.PAINTING_TILE);
					msg.setData(btiletime);
					msg.setTarget(gameThread.gameHandler);
					msg.sendToTarget();
					tiletimeMap.remove(time);
					break;
				}
			}
		}
	}

	private void checkbigstart(char tileobjType, int x, int y, int movepath) {
		switch (tileobjType) {
		case 't':
			float tiletime = countTime(movepath);
			Bundle tiletimeb = new Bundle();
			tiletimeb.putInt("x", x);
			tiletimeb.putInt("y", y);
			bigstartimeMap.put(tiletime, tiletimeb);

			break;
		default:
			break;
		}

	}

	/**
	 * The star message needs a sprite still at the scheduled cell, and the entry is removed once
	 * sent.
	 */
	private void sendGetBigStarMessage(float time) {
		Bundle bbigstartime = bigstartimeMap.get(time);
		if (bbigstartime != null) {

			int x = bbigstartime.getInt("x");
			int y = bbigstartime.getInt("y");
			Iterator<BigstarSprite> iterator = mygameCanvas.bigStars
					.iterator();
			BigstarSprite bigstarSprite;
			while (iterator.hasNext()) {
				bigstarSprite = iterator.next();
				if (bigstarSprite.location_x == x
						&& bigstarSprite.location_y == y) {
					Message msg = gameThread.gameHandler
							.obtainMessage(GameHandler.CHANGE_BIGSTART_DISAPPER);
					msg.setData(bbigstartime);
					msg.setTarget(gameThread.gameHandler);
					msg.sendToTarget();
					bigstartimeMap.remove(time);
					break;
				}
			}
		}
	}

	/**
	 * The scan passes through door cells, so doortime keeps the last 'v' met.
	 */
	private void checkoutdoor(char tileobjType,int movepath){
		switch (tileobjType) {
		case 'v':
			doortime = countTime(movepath);
			break;

		default:
			break;
		}
	}
	
	private void sendoutdoorMessage(){
		Message msg = gameThread.gameHandler.obtainMessage(GameHandler.QUIT_CURRENT_GAME);
		msg.setTarget(gameThread.gameHandler);
		msg.sendToTarget();
	}
	
	
	
	/**
	 * Every type falls to the default, so the result is simply countTime(movepath).
	 */
	private float checkninjafacetime(char tileobjType,int movepath) {
		switch (tileobjType) {
		
		default:
			return countTime(movepath);
	     
		}

	}
	
	 /**
	  * Called with the steps taken before the box; adding 1 lines its tick up with the cell's
	  * other entries.
	  */
	 private void  checkchangefacetime(char tyleobjType,int move_y,int location){
			switch (tyleobjType) {
			case 'k':
			case 'm':
			case 'o':
			case 'q':
				
				float time = checkninjafacetime(tyleobjType,move_y+1);
				Bundle b = new Bundle();
				b.putChar("facecolor", tyleobjType);
				b.putInt("location", location);
				paintboxtimeMap.put(time, b);
				break;
		
			default:
				break;
			}
	 }
	
	 /**
	  * A face change is sent only when the box's code differs from ninja.facecolor; for example,
	  * an 'o' box while the face is already 302 is ignored.
	  */
	 private void sendPaintboxMessage(float time)
	 {
		 Bundle paintboxbundle =null;
		    int tempfacecolor = 0;
		     paintboxbundle = paintboxtimeMap.get(time);
		    if (paintboxbundle !=null) {
				char tiletype = paintboxbundle.getChar("facecolor");
			    switch (tiletype) {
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
		    		mygameCanvas.act.app.soundPools.playSoundByid(2, 0);
		    		 Message msg = gameThread.gameHandler.obtainMessage(GameHandler.NINJA_CHANGE_FACE);
					  msg.setData(paintboxbundle);
					  msg.setTarget(gameThread.gameHandler);
					  msg.sendToTarget();
				}
		    
			}
		
		 }
	 
	
	
	
	/**
	 * Climbs from the ninja's row toward row 0 and stores the end row in ilocation_y; the column
	 * never changes. times[1] gets the last tick, and times[0] stays 0.
	 */
	private float[] getMoveUptime() {
		char tileobjType = '\0';
		float[] times = new float[2];
		int x = ninja.ilocation_x;
		int y = ninja.ilocation_y;
		int move_y = 0;
		while (y > 0) {

			// The cell above (x, y) is at (y - 1) * 17 + x; from (5, 3) that is 39.
			int location = (y-1) * 17 + x;
			tileobjType = mygameCanvas.arrMaps[location];
			chickwillpainttile(tileobjType, x, y-1, move_y + 1);
			checkbigstart(tileobjType, x, y-1, move_y + 1);
			checkoutdoor(tileobjType, move_y + 1);
			
			checkchangefacetime(tileobjType, move_y, location);
			

			// Any of these stops the climb, and only h, i, s and # are stepped onto. For example,
			// a 'b' directly above gives zero steps, so the loop runs a single tick before the
			// snap.
			if (tileobjType == 'b' || tileobjType == 'c'
					|| tileobjType == 'd' || tileobjType == 'e'
					|| tileobjType == 'j'
					|| tileobjType == 'f'
					|| tileobjType == 'i'
					|| tileobjType == 'h'
					|| tileobjType =='s'
					|| tileobjType=='#' ) {
				if (tileobjType == 'h'
						|| tileobjType == 'i'
						|| tileobjType=='s'
						|| tileobjType=='#'
						) {
					move_y++;
					y--;
				}
				break;
			}

			move_y++;
			y--;
		}
		// Row 0 or less means the climb reached the top edge; flag then lets a '#' stop tile end
		// the level.
		if (y <= 0) {
			flag=false;
		}
		ninja.ilocation_x = x;
		ninja.ilocation_y = y;

		this.tileobjType = tileobjType;
		times[1] = countTime(move_y);
		return times;
	}

	/**
	 * Direction 220 and state 101 mark the climb; state becomes 102 after the snap.
	 */
	private void moveUp() {
		float time = 0;

		float[] times = getMoveUptime();
		float moveendtime = times[1];
		float getpainttime = times[0];
		ninja.direction = 220;
		ninja.state =101;
		while (time <= moveendtime) {
			movex = 0;
			movey = -10;
			ninjaJmap();
			if (getpainttime != 0 && time == getpainttime) {

				mygameCanvas.act.app.soundPools.playSoundByid(2, 0);
				Message msg = gameThread.gameHandler
						.obtainMessage(GameHandler.NINJA_CHANGE_FACE);
				Bundle b = new Bundle();
				b.putChar("facecolor", paintbox);
				msg.setData(b);
				msg.setTarget(gameThread.gameHandler);
				msg.sendToTarget();
			}
			sendPaintboxMessage(time);
			sendPaintMessage(time);
	   		sendGetBigStarMessage(time);
	   		// A door counts only when the level is flagged as levelled up; the quit message is
	   		// then sent, and the clears, the snap and the stop-tile handling below are skipped.
	   		if (doortime!=0&&time==doortime) {
	   		
	   		    if (gameThread.leveUp.isLeveup) {
				 sendoutdoorMessage();
				 return;
	   		    }
	   		  
			}
	   		  

			time++;
		}
		tiletimeMap.clear();
		bigstartimeMap.clear();
		paintboxtimeMap.clear();
		doortime =0;

		// Converts grid cell to pixels to undo the overshoot of the 10-pixel ticks; for example, 2
		// cells give 60 pixels against 52.
		ninja.location_x = ninja.ilocation_x * 26;
		ninja.location_y = ninja.ilocation_y * 26;
		ninja.state =102;
		switch (tileobjType) {
		// Reports game over with 220 only after running off the top, then resets flag.
		case '#':
			if (!flag) {
				
				Message slowmsg = gameThread.gameHandler.obtainMessage(GameHandler.COURRENT_GAME_OVER);
				Bundle slowb = new Bundle();
				slowb.putInt("outdoorderection", 220);
				slowmsg.setData(slowb);
				slowmsg.setTarget(gameThread.gameHandler);
				slowmsg.sendToTarget();
				flag=true;
			}
			
			break;
		// 'h' plays sound 9 and asks for a move in direction 222; MSG_SCALE_TILE carries the cell
		// stopped on.
		case 'h':
			mygameCanvas.act.app.soundPools.playSoundByid(9, 0);
			Message msg = gameThread.gameHandler.obtainMessage(GameHandler.NINJA_MOVING);
			Bundle b = new Bundle();
			b.putInt("movedirection", 222);
			msg.setData(b);
			msg.setTarget(gameThread.gameHandler);
			msg.sendToTarget();
			
			Message s_msg = gameThread.gameHandler.obtainMessage(GameHandler.MSG_SCALE_TILE);
			Bundle bs = new Bundle();
			bs.putInt("x", ninja.ilocation_x);
			bs.putInt("y", ninja.ilocation_y); 
			s_msg.setData(bs);
			s_msg.setTarget(gameThread.gameHandler);
			s_msg.sendToTarget();
			
			break;
		// 'i' hands over to direction 223, the value NinjaMoveRight puts on the ninja.
		case 'i':
			mygameCanvas.act.app.soundPools.playSoundByid(9, 0);
			Message msg1 = gameThread.gameHandler.obtainMessage(GameHandler.NINJA_MOVING);
			Bundle b1 = new Bundle();
			b1.putInt("movedirection", 223);
			msg1.setData(b1);
			msg1.setTarget(gameThread.gameHandler);
			msg1.sendToTarget();
			
			Message s_msg1 = gameThread.gameHandler.obtainMessage(GameHandler.MSG_SCALE_TILE);
			Bundle bs1 = new Bundle();
			bs1.putInt("x", ninja.ilocation_x);
			bs1.putInt("y", ninja.ilocation_y); 
			s_msg1.setData(bs1);
			s_msg1.setTarget(gameThread.gameHandler);
			s_msg1.sendToTarget();
			
			break;
		case 's':
			ninja.state = 103;
			mygameCanvas.act.app.soundPools.playSoundByid(10, 0);
			break;
		default:
			break;
			
		}
		
		tileobjType='0';
		

	}

	/**
	 * Steps times 26, divided by 10 and truncated; for example, 4 steps give 104 / 10 = 10.
	 */
	private float countTime(int move_y) {

		int length_hight = (move_y) * 26;
		return length_hight / 10;

	}

	/**
	 * Sleeps span ms, then shifts the sprite under its own monitor so both coordinates change in
	 * one locked step.
	 */
	public void ninjaJmap() {
		try {
			Thread.sleep(span);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		synchronized (ninja) {
			ninja.location_x += movex;
			ninja.location_y += movey;
		}
	}

}
