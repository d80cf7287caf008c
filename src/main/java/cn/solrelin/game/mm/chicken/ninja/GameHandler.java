package cn.solrelin.game.mm.chicken.ninja;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.sprite.PaintboxSprite;
import cn.solrelin.game.mm.chicken.sprite.PointSprite;

/**
 * Runs on a Looper thread of its own and turns messages into Runnables, the moves and level check
 * that GameThread holds or a task made for the message, then runs them on the shared pool.
 */
public class GameHandler extends Handler {

	private GameThread myGameThread;

	private GameCanvas gameCanvas;

	public GameHandler() {
		super();
	}

	public GameHandler(Looper looper) {
		super(looper);

	}

	public GameHandler(GameThread myGameThread, GameCanvas mGameCanvas) {
		super();
		this.myGameThread = myGameThread;
		gameCanvas = mGameCanvas;
	}

	public GameHandler(GameThread myGameThread, GameCanvas gameCanvas, Looper looper) {
		super(looper);
		this.myGameThread = myGameThread;
		this.gameCanvas = gameCanvas;
	}

	// 忍者刷新移动的线程
	public static final int NINJA_MOVING = 401;
	// 忍者刷新换脸的线程
	public static final int NINJA_CHANGE_FACE = 402;
	// 忍者刷新绘画tile的线程
	public static final int PAINTING_TILE = 403;
	
	//忍者刷新向上到达门即升级的线程
	public static final int LEVEUP_CHECKING = 404;
	//避免后面继续舔下去，将不难吃的星改变状态的线程
	public static final int CHANGE_BIGSTART_DISAPPER = 405;
	//退出当前的游戏，返回选择界面的线程
	public static final int QUIT_CURRENT_GAME = 406;
	//当出界时，忍者休眠的线程
	public static final int COURRENT_GAME_OVER = 407;
	public static final int MSG_SCALE_TILE = 408;
	

	private Runnable runnable = null;

	/**
	 * A task that takes a message's data is made for that message, so a second message of the
	 * same kind cannot overwrite the data before the first task has read it. Tasks whose lists the
	 * draw loop draws add to the lists of the ones GameThread holds.
	 */
	public void handleMessage(Message msg) {
		char paintboxtype;
		int movedirection;
		int faceindex;
		switch (msg.what) {
		case NINJA_MOVING:
			movedirection = msg.getData().getInt("movedirection");
			// Direction codes match GameThread: 220 up, 221 down, 222 left, 223 right. Any other
			// value queues nothing.
			switch (movedirection) {
			case 220: // 上
				runnable = myGameThread.ninjaMoveUp;
				break;
			case 221: // 下
				runnable = myGameThread.ninjaMoveDown;
				break;
			case 222: // 左
				runnable = myGameThread.ninjaMoveLeft;
				break;
			case 223: // 右
				runnable = myGameThread.ninjaMoveRight;
				break;

			default:
				break;

			}
			break;

		case NINJA_CHANGE_FACE:
			Bundle bcolor = msg.getData();
			paintboxtype = bcolor.getChar("facecolor");
			faceindex = bcolor.getInt("faceindex");
			int location = bcolor.getInt("location");
			// Adds a light point for every paintbox at the given map location. No match adds none,
			// but the face still changes.
			for (PaintboxSprite sprite : gameCanvas.paintBox) {
				if (sprite.iMapLocation == location) {
					PointSprite point = new PointSprite();
					point.x = (int) sprite.location_x;
					point.y = (int) sprite.location_y;
					gameCanvas.arrLight.add(point);

				}
			}

			NinjaSpriteChangeface changeface = new NinjaSpriteChangeface(gameCanvas);
			changeface.paintbox = paintboxtype;

			changeface.faceindex = faceindex;

			runnable = changeface;

			break;

		case PAINTING_TILE:
			Bundle bpaintingtile = msg.getData();
			NinjaPaintingTile paintingTile = new NinjaPaintingTile(gameCanvas, myGameThread);
			paintingTile.scoreTextSprites = myGameThread.ninjaPaintingTile.scoreTextSprites;
			paintingTile.bundle = bpaintingtile;
			runnable = paintingTile;
			break;
		case LEVEUP_CHECKING:
			runnable = myGameThread.leveUp;
			break;
		case CHANGE_BIGSTART_DISAPPER:
			Bundle bbigStar = msg.getData();
			GetBigStar getBigStar = new GetBigStar(gameCanvas, myGameThread);
			getBigStar.bigstarSpriteClones = myGameThread.getBigStar.bigstarSpriteClones;
			getBigStar.bundle = bbigStar;
			runnable = getBigStar;
			break;
		// Quitting is passed on to the canvas handler as message 1000 and runs no pool task.
		case QUIT_CURRENT_GAME:
			gameCanvas.mHandler.sendEmptyMessage(GameActivity.MSG_SHOW_COMPLETE);
			break;
		case COURRENT_GAME_OVER:
			Bundle bcourengameover = msg.getData();
			NinjaPaintingOutdoor paintingOutdoor = new NinjaPaintingOutdoor(gameCanvas, myGameThread);
			paintingOutdoor.bundle = bcourengameover;
			runnable = paintingOutdoor;
			break;
		}
		if (runnable != null) {
			myGameThread.threadpool.execute(runnable);
		}

		// Cleared so the next message never re-runs the last runnable when its case sets none.
		runnable = null;
	}
}
