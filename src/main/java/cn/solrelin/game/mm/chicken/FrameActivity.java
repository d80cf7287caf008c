/*
 * Runs the screen that picks one of three level groups (frames). Lanterns swing, and frame
 * animations loop for every frame that app.openframe() reports as open. Each frame button opens
 * LevelActivity for that frame, but only when app.gFrame has unlocked it. Each onResume restarts
 * the lantern swing and recomputes which frames animate and get an unlocked background. onPause
 * clears the chicken-animation flag. Back returns to the main menu, and onDestroy clears
 * animations.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FrameActivity extends Activity {
	public Button btn_frame1, btn_frame2, btn_frame3;
	public LinearLayout llFram1, llFram2, llFram3;// 关卡界面背景
	/**
	 * Shared application state: unlock progress in gFrame, the selected current_frame and the
	 * sound pool.
	 */
	public PainterNinjaApp app;
 
	public ImageView frame1_red,frame2_green,frame3_pink;
    /**
     * Each drawable is created the first time its frame is open and kept for the life of the
     * activity. The null checks in frame123animation rely on this so a pre-draw listener is not
     * added again on every resume.
     */
    public AnimationDrawable fram1AD;
    public AnimationDrawable fram2AD;
    public AnimationDrawable fram3AD;
	/**
	 * Set true in onResume and false in onPause; no code shown here reads it.
	 */
	public boolean frame_chicken_animation_flag = true;// 关卡界面小鸡标志
	/**
	 * These flags are only ever set to true by a known openframe value. An unexpected value leaves
	 * the previous state in place.
	 */
	public boolean frame1_red_flag=false,frame2_green_flag=false,frame3_pink_flag=false;//界面帧是否显示
	public ImageView im_denlong1, im_denlong2;// 灯笼
	public Animation denlong1_handing, denlong2_handing;// 灯笼的左右摇晃

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This cast works only if the manifest declares PainterNinjaApp as the application class.
		app = (PainterNinjaApp) getApplicationContext();
		setContentView(R.layout.frame_page);
		btn_frame1 = (Button) findViewById(R.id.btn_frame1);
		btn_frame2 = (Button) findViewById(R.id.btn_frame2);
		btn_frame3 = (Button) findViewById(R.id.btn_frame3);
		llFram1 = (LinearLayout) findViewById(R.id.llFrame1);
		llFram2 = (LinearLayout) findViewById(R.id.llFrame2);
		llFram3 = (LinearLayout) findViewById(R.id.llFrame3);
		btn_frame1.setOnClickListener(mclick);
		btn_frame2.setOnClickListener(mclick);
		btn_frame3.setOnClickListener(mclick);
		im_denlong1 = (ImageView) findViewById(R.id.frame_denglong1);
		im_denlong2 = (ImageView) findViewById(R.id.frame_denglong2);

		frame1_red = (ImageView) findViewById(R.id.frame1_red);
		frame2_green = (ImageView) findViewById(R.id.frame2_green);
		frame3_pink = (ImageView) findViewById(R.id.frame3_pink);
		
		// Layout has not run during onCreate, so each lantern pivots at its own top centre,
		// relative to its size.
		denlong2_handing = new RotateAnimation(-10,10,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0);
		denlong1_handing = new RotateAnimation(-10,10,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0);
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

	}

	
	/**
	 * Shows a toast with the position of the long-pressed item. The cast expects the menu to have
	 * come from an AdapterView.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = 
	       (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

	    Toast.makeText(this, "Longpress: " + info.position, Toast.LENGTH_SHORT)
	    .show();

	    	   return true;

	}


	
	/**
	 * Back opens the main menu and finishes this screen but returns false, reporting the key as
	 * not handled. Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ishandle = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {//返回主界面
			Intent intent = new Intent(this, MainMenuActivity.class);
			startActivity(intent);
			finish();
			// Reset to false in onResume; no other code here reads it.
			isback = true;
			ishandle = false;
		} else {
			ishandle = super.onKeyDown(keyCode, event);
		}
		return ishandle;
	}

	@Override
	protected void onPause() {
		super.onPause();
		frame_chicken_animation_flag = false;
	}

	private boolean isback = false;

	@Override
	protected void onResume() {
		super.onResume();
		isback = false;
		// Restarts both lantern animations on every resume, because they may have been cleared.
		denglonghanding();
		frame_chicken_animation_flag = true;
		frame123animation();	
	}

	/*
	 * 关卡界面灯笼的晃动
	 */
	private void denglonghanding() {
		denlong1_handing.setDuration(2000);
		denlong1_handing.setRepeatMode(Animation.REVERSE);
		denlong1_handing.setRepeatCount(Animation.INFINITE);
		im_denlong1.startAnimation(denlong1_handing);

		denlong2_handing.setDuration(2500);
		denlong2_handing.setStartOffset(500);
		denlong2_handing.setRepeatMode(Animation.REVERSE);
		denlong2_handing.setRepeatCount(Animation.INFINITE);
		denlong2_handing.setInterpolator(new LinearInterpolator());
		im_denlong2.startAnimation(denlong2_handing);
	}

	/**
	 * openframe() is treated as the highest open frame index: 0 animates red only, 1 animates red
	 * and green, 2 animates all three. For example, a value of 1 starts frames 1 and 2, switches
	 * llFram2 to the duskwood02 background and leaves frame 3 as laid out.
	 */
	private void frame123animation() {
		//显示当前的关卡帧动画
		switch (app.openframe()) {
		case 0:
			frame1_red_flag=true;
			frame2_green_flag=false;
			frame3_pink_flag=false;
			break;
		case 1:
			frame1_red_flag=true;
			frame2_green_flag=true;
			frame3_pink_flag=false;
			break;
		case 2:
			frame1_red_flag=true;
			frame2_green_flag=true;
			frame3_pink_flag=true;
			break;
		default:
			break;
		}
		if(frame1_red_flag&&(fram1AD==null)){
			frame1_red.setBackgroundResource(R.anim.frame1_anim);
			fram1AD=(AnimationDrawable)frame1_red.getBackground();
			fram1AD.setOneShot(false);		
			// The listener starts the animation on the first pre-draw pass, when the view is about
			// to be drawn. Calling stop first makes start restart from the first frame even if the
			// drawable already reports running. The listener stays registered, but after the first
			// pass it does nothing.
			frame1_red.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
				boolean mFirst=true;
				
				public boolean onPreDraw() {
					if(mFirst){
						fram1AD.stop();
						fram1AD.start();
						mFirst=false;
					}
					// Returning true lets the pending draw go ahead.
					return true;
				}
			});	
		}
		if(frame2_green_flag){
			if(fram2AD==null){
				frame2_green.setBackgroundResource(R.anim.frame2_anim);
				fram2AD=(AnimationDrawable)frame2_green.getBackground();
				fram2AD.setOneShot(false);
				frame2_green.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
					boolean mFirst=true;
					
					public boolean onPreDraw() {
						if(mFirst){
							fram2AD.stop();
							fram2AD.start();
							mFirst=false;
						}
						return true;
					}
				});	
			}	
			// An open frame gets its unlocked background. A frame that is still locked keeps the
			// background from the layout.
			this.llFram2.setBackgroundResource(R.drawable.bg_chicken_duskwood02);
		}
		if(frame3_pink_flag){
			if(fram3AD==null){
				frame3_pink.setBackgroundResource(R.anim.frame3_anim);
				fram3AD=(AnimationDrawable)frame3_pink.getBackground();
				fram3AD.setOneShot(false);
				frame3_pink.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
					boolean mFirst=true;
					
					public boolean onPreDraw() {
						if(mFirst){
							fram3AD.stop();
							fram3AD.start();
							mFirst=false;
						}
						return true;
					}
				});	
			}	
			this.llFram3.setBackgroundResource(R.drawable.bg_chicken_moonglade02);
			
		}

	}
	/**
	 * Every tap plays sound 17, including taps on locked frames. Frame 1 is always open, frame 2
	 * needs gFrame > 0 and frame 3 needs gFrame > 1. For example, with gFrame = 1, tapping frame 3
	 * plays the sound and then returns without leaving the screen.
	 */
	View.OnClickListener mclick = new View.OnClickListener() {

		public void onClick(final View v) {
			app.soundPools.playSoundByid(17, 0);
			switch (v.getId()) {
			case R.id.btn_frame1:
				app.current_frame=0;
				break;
			case R.id.btn_frame2:
				if (app.gFrame > 0)
					app.current_frame=1;				
				else// 还没有解锁
					return;
				break;
			case R.id.btn_frame3:
				if (app.gFrame > 1)
					app.current_frame=2;				
				else// 还没有解锁
					return;
				break;
			}
			Intent intent = new Intent(FrameActivity.this, LevelActivity.class);
			// Passes the chosen index (0 to 2) to LevelActivity, which also stays in
			// app.current_frame.
			intent.putExtra("frame", app.current_frame);
			startActivity(intent);
			finish();
		}
	};

	
	
	/**
	 * Stops view animations before teardown; only the three frame views are dropped to null, while
	 * the lantern views are kept.
	 */
	private void recycleResources(){
		frame1_red.clearAnimation();
		frame2_green.clearAnimation();
		frame3_pink.clearAnimation();
		frame1_red=null;
		frame2_green=null;
		frame3_pink=null;
		im_denlong1.clearAnimation();
		im_denlong2.clearAnimation();
	}
	@Override
	protected void onDestroy() {
		recycleResources();
		super.onDestroy();
	}
}
