/*
 * Moves its view along a drifting path, starting at three quarters of the screen width and at the
 * top. Each frame adds 5 to y and shifts x by an amount that grows frame by frame. It runs one
 * second per cycle and repeats without end in reverse mode.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.app.Activity;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class LeafMoveAnimation extends Animation {
	
	private float mlocation_x;
	private float mlocation_y;
	private float mCenterX;
	private float mCenterY;
	private float screen_width=0,screen_hight=0;

	float ty=0.1f;
    float dy;
    float dx=5f;

      private Activity context;
	
	public LeafMoveAnimation(Activity context) {
		super();		
		this.context = context;		
		 DisplayMetrics dm = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
	             screen_width = dm.widthPixels;
	            screen_hight = dm.heightPixels;
	}
	
	protected void applyTransformation (float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        // ty grows by 0.1 on every call, whatever interpolatedTime is, so the path follows the
        // frame count and not elapsed time. First frame: ty is 0.2 and dy is -0.6, so x moves
        // right by 0.6. From ty 0.6 on, dy is positive and growing, so x drifts left faster and
        // faster.
        ty += 0.1;
        dy = 2*ty - 1;
       
          mlocation_y +=dx;
          mlocation_x -=dy;
    
        matrix.setTranslate(mlocation_x, mlocation_y);
        matrix.preTranslate(-mCenterX,-mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
   
	}
	
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width/2;
        mCenterY = height/2;
        // Resets the position and step values, so every start begins at the same point.
        // screen_width is in pixels, taken from the display in the constructor.
        mlocation_x = screen_width*0.75f;
        mlocation_y = 0;
        ty=0.1f;
        dx =5f;
        setDuration(1000);
        setFillAfter(true);
        setRepeatMode(Animation.REVERSE);
        //-1是一直不停
        setRepeatCount(-1);
        setInterpolator(new LinearInterpolator());
        
    
    }
	
}
