/*
 * Background thread that checks every 50 ms whether every tile in willPaintTile is painted. The
 * first check closes the first door of type 'u', once only. When all tiles are painted it opens
 * the first door of type 'v' and sets isLeveup, and the loop ends on its next pass. The tile and
 * door lists are the canvas's own, so its changes are seen on each check.
 */
package cn.solrelin.game.mm.chicken.ninja;

import cn.solrelin.game.mm.chicken.sprite.DoorSprite;
import cn.solrelin.game.mm.chicken.sprite.TileSquarePaintSprite;

import java.util.concurrent.CopyOnWriteArrayList;

public class LeveCount extends Thread {

	public DoorSprite indoor, outdoor;

	public CopyOnWriteArrayList<TileSquarePaintSprite> willPaintTile;

	public CopyOnWriteArrayList<DoorSprite> doors;

	public GameCanvas gameCanvas;

	public GameThread gameThread;

	public volatile boolean isLeveup = false;

	public volatile boolean checkflag = true;

	/**
	 * Makes sure the entrance door is closed only once for the life of this thread.
	 */
	public boolean doorinclosed = false;

	public GameHandler gamehander;

	public LeveCount(GameCanvas gameCanvas, GameThread gameThread) {
		super();
		this.gameCanvas = gameCanvas;
		this.gameThread = gameThread;
		this.willPaintTile = gameCanvas.willPaintTile;
		this.doors = gameCanvas.doors;

	}

	private void checkingLeveUp() {
		if (!doorinclosed) {
			for (int i = 0; i < doors.size(); i++) {
				DoorSprite tempdoor = doors.get(i);
				if (tempdoor.type == 'u') {
					indoor = tempdoor;
					break;
				}

			}
			indoor.doorclose();
			doorinclosed = true;
		}

		// An empty tile list counts as all painted, so the exit opens on the first check.
		boolean allPainted = true;
		for (TileSquarePaintSprite tileSquarePaintSprite : willPaintTile) {
			if (!tileSquarePaintSprite.isPainted) {
				allPainted = false;
				break;
			}
			if (!tileSquarePaintSprite.isPainted) {
				gameCanvas.act.app.soundPools.pauseSoundByid(13);
			}

		}

		if (allPainted) {
			isLeveup = true;
			for (int i = 0; i < doors.size(); i++) {
				DoorSprite tempdoor = doors.get(i);
				if (tempdoor.type == 'v') {
					outdoor = tempdoor;
					break;
				}
			}
			//可以升级，打开出口的门
			outdoor.dooropen();

		}
	}

	@Override
	public void run() {
		// checkflag is volatile, so another thread can stop the loop. After a level-up the loop
		// still sleeps once more before it exits.
		while (checkflag) {
			if (!isLeveup) {
			
				checkingLeveUp();
			} else {
				checkflag = false;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
