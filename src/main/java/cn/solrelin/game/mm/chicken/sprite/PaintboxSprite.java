/*
 * Animates a paint box tile in one of four colours, using a 38-tick frame cycle and an arrow that
 * blinks above it for its first 64 ticks. The constructor takes the arrow frames from the canvas
 * and the colour's frames from the activity. drawself(Canvas, Paint) advances one tick and draws
 * through a colour matrix filter built from coloralpha.
 */
package cn.solrelin.game.mm.chicken.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.solrelin.game.mm.chicken.GameActivity;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.util.Constents;

public class PaintboxSprite {

	public Bitmap paintbox;
	public Bitmap[] paintboxfaces; // 对应的面
	public int iCount = 0; // 所有者改变的帧数
	public char type;
	public Context context;
	public GameCanvas gameCanvas;
	public float location_x = 0.0f; // 在游戏界面的位置x
	public float location_y = 0.0f; // 在游戏界面的位置y
	public Paint mPaint = new Paint(); // 图像的Paint
	public Matrix mMatrix; // 图形变换
	public ColorMatrix colorMatrix = new ColorMatrix(); // 调用的颜色值
	public float[] coloralpha = new float[20]; // 颜色数组
	public float densty;
	
	public int iMapLocation;

	public static final int UPDATE_TIME1 = 1;// 更新时间
    public static final int UPDATE_TIME2 = 5;// 更新时间
    public static final int UPDATE_TIME3 = 3;// 更新时间
    public int iTimer = 0; // 更新时间
    public int iArrowTime = 0; // 箭头出现
    public ColorMatrixColorFilter colorMatrixColorFilter;
	public PaintboxSprite(Context context,
			GameCanvas gameCanvas, char t) {
		this.context = context;
		this.gameCanvas = gameCanvas;
		this.densty = this.gameCanvas.density;
		this.type = t;
		paintboxfaces=new Bitmap[13];
		arrArrow=gameCanvas.arrow;
		setface();
	}

	public void setface() {
		Bitmap[] tempface = null;
		// type must be 'k', 'm', 'o' or 'q'; any other value leaves tempface null, and
		// paintboxfaces[0] then throws NullPointerException.
		switch (this.type) {
		case 'k':
			tempface = ((GameActivity) context).redpaintbox;
			break;
		case 'm':
			tempface = ((GameActivity) context).greenpaintbox;
			break;
		case 'o':
			tempface = ((GameActivity) context).bluepaintbox;
			break;
		case 'q':
			tempface = ((GameActivity) context).pinkpaintbox;
			break;
		default:
			break;
		}
		paintboxfaces = tempface;
		paintbox = paintboxfaces[0];
		mMatrix = new Matrix();
		System.arraycopy(Constents.drawcolor_disappearance_matrix, 0,
				coloralpha, 0,
				Constents.drawcolor_disappearance_matrix.length);
		// px and py hold half the first frame's size in whole pixels.
		px=paintbox.getWidth()/2;
		py=paintbox.getHeight()/2;
	}

	public Bitmap[] arrArrow;
	public Bitmap bmpArrow;
	float px = 0;
	float py = 0;
	float scale_x = 0;
	float scale_y = 0;
	boolean isscale=true;	
	int scaleTimer=0;
	float disindex=1;
	private void scale(float t1, float t2) {
		// Every fifth call moves scale_y by 0.1 up to 1 and back down to 0, then shifts mMatrix by
		// the given offsets plus scale_x and scale_y.
		scaleTimer++;
		if (scaleTimer>=UPDATE_TIME2) {
			scaleTimer=0;			
			if (isscale) {			
				scale_y = scale_y + 0.1f;
				if (scale_y>=1) {			

					isscale=false;
				}
			}else {
				scale_y = scale_y - 0.1f;
				if (scale_y<=0) {
					
					isscale=true;
				}
			}
			mMatrix.preTranslate(t1 + scale_x, t2 + scale_y);
		}
	}

	
	
	// 每 38 帧循环一次
	boolean isdisappearance=true;
	private void nextFrame(){
		
		// Ticks 0–23 show frames 0–11 for two ticks each and ticks 24–37 hold frame 12, so the
		// array needs at least 13 frames.
		if (iTimer==38) {
			iTimer=0;
		}
		
		if (iTimer<24) {			
			paintbox=paintboxfaces[iTimer/2]; 
		}else {
			paintbox=paintboxfaces[12];
		}		
		iTimer++;
		
		// The arrow swaps between arrArrow[0] and arrArrow[1] every 4 ticks; at 64 the counter
		// becomes -1 and the arrow is no longer drawn.
		if (iArrowTime!=-1) {
			bmpArrow=arrArrow[(iArrowTime/4)%2];
			iArrowTime++;
			if (iArrowTime==64) {	
				iArrowTime=-1;
			}
		}
	}
	
	/**
	 * Draws the current frame without advancing the animation or setting a filter on p.
	 */
	public void drawself(Canvas canvas, Paint p,int x,int y) {
		location_x = x;
		location_y = y;
		float _mx=(location_x*26*densty)+gameCanvas.leaving_screen_widh;
		float _my=(location_y*26*densty)+gameCanvas.leaving_screen_height;
		canvas.drawBitmap(paintbox, _mx, _my, p);
	}
	
	public void drawself(Canvas canvas, Paint p) {
  		nextFrame();
		colorMatrix.set(coloralpha);
		colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
		p.setColorFilter(colorMatrixColorFilter);
		float _mx=(location_x*26*densty)+gameCanvas.leaving_screen_widh;
		float _my=(location_y*26*densty)+gameCanvas.leaving_screen_height;
		canvas.drawBitmap(paintbox, _mx, _my, p);
		if (iArrowTime!=-1) {			
			// The arrow sits 8 px right of the box and 30 px above it, both scaled by density.
			canvas.drawBitmap(bmpArrow, _mx+8*densty, _my-(30*densty), p);
		}
		// Resets p so the colour filter does not carry over to other draws.
		p.reset();
	}
}
