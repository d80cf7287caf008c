/*
 * Hosts one game level on a SurfaceView: the constructor reads the screen metrics and the current
 * frame and level from the activity's app object, creates the sprite containers and the effect
 * state for that frame, then initGame expands the level's string resource into a bordered 17-by-12
 * character grid and builds sprites from its letters. surfaceCreated starts a GameThread and
 * surfaceDestroyed clears its run flags and drops it, and touches go to that thread while it
 * exists. onDraw paints the background, map, sprites and ninja, then the effects chosen by iframe,
 * the halos and touch trails, and in frame 0 level 1 the help overlay. Each effect method advances
 * its own counters as it draws, so animation speed follows how often onDraw is called.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.sprite.BackGroundSprite;
import cn.solrelin.game.mm.chicken.sprite.BigstarSprite;
import cn.solrelin.game.mm.chicken.sprite.DoorSprite;
import cn.solrelin.game.mm.chicken.sprite.Frame3OtherSprite_Cloud;
import cn.solrelin.game.mm.chicken.sprite.Frame3OtherSprite_Full;
import cn.solrelin.game.mm.chicken.sprite.LadderSprite;
import cn.solrelin.game.mm.chicken.sprite.NinjaSprite;
import cn.solrelin.game.mm.chicken.sprite.PaintboxSprite;
import cn.solrelin.game.mm.chicken.sprite.PointSprite;
import cn.solrelin.game.mm.chicken.sprite.TileSquarePaintSprite;
import cn.solrelin.game.mm.chicken.sprite.TileSquareSprite;
import cn.solrelin.game.mm.chicken.sprite.TileTriangleSprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {
	private Random random;
	public SurfaceHolder holder;
	private DisplayMetrics dm;
	public Context context;
	public Handler mHandler;
	public GameActivity act;
	public GameThread mThread;
	/**
	 * Display density from the activity's window, used to turn every dp offset below into pixels.
	 */
	public float density;

	/*******************************************************************************
	 * for help
	 ******************************************************************************/
	public boolean bHelp = false;
	/**
	 * Tutorial step flags, tested in order by onDraw and drawBackFram; the overlay shows the step
	 * for the first one still false.
	 */
	public boolean bHelp01 = false;
	public boolean bHelp02 = false;
	public boolean bHelp03 = false;
	/**
	 * Hand markers for the three help steps, created on first use and then kept, with time used as
	 * the animation tick.
	 */
	public PointSprite handRight;
	public PointSprite handDown;
	public PointSprite handLeft;

	/*************************************************************************************
	 * for map
	 *************************************************************************************/
	public final float leaving_screen_widh;
	/**
	 * Margins that center the 442-by-312 dp playfield (17 by 12 cells of 26 dp, the cell size
	 * drawLight uses) on the screen; a 1280x720 screen at density 2 gives (1280-884)/2 = 198 and
	 * (720-624)/2 = 48 pixels.
	 */
	public final float leaving_screen_height;
	/**
	 * Both are read once from the app at construction, so a later change to the app's current
	 * level does not reach this canvas.
	 */
	int ilevel;
	int iframe;
	/**
	 * Row-major map of 12 rows and 17 columns, so cell (column j, row i) sits at index i*17+j;
	 * initGame fills all 204 entries.
	 */
	public char arrMaps[];
	public Mapbuilder mapBudder;
	public Paint paint;
	public NinjaSprite ninja;
	public CopyOnWriteArrayList<Frame3OtherSprite_Cloud> clouds;
	public BackGroundSprite backGroundSprite;
	public BackGroundSprite frame3backGroundSprite;
	public Frame3OtherSprite_Full frame3full;

	public TileSquareSprite tileSquare;
	public CopyOnWriteArrayList<TileTriangleSprite> tileTriangles;
	public CopyOnWriteArrayList<TileSquarePaintSprite> willPaintTile;
	public CopyOnWriteArrayList<PaintboxSprite> paintBox;
	public CopyOnWriteArrayList<DoorSprite> doors;
	public CopyOnWriteArrayList<BigstarSprite> bigStars;
	/**
	 * One entry per b/c/d/e cell in row-major map order, valued 0-3 by letter in frame 0, 4 in
	 * frame 1 and 5 in frame 2.
	 */
	public CopyOnWriteArrayList<Integer> tile_type;
	public LadderSprite ladder;
	public Bitmap[] arrow;
	public TileTriangleSprite tileTriangleSprite;
	// 光圈
	public ArrayList<PointSprite> arrLight;
	/**
	 * Halo animation frames; drawLight indexes them by time/3 for time 0..20, so at least seven
	 * are needed.
	 */
	private Bitmap[] light;
	// 手指触摸
	private Paint touchPaint, touchBackPaint;
	/**
	 * Recent touch points in order, each aged by drawTouch and dropped after eight draws.
	 */
	public ArrayList<PointSprite> arrTouch;

	// 落花
	public PointSprite[] flowers;
	/**
	 * Flower bitmaps, fetched from the activity on the first drawFlower call.
	 */
	private Bitmap bmFlower1, bmFlower2;
	// 喷水
	private Bitmap[] water;
	private Bitmap waterPoint, waterPoint1;
	private ArrayList<PointSprite> arrWaterPoint, arrWaterPoint1;
	/**
	 * Frame counter for the fountain, cycling 0..20 so each of the seven water frames shows for
	 * three draws.
	 */
	private int iTimes;
	// 云
	private Bitmap cloud1, cloud2;
	/**
	 * Positions of the two drifting clouds in frame 2, in pixels.
	 */
	public PointSprite cloudPoint1, cloudPoint2;

	public GameCanvas(Context context, Handler mHandler) {
		super(context);
		this.context = context;
		this.mHandler = mHandler;
		random = new Random();

		holder = this.getHolder();
		// 为holder添加一个callback
		holder.addCallback(this);
		dm = new DisplayMetrics();
		act = (GameActivity) context;
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		leaving_screen_widh = (dm.widthPixels - 442 * density) / 2;
		leaving_screen_height = (dm.heightPixels - 312 * density) / 2;
		ilevel = ((GameActivity) context).app.current_level;
		iframe = ((GameActivity) context).app.current_frame;

		// Allocated before initGame runs, because initGame writes every index of it.
		arrMaps = new char[204];
		mapBudder = new Mapbuilder(this, ((GameActivity) context).app, density);
		paint = new Paint();
		ninja = new NinjaSprite((GameActivity) context, density, this);
		clouds = new CopyOnWriteArrayList<Frame3OtherSprite_Cloud>();
		backGroundSprite = new BackGroundSprite((GameActivity) context, this);
		frame3backGroundSprite = new BackGroundSprite((GameActivity) context,
				this);
		frame3full = new Frame3OtherSprite_Full((GameActivity) context, this);
		tileSquare = new TileSquareSprite((GameActivity) context, this);
		tileTriangles = new CopyOnWriteArrayList<TileTriangleSprite>();
		willPaintTile = new CopyOnWriteArrayList<TileSquarePaintSprite>();
		paintBox = new CopyOnWriteArrayList<PaintboxSprite>();
		doors = new CopyOnWriteArrayList<DoorSprite>();
		bigStars = new CopyOnWriteArrayList<BigstarSprite>();
		tile_type = new CopyOnWriteArrayList<Integer>();
		ladder = new LadderSprite((GameActivity) context, this);
		bHelp = ((GameActivity) context).app.getbHelp();
		arrow = ((GameActivity) context).arrow;

		arrLight = new ArrayList<PointSprite>();
		light = ((GameActivity) context).lightArray;

		touchPaint = new Paint();
		touchBackPaint = new Paint();
		arrTouch = new ArrayList<PointSprite>();

		// Effect state is built only for the frame that uses it; onDraw calls drawFlower only when
		// iframe is 1, and drawWater and drawcloud only when it is 2, so the fields left unbuilt
		// are never read.
		if (iframe == 1) {
			if (flowers == null) {
				flowers = new PointSprite[5];
				for (int i = 0; i < flowers.length; i++) {
					flowers[i] = new PointSprite();
					flowers[i].sort = random.nextInt(2);
					flowers[i].x = dm.widthPixels / 2
							+ random.nextInt(dm.widthPixels / 2);
					// Flowers spawn in the right half of the screen and are staggered above the
					// top edge 100 px apart (0, -100, ... -400), so they enter one after another.
					flowers[i].y = 0 - i * 100;
					flowers[i].time = 0;
				}
			}
		}
		if (iframe == 2) {
			water = ((GameActivity) context).water;
			waterPoint = ((GameActivity) context).waterPoint[0];
			waterPoint1 = ((GameActivity) context).waterPoint[1];
			arrWaterPoint = new ArrayList<PointSprite>();
			arrWaterPoint1 = new ArrayList<PointSprite>();

			cloud1 = ((GameActivity) context).cloud[0];
			cloud2 = ((GameActivity) context).cloud[1];
			// cloud1 starts at the left edge 50 dp down; cloud2 starts at the right edge 200 dp
			// down.
			cloudPoint1 = new PointSprite(0, (int) (50 * density));
			cloudPoint2 = new PointSprite(dm.widthPixels, (int) (200 * density));
		}
		// Runs last, after the ninja, the lists and the background sprites exist, since initGame
		// writes into all of them.
		initGame();
	}

	/**
	 * The lists are only appended to, never cleared, so every call adds another set of clouds and
	 * map sprites.
	 */
	public void initGame() {
		Log.d("ninja", "GameCanvas initGame");
		char spritetype;

		Frame3OtherSprite_Cloud frame3cloud1 = new Frame3OtherSprite_Cloud(
				(GameActivity) context, this);
		frame3cloud1.face = ((GameActivity) context).frame3other[2];
		clouds.add(frame3cloud1);

		Frame3OtherSprite_Cloud frame3cloud2 = new Frame3OtherSprite_Cloud(
				(GameActivity) context, this);
		frame3cloud2.face = ((GameActivity) context).frame3other[3];
		clouds.add(frame3cloud2);

		backGroundSprite.setface(iframe,
				((GameActivity) context).bg_level_type);
		frame3backGroundSprite.face = ((GameActivity) context).frame3other[1];
		frame3full.face = ((GameActivity) context).frame3other[0];
		tileSquare.setface(((GameActivity) context).tilesquare);
		ladder.setface(((GameActivity) context).lader);

		// Builds the resource name from the 1-based frame and the level, each as two digits:
		// iframe 0 and ilevel 3 give frame01level03.
		String sID = String.format(Locale.US, "%s%02d%s%02d", "frame", iframe + 1,
				"level", ilevel);
		int iRes = context.getResources().getIdentifier(sID, "string",
				context.getPackageName());
		// The string must hold at least 150 characters, one per interior cell in row order; any
		// extra characters are ignored.
		char[] tempMaps = context.getString(iRes).toCharArray();
		int k = 0;
		int indexMaps = 0;
		// Border cells are forced to '#' and consume no input, so only the 15-by-10 interior comes
		// from the resource; the first resource character lands at index 18 (row 1, column 1).
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 17; j++) {
				if (j == 0 || j == 16 || i == 0 || i == 11) {
					arrMaps[indexMaps] = '#';
					indexMaps++;
					continue;
				}
				spritetype = tempMaps[k];
				arrMaps[indexMaps] = tempMaps[k];
				k++;
				indexMaps++;
				switch (spritetype) {
				case '#':
					break;
				case 'b':
				case 'c':
				case 'd':
				case 'e':
					// In frame 0 the letter picks the tile type; frames 1 and 2 map all four
					// letters to a single type.
					switch (iframe) {
					case 0:
						switch (spritetype) {
						case 'b':
							tile_type.add(Integer.valueOf(0));
							break;
						case 'c':
							tile_type.add(Integer.valueOf(1));
							break;
						case 'd':
							tile_type.add(Integer.valueOf(2));
							break;
						case 'e':
							tile_type.add(Integer.valueOf(3));
							break;
						}
						break;
					case 1:
						tile_type.add(Integer.valueOf(4));
						break;
					case 2:
						tile_type.add(Integer.valueOf(5));
						break;
					}
					break;
				case 'f':
					tileTriangleSprite = new TileTriangleSprite(
							(GameActivity) context, this, 'f');
					tileTriangleSprite.setface(((GameActivity) context).scale_tile);
					// Takes the grid column and row, not pixels.
					tileTriangleSprite.setdirection(j, i);
					tileTriangles.add(tileTriangleSprite);
					break;
				case 'h':
					tileTriangleSprite = new TileTriangleSprite(
							(GameActivity) context, this, 'h');
					tileTriangleSprite.setface(((GameActivity) context).scale_tile);
					tileTriangleSprite.setdirection(j, i);
					tileTriangles.add(tileTriangleSprite);
					break;
				case 'i':
					tileTriangleSprite = new TileTriangleSprite(
							(GameActivity) context, this, 'i');
					tileTriangleSprite.setface(((GameActivity) context).scale_tile);
					tileTriangleSprite.setdirection(j, i);
					tileTriangles.add(tileTriangleSprite);
					break;
				case 'j':
					tileTriangleSprite = new TileTriangleSprite(
							(GameActivity) context, this, 'j');
					tileTriangleSprite.setface(((GameActivity) context).scale_tile);
					tileTriangleSprite.setdirection(j, i);
					tileTriangles.add(tileTriangleSprite);
					break;
				case 'k':
					PaintboxSprite paintboxred = new PaintboxSprite(
							(GameActivity) context, this, 'k');
					paintboxred.location_x = j;
					paintboxred.location_y = i;
					// indexMaps was already advanced, so subtracting one gives this cell's own
					// index, i*17+j.
					paintboxred.iMapLocation = indexMaps - 1;
					paintBox.add(paintboxred);
					break;
				case 'l':
					TileSquarePaintSprite tileSquarePaintSpritered = new TileSquarePaintSprite(
							(GameActivity) context, this, 'l');
					tileSquarePaintSpritered.location_x = j;
					tileSquarePaintSpritered.location_y = i;
					// A random start index in [0, actions.length) keeps the painted tiles from
					// animating in step.
					tileSquarePaintSpritered.actioinindex = (int) Math
							.floor(Math.random()
									* TileSquarePaintSprite.actions.length);
					tileSquarePaintSpritered.painttype = 'l';
					willPaintTile.add(tileSquarePaintSpritered);
					break;
				case 'm':
					PaintboxSprite paintboxgreen = new PaintboxSprite(
							(GameActivity) context, this, 'm');
					paintboxgreen.location_x = j;
					paintboxgreen.location_y = i;
					paintboxgreen.iMapLocation = indexMaps - 1;
					paintBox.add(paintboxgreen);
					break;
				case 'n':
					TileSquarePaintSprite tileSquarePaintSpritegreen = new TileSquarePaintSprite(
							(GameActivity) context, this, 'n');
					tileSquarePaintSpritegreen.location_x = j;
					tileSquarePaintSpritegreen.location_y = i;
					tileSquarePaintSpritegreen.actioinindex = (int) Math
							.floor(Math.random()
									* TileSquarePaintSprite.actions.length);
					tileSquarePaintSpritegreen.painttype = 'n';
					willPaintTile.add(tileSquarePaintSpritegreen);
					break;
				case 'o':
					PaintboxSprite paintboxblue = new PaintboxSprite(
							(GameActivity) context, this, 'o');
					paintboxblue.location_x = j;
					paintboxblue.location_y = i;
					paintboxblue.iMapLocation = indexMaps - 1;
					paintBox.add(paintboxblue);
					break;
				case 'p':
					TileSquarePaintSprite tileSquarePaintSpriteblue = new TileSquarePaintSprite(
							(GameActivity) context, this, 'p');
					tileSquarePaintSpriteblue.location_x = j;
					tileSquarePaintSpriteblue.location_y = i;
					tileSquarePaintSpriteblue.actioinindex = (int) Math
							.floor(Math.random()
									* TileSquarePaintSprite.actions.length);
					tileSquarePaintSpriteblue.painttype = 'p';
					willPaintTile.add(tileSquarePaintSpriteblue);
					break;
				case 'q':
					PaintboxSprite paintboxpink = new PaintboxSprite(
							(GameActivity) context, this, 'q');
					paintboxpink.location_x = j;
					paintboxpink.location_y = i;
					paintboxpink.iMapLocation = indexMaps - 1;
					paintBox.add(paintboxpink);
					break;
				case 'r':
					TileSquarePaintSprite tileSquarePaintSpritepink = new TileSquarePaintSprite(
							(GameActivity) context, this, 'r');
					tileSquarePaintSpritepink.location_x = j;
					tileSquarePaintSpritepink.location_y = i;
					tileSquarePaintSpritepink.actioinindex = (int) Math
							.floor(Math.random()
									* TileSquarePaintSprite.actions.length);
					tileSquarePaintSpritepink.painttype = 'r';
					willPaintTile.add(tileSquarePaintSpritepink);
					break;
				// 's' is stored in arrMaps but gets no sprite.
				case 's':
					break;
				case 't':
					BigstarSprite bigstar = new BigstarSprite(
							(GameActivity) context, this, mThread);
					bigstar.location_x = j;
					bigstar.location_y = i;
					bigStars.add(bigstar);
					break;
				case 'u':
					DoorSprite doorenter = new DoorSprite(
							(GameActivity) context, this, 'u');
					doorenter.setface(((GameActivity) context).door);
					doors.add(doorenter);
					// The entry door cell also sets the ninja's starting grid position; with
					// several 'u' cells, the last one read wins.
					ninja.ilocation_x = j;
					ninja.ilocation_y = i;
					break;
				case 'v':
					DoorSprite doorouter = new DoorSprite(
							(GameActivity) context, this, 'v');
					doorouter.setface(((GameActivity) context).door);
					doors.add(doorouter);
					break;
				}
			}
		}
	}

	/**
	 * Painting order sets the layering, because later calls draw on top: the frame 2 foreground
	 * and clouds cover the ninja, and the help overlay covers everything.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		backGroundSprite.drawself(canvas, paint, 0, 0);
		if (iframe == 2) {
			drawcloud(canvas);// 第三场景画出云
			frame3backGroundSprite.drawself(canvas, paint, 0, 0);
		}
		mapBudder.buildMap(canvas, this.paint, arrMaps);
		for (BigstarSprite bigstarSprite : bigStars) {
			bigstarSprite.drawself(canvas, paint);
		}
		for (TileTriangleSprite tileTriangleSprite : tileTriangles) {
			tileTriangleSprite.drawself(canvas, paint);
		}
		for (TileSquarePaintSprite tileSquarePaintSprite : willPaintTile) {
			tileSquarePaintSprite.drawself(canvas, paint);
		}
		for (PaintboxSprite paintboxSprite : paintBox) {
			paintboxSprite.drawself(canvas, paint);
		}
		ninja.drawself(canvas, paint);
		if (iframe == 2) {
			frame3full.drawself(canvas, paint, 0, 0);
			for (Frame3OtherSprite_Cloud cloud : clouds) {
				cloud.drawself(canvas, paint);
			}
		}
		if (iframe == 1)
			drawFlower(canvas);
		if (iframe == 2)
			drawWater(canvas);
		drawLight(canvas);
		drawTouch(canvas);
		// The tutorial runs only in frame 0 level 1; bHelp is false while step one shows, stays
		// unchanged during steps two and three, and is set true once all steps are done or in any
		// other level.
		if (iframe == 0 && bHelp01 == false && ilevel == 1) {
			bHelp = false;
			drawBackFram(canvas);
		} else {
			if (iframe == 0 && bHelp02 == false && ilevel == 1) {
				drawBackFram(canvas);
			} else if (iframe == 0 && bHelp03 == false && ilevel == 1) {
				drawBackFram(canvas);
			} else {
				bHelp = true;
			}
		}
	}

	/**
	 * Size changes are not handled; layout keeps using the metrics taken in the constructor.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * A new thread is made on each surface creation, because a finished Java thread cannot be
	 * restarted.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 启动游戏主线程
		mThread = new GameThread(holder, this, context);
		mThread.setFlag(true);
		mThread.start();
		Log.d("ninja", "GameCanvas surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 在SurfaceView关闭时理论上应该停止游戏主线程
		if (mThread != null) {
			// Clears the run flags of the thread and of whichever of its helpers exist, then drops
			// the reference so onTouchEvent stops forwarding.
			mThread.setFlag(false);
			if (mThread.leveUp != null)
				mThread.leveUp.checkflag = false;
			if (mThread.ninjaSpriteChangeState != null)
				mThread.ninjaSpriteChangeState.flag = false;
			mThread = null;
		}
		Log.d("ninja", "GameCanvas surfaceDestroyed");
	}

	// 触摸事件处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no running thread, the event is still reported as handled.
		boolean eventboolean = true;
		if (mThread != null) {
			eventboolean = mThread.doParentTochEvent(event);
		}
		return eventboolean;
	}

	public Paint blackPaint;

	/**
	 * Dims the screen with a 0x50-alpha black, then draws the images for the first help step not
	 * yet done, moving hand image 0 by 6 dp per call; the right and left hands loop over ticks
	 * 0..28 (up to 168 dp) and the down hand over 0..23 (up to 138 dp).
	 */
	public void drawBackFram(Canvas canvas) {
		if (blackPaint == null) {
			blackPaint = new Paint();
			blackPaint.setColor(0x50000000);
		}
		canvas.drawRect(new Rect(0, 0, dm.widthPixels, dm.widthPixels),
				blackPaint);
		if (bHelp01 == false) {
			if (handRight == null) {
				handRight = new PointSprite();
				handRight.x = (int) (dm.widthPixels / 2 - 91 * density);
				handRight.y = (int) (dm.heightPixels / 2 - 70 * density);
			}
			canvas.drawBitmap(act.helpImage[1], dm.widthPixels / 2 - 65
					* density, dm.heightPixels / 2 - 70 * density, paint);
			canvas.drawBitmap(act.helpImage[0],
					handRight.x + handRight.time * 6 * density,
					handRight.y, paint);
			canvas.drawBitmap(act.helpImage[3], dm.widthPixels / 2 - 91
					* density, dm.heightPixels / 2 - 70 * density
					- act.helpImage[3].getHeight(), paint);
			handRight.time++;
			if (handRight.time > 28) {
				handRight.time = 0;
			}
		} else if (bHelp02 == false) {
			if (handDown == null) {
				handDown = new PointSprite();
				handDown.x = (int) (dm.widthPixels / 2 + 91 * density);
				handDown.y = (int) (dm.heightPixels / 2 - 70 * density);
			}
			canvas.drawBitmap(act.helpImage[2], dm.widthPixels / 2 + 98
					* density, dm.heightPixels / 2 - 70 * density, paint);
			canvas.drawBitmap(act.helpImage[0], handDown.x,
					handDown.y + handDown.time * 6 * density, paint);
			canvas.drawBitmap(act.helpImage[4], handDown.x
					- act.helpImage[4].getWidth(), handDown.y, paint);
			handDown.time++;
			if (handDown.time > 23) {
				handDown.time = 0;
			}
		} else if (bHelp03 == false) {
			if (handLeft == null) {
				handLeft = new PointSprite();
				handLeft.x = (int) (dm.widthPixels / 2 + 91 * density);
				handLeft.y = (int) (dm.heightPixels / 2 + 70 * density);
			}
			canvas.drawBitmap(act.helpImage[1], dm.widthPixels / 2 - 65
					* density, dm.heightPixels / 2 + 70 * density, paint);
			canvas.drawBitmap(act.helpImage[0],
					handLeft.x - handLeft.time * 6 * density,
					handLeft.y, paint);
			canvas.drawBitmap(act.helpImage[5], dm.widthPixels / 2 - 91
					* density, dm.heightPixels / 2 + 70 * density
					- act.helpImage[5].getHeight(), paint);
			handLeft.time++;
			if (handLeft.time > 28) {
				handLeft.time = 0;
			}
		}
	}

	/**
	 * Each call drops every flower 5 px and shifts it left by time/8 in integer steps, so the
	 * drift is 0 for the first eight calls and then grows by one pixel every eight; a flower past
	 * the bottom is reset to the top with a new x in the right half, a new image and time 0.
	 */
	public void drawFlower(Canvas canvas) {
		if (bmFlower1 == null) {
			bmFlower1 = act.flower[0];
		}
		if (bmFlower2 == null) {
			bmFlower2 = act.flower[1];
		}
		for (PointSprite flower : flowers) {
			if (flower.sort == 0) {
				canvas.drawBitmap(bmFlower1, flower.x, flower.y, paint);
			}
			if (flower.sort == 1) {
				canvas.drawBitmap(bmFlower2, flower.x, flower.y, paint);
			}
			flower.y += 5;
			flower.x -= flower.time / 8;
			flower.time++;
			if (flower.y > dm.heightPixels) {
				int x = dm.widthPixels / 2
						+ random.nextInt(dm.widthPixels / 2);
				flower.y = 0;
				flower.x = x;
				flower.sort = random.nextInt(2);
				flower.time = 0;
			}
		}
	}

	// 绘制触摸效果
	public void drawTouch(Canvas canvas) {
		// Each segment joins the previous point to this one, is lengthened about 3 px by getXY,
		// and is drawn twice: a wider blue-grey stroke under a white one.
		for (int i = 0; i < arrTouch.size(); i++) {
			if (i != 0) {
				int startX = arrTouch.get(i - 1).x, startY = arrTouch.get(i - 1).y;
				int stopX = arrTouch.get(i).x, stopY = arrTouch.get(i).y;
				int addX = getXY(stopX - startX, stopY - startY)[0], addY = getXY(
						stopX - startX, stopY - startY)[1];
				stopY += addY;
				stopX += addX;
				touchBackPaint.setColor(0xff8a9cae);
				touchBackPaint.setAntiAlias(true);
				touchPaint.setColor(0xffffffff);
				touchPaint.setAntiAlias(true);
				// Widths taper toward both ends of the trail; with 8 points, i=1 gives back 6 and
				// front 2, while i=5 uses 8-5=3 to give back 12 and front 6, with caps of 20 and
				// 15.
				if (i > arrTouch.size() / 2) {
					float width = 3 + (arrTouch.size() - i) * 3;
					if (width > 20) {
						width = 20;
					}
					touchBackPaint.setStrokeWidth(width);
					width = (arrTouch.size() - i) * 2;
					if (width > 15) {
						width = 15;
					}
					touchPaint.setStrokeWidth(width);
				} else {
					float width = 3 + i * 3;
					if (width > 20) {
						width = 20;
					}
					touchBackPaint.setStrokeWidth(width);
					width = i * 2;
					if (width > 15) {
						width = 15;
					}
					touchPaint.setStrokeWidth(width);
				}
				canvas.drawLine(startX, startY, stopX, stopY, touchBackPaint);
				canvas.drawLine(startX, startY, stopX, stopY, touchPaint);
			}
			arrTouch.get(i).time++;
			if (arrTouch.get(i).time > 7) {
				arrTouch.remove(i);
				// The next point has moved into this index.
				i--;
			}
		}
	}

	/**
	 * Scales (x, y) to a vector about 3 long, truncated toward zero: (30, 40) gives (1, 2); for
	 * (0, 0) the division yields NaN, which casts to 0, so the segment is not lengthened.
	 */
	public int[] getXY(int x, int y) {
		int rt[] = new int[2];
		rt[1] = (int) (y * 3 / (Math.sqrt(y * y + x * x)));
		rt[0] = (int) (x * 3 / (Math.sqrt(y * y + x * x)));
		return rt;
	}

	// 绘制喷水
	public void drawWater(Canvas canvas) {
		if (iTimes == 21) {
			iTimes = 0;
		}
		// Seven frames, indexes 0..6, each shown for three calls.
		int i = iTimes / 3;
		canvas.drawBitmap(water[i], 0, 0, paint);
		iTimes++;
		// A new droplet joins every third call until there are six; after that, expired droplets
		// are reused with a fresh position instead of being removed.
		if (iTimes % 3 == 0 && arrWaterPoint.size() < 6) {
			int y = (int) ((random.nextInt(20) + 130) * density);
			int x = random.nextInt((int) (20 * density));
			int sort = random.nextInt(2);
			PointSprite p = new PointSprite(x, y);
			p.sort = sort;
			arrWaterPoint.add(p);
		}
		// Droplets rise 3 px per call and move 3 px right or left by sort; this jet restarts them
		// after 16 calls, near 130-149 dp down.
		for (PointSprite p : arrWaterPoint) {
			if (p.sort == 0) {
				canvas.drawBitmap(waterPoint, p.x + p.time * 3, p.y - p.time
						* 3, paint);
			} else {
				canvas.drawBitmap(waterPoint, p.x - p.time * 3, p.y - p.time
						* 3, paint);
			}
			p.time++;
			if (p.time > 15) {
				p.x = random.nextInt((int) (20 * density));
				p.y = (int) ((random.nextInt(20) + 130) * density);
				p.sort = random.nextInt(2);
				p.time = 0;
			}
		}
		// The second jet starts 50 px plus up to 10 dp in and 220-239 dp down, and restarts its
		// droplets after 11 calls.
		if (iTimes % 3 == 0 && arrWaterPoint1.size() < 6) {
			int y = (int) ((random.nextInt(20) + 220) * density);
			int x = random.nextInt((int) (10 * density)) + 50;
			int sort = random.nextInt(2);
			PointSprite p = new PointSprite(x, y);
			p.sort = sort;
			arrWaterPoint1.add(p);
		}
		for (PointSprite p : arrWaterPoint1) {
			if (p.sort == 0) {
				canvas.drawBitmap(waterPoint1, p.x + p.time * 3, p.y - p.time
						* 3, paint);
			} else {
				canvas.drawBitmap(waterPoint1, p.x - p.time * 3, p.y - p.time
						* 3, paint);
			}
			p.time++;
			if (p.time > 10) {
				p.x = random.nextInt((int) (10 * density)) + 50;
				p.y = (int) ((random.nextInt(20) + 220) * density);
				p.sort = random.nextInt(2);
				p.time = 0;
			}
		}
	}

	// 绘制云
	public void drawcloud(Canvas canvas) {
		// The x fields are int, so compound assignment truncates: at density 1.5 each call stores
		// (int)(x+4.5), a step of 4 while the sum is positive and 5 while it stays negative.
		cloudPoint1.x += 3 * density;
		cloudPoint2.x -= 2 * density;
		// cloud1 wraps to 150 dp left of the screen after leaving the right edge; cloud2 wraps to
		// the right edge once it is more than 120 dp past the left.
		if (cloudPoint1.x > dm.widthPixels) {
			cloudPoint1.x = -(int) (150 * density);
		}
		if (cloudPoint2.x < -120 * density) {
			cloudPoint2.x = dm.widthPixels;
		}
		canvas.drawBitmap(cloud1, cloudPoint1.x, cloudPoint1.y, paint);
		canvas.drawBitmap(cloud2, cloudPoint2.x, cloudPoint2.y, paint);
	}

	// 绘制光圈
	public void drawLight(Canvas canvas) {
		// finished halos are removed through the iterator while walking the list
		Iterator<PointSprite> iterator = arrLight.iterator();
		// Halos are placed by grid cell, at the cell coordinate times 26 dp plus the centering
		// margin and nudged 7 dp up and left; each lives 21 calls, showing frames 0..6 for three
		// calls each.
		while (iterator.hasNext()) {
			PointSprite light = iterator.next();
			canvas.drawBitmap(
					this.light[light.time / 3],
					light.x * 26 * density - 7 * density + leaving_screen_widh,
					light.y * 26 * density - 7 * density + leaving_screen_height,
					paint);
			light.time++;
			if (light.time == 21) {
				iterator.remove();
			}
		}
	}
}
