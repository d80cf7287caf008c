/*
 * Draws the game on the surface in a loop and turns swipes into move messages. The constructor
 * starts a looper thread that creates gameHandler, builds the move and paint tasks that handler
 * dispatches, and starts the level check and ninja state threads. run draws the canvas, the
 * painted-tile effects and the star clones each frame. doParentTochEvent takes touches from the UI
 * thread, works out a direction and sends it to gameHandler, which runs the matching move on
 * threadpool.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.PainterNinjaApp;
import cn.solrelin.game.mm.chicken.sprite.PointSprite;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GameThread extends Thread {
	public ThreadPoolExecutor threadpool = (ThreadPoolExecutor) Executors
			.newCachedThreadPool();
	/**
	 * Volatile, so a call to setFlag from another thread stops the draw loop at its next check.
	 */
	private volatile boolean flag = true;
	private float fTouchX;
	private float fTouchY;
	public float fX;
	public float fY;

	private int iDirection = -1;

	SurfaceHolder mHolder;
	GameCanvas gameCanvas;
	PainterNinjaApp app;
	public GameHandler gameHandler;
	Context context;
	//忍者移动线程
	public NinjaMoveRight ninjaMoveRight;
	public NinjaMoveLeft ninjaMoveLeft;
	public NinjaMoveUp ninjaMoveUp;
	public NinjaMoveDown ninjaMoveDown;
	public NinjaSpriteChangeface ninjaSpriteChangeface;
	public NinjaPaintingTile ninjaPaintingTile;
	//游戏是否结束
	public boolean isgame_over = false;

	public LeveCount leveUp;
	public NinjaPaintingOutdoor ninjaPaintingOutdoor;
	
	//忍者状态刷新线程
	NinjaSpriteThread ninjaSpriteThread;
	public NinjaSpriteChangeState ninjaSpriteChangeState;
	
	
	public GetBigStar getBigStar;

	public GameThread(SurfaceHolder surfaceHolder, GameCanvas gc, Context context) {
		super();		
		this.context = context;	
		mHolder = surfaceHolder;
		gameCanvas = gc;
		
		app = ((GameActivity   ) context).app;

		// gameHandler is assigned on this new thread, possibly after the constructor has returned.
		// Touch handling needs it set before it sends a move.
		new Thread() {			
			public void run() {
				Looper.prepare();				
				gameHandler = new GameHandler(GameThread.this, gameCanvas,
						Looper.myLooper());
				Looper.loop();
			}
		}.start();
				
		 ninjaMoveRight = new NinjaMoveRight(gameCanvas, this);
		 
		 ninjaMoveLeft = new NinjaMoveLeft(gameCanvas, this);
		 
		 ninjaMoveUp = new NinjaMoveUp(gameCanvas, this);
		 
		 ninjaMoveDown = new NinjaMoveDown(gameCanvas, this);
		 
		 ninjaSpriteChangeface = new NinjaSpriteChangeface(gameCanvas);
		 
		 ninjaPaintingTile = new NinjaPaintingTile(gameCanvas, this);
		 
		 leveUp = new LeveCount(gameCanvas, this);
		 
		 ninjaPaintingOutdoor = new NinjaPaintingOutdoor(gameCanvas, this);
		 
		 ninjaSpriteChangeState = new NinjaSpriteChangeState(gameCanvas);
							
		threadpool.setKeepAliveTime(60, TimeUnit.MILLISECONDS);
		// The level check and state threads start here, before the draw loop itself is started.
		leveUp.start();		
		//开启忍者状态线程
		ninjaSpriteChangeState.start();
		
		getBigStar = new GetBigStar(gameCanvas, this);
		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void run() {
		Canvas c;
		while (flag) {
			c = null;
			try {
				c = mHolder.lockCanvas();
				long t1 = System.currentTimeMillis();
                gameCanvas.onDraw(c);
				ninjaPaintingTile.onDraw(c);
				getBigStar.onDraw(c);
				long t2 = System.currentTimeMillis();
				int dt = (int) (t2 - t1);
				// Holds each frame to at least 50 ms. For example, a 20 ms draw sleeps 30 ms,
				// giving about 20 frames a second; a draw of 50 ms or more does not sleep.
				if(dt < 50) Thread.sleep(50 - dt);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// lockCanvas can return null, for example while the surface is not ready, so only
				// a locked canvas is posted.
				if (c != null) {
					mHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}

	
	public boolean doParentTochEvent(MotionEvent event) {
		// 101：忍者已死亡，不再响应触摸
		if (gameCanvas.ninja.state != 101) {
			synchronized (mHolder) {
				fX = event.getX();
				fY = event.getY();
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					gameCanvas.arrTouch.clear();
					
					fTouchX = fX;
					fTouchY = fY;
					// 224 means no swipe has been seen yet, and ACTION_UP treats it as a plain
					// tap.
					iDirection = 224; // 方向复位
					break;
				case MotionEvent.ACTION_MOVE:
					PointSprite point = new PointSprite((int) fX, (int) fY);
					// Keeps the touch trail at most 9 points long. At size 9 the oldest point is
					// dropped before the new one is added.
					if (gameCanvas.arrTouch.size() > 8) {
						gameCanvas.arrTouch.remove(0);
					}
					gameCanvas.arrTouch.add(point);				

					// 220上 221下 222左 223右
					if (Math.abs(fTouchX - fX) > Math.abs(fTouchY - fY)) 
					{
						if (fTouchX - fX > 40 * gameCanvas.density)
						iDirection = 222;
						else if(fTouchX - fX < -40 * gameCanvas.density)
							iDirection = 223;
					} else {
						if (fTouchY - fY > 40 * gameCanvas.density)
						iDirection = 220;
						else if(fTouchY - fY < -40 * gameCanvas.density)
							  iDirection = 221;
					}
					break;
				case MotionEvent.ACTION_UP:
					gameCanvas.arrTouch.clear();
					//如果点击的位置没有点过，说明只是点击一下，不播放声音
					if(iDirection == 224) break;
					
					// During the tutorial, swipes are accepted only in the order right, down,
					// left. A wrong one ends here with no sound and no move. Once all three steps
					// are done, any direction passes.
					if (!gameCanvas.bHelp) { // 新手引导：只接受提示的方向

						if (!gameCanvas.bHelp01) 
						 {
							if(iDirection == 223)
								gameCanvas.bHelp01 = true;
							else break;
						}
						else 
							if (!gameCanvas.bHelp02 && gameCanvas.bHelp01)
							{
								if(iDirection == 221)
								gameCanvas.bHelp02 = true;
								else break;
							}						
						else
							if (!gameCanvas.bHelp03 && gameCanvas.bHelp01 )
						{
								if(iDirection == 222)
								gameCanvas.bHelp03  = true;
								else break;
						}
					}

						// 播放节目的滑动的声音

						app.soundPools.playSoundByid(19, 0);

					   // GameHandler maps 220 to 223 onto the matching move task on the pool.
					   Message msg = gameHandler.obtainMessage(GameHandler.NINJA_MOVING);
						Bundle b = new Bundle();
						b.putInt("movedirection", iDirection);
						msg.setData(b);
						msg.setTarget(gameHandler);
						msg.sendToTarget();
					break;
				}
			}
		}
		// Always reports the event as handled, even when the ninja is dead and nothing was done.
		return true;
	}
}
