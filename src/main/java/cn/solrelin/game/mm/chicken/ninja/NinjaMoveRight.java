/*
 * Runs one rightward slide of the ninja on its own thread. It first scans the 17-column character
 * map to the right of the ninja's grid cell. For each paint tile, big star, exit door and colour
 * box it meets, it records the animation tick at which that cell is reached, and it notes where
 * the slide stops. It then moves the sprite 10 pixels per tick, sleeping between ticks, and at
 * each tick posts to the game thread's handler whatever was scheduled for it. The scan must run
 * before the tick loop, because the tick-keyed maps and doortime it fills are emptied once the
 * walk ends.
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

public class NinjaMoveRight implements Runnable{

	GameCanvas mygameCanvas;
	GameThread gameThread;
	public int direction;
	public char paintbox = '0';
	public boolean flag = true;
	/**
	 * Milliseconds slept per tick; a 3-cell slide runs 8 ticks, so it lasts about 400 ms.
	 */
	public int span=50;
	public int speed=12;
	float movex=0,movey=0;
	
	boolean jumped=false;
	/**
	 * Cell type where the last scan stopped; moveRight reads it after the walk to choose the
	 * follow-up action.
	 */
	char tileobjType='0';
	//判断到那一步可以获得物品
	public  Map<Float,Bundle> tiletimeMap = new  HashMap<Float,Bundle>();
	/**
	 * Each map is keyed by the tick at which a cell is reached, and its value holds that cell's
	 * coordinates or, for colour boxes, the box letter and array index. Each extra step adds at
	 * least 2 ticks, so two cells never share a key.
	 */
	public  Map<Float,Bundle> bigstartimeMap = new HashMap<Float,Bundle>();
	public  Map<Float,Bundle> paintboxtimeMap = new HashMap<Float,Bundle>();
	/**
	 * A value of 0 means no door on this slide; it cannot clash with a real door, because the
	 * nearest cell is reached at countTime(1) = 2.
	 */
	float doortime =0;
	NinjaSprite ninja;
	
	public NinjaMoveRight(GameCanvas gmCanvas,GameThread gameThread){
		
		mygameCanvas = gmCanvas;
		this.gameThread = gameThread;
		ninja = mygameCanvas.ninja;
	}
	
	@Override
	public void run() {
		moveRight();
		Log.i("ninja", "NinjaMoveRight  over,curent thread name:"+Thread.currentThread().getName());
	}
	
	/**
	 * Only l, n, p and r cells are scheduled; whether the colour matches is checked later, when
	 * their tick arrives.
	 */
	private void chickwillpainttile(char tileobjType,int x,int y,int movepath){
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
	 * The face code is turned into a tile letter (301 to l, 303 to n, 302 to p, 304 to r).
	 * PAINTING_TILE is sent only if a willPaintTile sprite sits at the scheduled cell with that
	 * letter; otherwise the entry waits for the clear after the walk.
	 */
	private void sendPaintMessage(float time){
		Bundle btiletime = tiletimeMap.get(time);
		if (btiletime !=null) {
			
			
			  char temppaintcolortype='\0';
			  switch (ninja.facecolor) {
				case 301:
					temppaintcolortype ='l';
					break;
				case 303:
					temppaintcolortype ='n';
					break;
				case 302:
					temppaintcolortype ='p';
				
					break;

				case 304:
					temppaintcolortype ='r';
					break;
				default:
					break;
				}	
			
			int x = btiletime.getInt("x");
			int y = btiletime.getInt("y");
			Iterator<TileSquarePaintSprite> iterator = mygameCanvas.willPaintTile.iterator();
			TileSquarePaintSprite  tileSquarePaintSprite;
			while(iterator.hasNext()){
			    tileSquarePaintSprite = iterator.next();
			    if (tileSquarePaintSprite.location_x==x &&tileSquarePaintSprite.location_y == y && tileSquarePaintSprite.painttype==temppaintcolortype) {
			    	Message msg = gameThread.gameHandler.obtainMessage(GameHandler.PAINTING_TILE);
					msg.setData(btiletime);
					msg.setTarget(gameThread.gameHandler);
					msg.sendToTarget();
					 tiletimeMap.remove(time);
					break;
				}
			}
		}
	}
	
	
	
	private void checkbigstart(char tileobjType,int x,int y,int movepath){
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
	 * Unlike paint tiles there is no colour test; a star sprite still at the scheduled cell is
	 * enough.
	 */
	private void sendGetBigStarMessage(float time){
		Bundle bbigstartime = bigstartimeMap.get(time);
		if (bbigstartime !=null) {
			
			int x = bbigstartime.getInt("x");
			int y = bbigstartime.getInt("y");
			Iterator<BigstarSprite> iterator = mygameCanvas.bigStars.iterator();
			BigstarSprite  bigstarSprite;
			while(iterator.hasNext()){
				bigstarSprite = iterator.next();
				if (bigstarSprite.location_x==x &&bigstarSprite.location_y == y) {
					Message msg = gameThread.gameHandler.obtainMessage(GameHandler.CHANGE_BIGSTART_DISAPPER);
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
	 * Door cells do not stop the scan, so a later 'v' overwrites an earlier doortime.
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
	  * move_y is the step count before the box, so the +1 gives the same tick that the other
	  * checks use for this cell.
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
	  * The box letter maps to a face code (k to 301, m to 303, o to 302, q to 304), each one
	  * letter before the tile letter that code paints. Sound 2 and NINJA_CHANGE_FACE go out only
	  * when the code differs from the current face.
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
	 * Only times[1] is set, to countTime of the steps taken; for example, 3 free steps give 78 /
	 * 10 = 7, so the walk runs ticks 0 to 7.
	 */
	private float[] getMoveRighttime(){
		char tileobjType='\0';
		float []times = new float[2];
		int x = ninja.ilocation_x ;
		int y = ninja.ilocation_y;
		int move_x=0;
		while (x<16) {
			// A row holds 17 cells, so the cell right of column x is y*17 + x + 1; from (3, 2) the
			// first index read is 38.
			int location = y*17+x+1;
			tileobjType = mygameCanvas.arrMaps[location];
			
			//根据颜色获得涂色的时间
			chickwillpainttile(tileobjType, x+1, y, move_x+1);
			checkbigstart(tileobjType, x+1, y, move_x+1);
			checkoutdoor(tileobjType, move_x+1);
			
			checkchangefacetime(tileobjType, move_x, location);
			
	        
		
			// These letters end the slide. The ninja steps onto f, h, s and #; the others block
			// it, so it stays on the cell before them.
			if (tileobjType == 'b'||tileobjType=='c'||tileobjType=='d'||tileobjType=='e'||tileobjType=='j'||tileobjType=='f'||tileobjType=='i'||tileobjType=='h'||tileobjType =='s'|| tileobjType=='#') {
				if(tileobjType =='f' ||tileobjType =='h'||tileobjType=='s'|| tileobjType=='#'){
					move_x ++;
					x++;
				}
				break;
			}
			move_x++;
			x++;
		}
		
		// Reaching column 16 means the slide hit the edge, and the '#' case in moveRight depends
		// on that.
		if (x>=16) {
			flag=false;
		}
		ninja.ilocation_x = x;
		ninja.ilocation_y = y;
		
		this.tileobjType = tileobjType;
		times[1]=countTime(move_x);
		return times;
	}
	
	private float  checkninjafacetime(char tileobjType,int movepath){
		switch (tileobjType) {
		
		default:
			return countTime(movepath);
	     
		}
	   
	}
	
	 /**
	  * Each cell is 26 pixels and each tick moves 10, using integer division: 1, 2 and 3 steps
	  * give ticks 2, 5 and 7. The whole-number results let the float loop counter match map keys
	  * exactly.
	  */
	 private float countTime(int move_y){
    	
		 int length_hight = (move_y)*26;
		 return length_hight/10;
		 
		 
	 }
	 
	 
	/**
	 * The offset is added while holding the sprite's monitor, so any code locking the same sprite
	 * sees both coordinates change together.
	 */
	public  void ninjaJmap(){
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
	 
	private void moveRight(){
	

		
        float time=0;
       
        float[] times= getMoveRighttime();
        float moveendtime = times[1];
        float getpainttime = times[0];
        ninja.direction = 223;
        ninja.state =101;
        
        
    	while(time<=moveendtime){
  		
    		    movex=10;
  	        	movey=0;
  	        	ninjaJmap();
  	        	if (getpainttime!=0&&time==getpainttime) {
  	        		
  	        		mygameCanvas.act.app.soundPools.playSoundByid(2, 0);
  	        		Message msg = gameThread.gameHandler.obtainMessage(GameHandler.NINJA_CHANGE_FACE);
  	        		Bundle b = new Bundle();
  	        		b.putChar("facecolor", paintbox);
  	        		msg.setData(b);
  	        		msg.setTarget(gameThread.gameHandler);
  	        		msg.sendToTarget();
  				}
   		  sendPaintboxMessage(time);
   		  sendPaintMessage(time);
   		  sendGetBigStarMessage(time);
   		  // When the level is flagged as levelled up, hitting the door tick sends the quit message
   		  // and returns at once, skipping the clears, the snap and the stop-tile handling.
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
    	
    	// The ticks always carry the sprite past its cell (8 ticks give 80 pixels against 78 for 3
    	// cells), so the position is snapped back to the grid.
    	ninja.location_x=ninja.ilocation_x*26;
    	ninja.location_y=ninja.ilocation_y*26;
    	ninja.state =102;
    	
    	switch (tileobjType) {
    	
		case 's':
			ninja.state = 103;
			mygameCanvas.act.app.soundPools.playSoundByid(10, 0);
			break;
			
		case 'h':
		// 'f' asks for direction 220, the value NinjaMoveUp puts on the ninja, and 'h' asks for
		// 221. MSG_SCALE_TILE names the cell just stopped on.
		case 'f':
			mygameCanvas.act.app.soundPools.playSoundByid(10, 0);
			Message msg = gameThread.gameHandler.obtainMessage(GameHandler.NINJA_MOVING);
			Bundle b = new Bundle();
			b.putInt("movedirection", tileobjType == 'h'?221:220);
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
		// Game over is sent only if the scan ran off the edge; it carries 223, this slide's
		// direction, and flag is reset for the next slide.
		case '#':
			if (!flag) {
				
				Message slowmsg = gameThread.gameHandler.obtainMessage(GameHandler.COURRENT_GAME_OVER);
				Bundle slowb = new Bundle();
				slowb.putInt("outdoorderection", 223);
				slowmsg.setData(slowb);
				slowmsg.setTarget(gameThread.gameHandler);
				slowmsg.sendToTarget();
				flag=true;
			}
			
			break;
		default:
			break;
			
		}
    	
    	// Resets the field so a stale stop tile is not reused.
    	tileobjType = '0';
   
	}

}
