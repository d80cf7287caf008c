/*
 * Shows the level picker for one theme as swipeable pages of 3×5 numbered buttons, with a row of
 * page dots and two swinging lantern images. onResume reads the theme from the launching intent
 * and rebuilds every page from the app's progress fields (gFrame, gLevel and the per-level result
 * from openlevetype). It then opens the page that holds the current level and draws the dots. A
 * page swipe reaches mItemSelected, which posts MSG_REFRESH_UI to mHandler so the dots are
 * redrawn. Tapping a level stores it in the app and starts GameActivity, but level 4 first needs a
 * paid unlock whose success is routed through mHandler.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.mmbilling.EMMMBillingManager;
import cn.solrelin.game.mm.chicken.ninja.OnItemSelectedListener;
import cn.solrelin.game.mm.chicken.ninja.ScrollLayout;
import cn.solrelin.game.mm.chicken.util.Constents;

public class LevelActivity extends Activity {

	private static final String PREFER_FILE = "ninja.scr"; // 配置文件名
	private static final int MSG_REFRESH_UI = 1000; // 刷新界面(屏幕,点)

	private static final int NUMBER_OF_ROW = 3; // 一屏3行
	private static final int NUMBER_OF_COLUMN = 5; // 一行5列
	/**
	 * Fifteen levels per page, so the 30 levels of each theme fill exactly two pages.
	 */
	private static final int NUMBER_OF_PAGE = NUMBER_OF_ROW * NUMBER_OF_COLUMN; // 一个屏幕多少个

	public ScrollLayout scrollLayout;
	public ImageView im_denlong1, im_denlong2;
	public Animation denlong1_handing, denlong2_handing;

	public float density;

	/**
	 * iCurPosition is a page index, not a level number; iCount is the number of pages, which is
	 * also the number of dots.
	 */
	private int iCurPosition, iCount;
	private Button btnBack, btnNext;
	private boolean isback = false;
	private int total_levels = 0; // 总共关卡数
	private int frame_type = 0; // 当前主题

	PainterNinjaApp app;

	/**
	 * Reposts only when the page really changed, so repeated callbacks for the same page do not
	 * redraw the dots.
	 */
	private OnItemSelectedListener mItemSelected = new OnItemSelectedListener() {
		public void onItemSelected(int position) {
			if (iCurPosition != position) {
				iCurPosition = position;
				mHandler.sendEmptyMessage(MSG_REFRESH_UI);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ninja", "LevelActivity onCreate");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.leve_page);

		app = (PainterNinjaApp) this.getApplicationContext();
		
		im_denlong1 = (ImageView) findViewById(R.id.frame_denglong1);
		im_denlong2 = (ImageView) findViewById(R.id.frame_denglong2);
		
		// Views are not laid out yet in onCreate, so each pivot is the top centre of its own
		// lantern, relative to its size.
		denlong1_handing = new RotateAnimation(-10.0f, 10.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
		denlong2_handing = new RotateAnimation(-10.0f, 10.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
	}

	@Override
	protected void onDestroy() {
		Log.v("ninja", "ondestroy");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens FrameActivity with frame_type under the "frame" extra and closes this screen;
		// returning false reports the key as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, FrameActivity.class);
			intent.putExtra("frame", frame_type);
			startActivity(intent);
			isback = true;
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取前一个Activity的值
						Intent intent = getIntent();
						// The theme arrives under "frame", defaulting to 0. For any theme other
						// than 0 to 2, total_levels keeps its earlier value, which is 0 on a fresh
						// instance, so no pages are built.
						app.current_frame = intent.getIntExtra("frame", 0);						
						switch (app.current_frame) {
						case 0:
							total_levels = 30;
							break;
						case 1:
							total_levels = 30;
							break;
						case 2:
							total_levels = 30;
							break;

						default:
							break;
						}
		
		// 获取屏幕数据
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

		// 滚动屏幕
		scrollLayout = (ScrollLayout) this.findViewById(R.id.scrollLayout);
		// onResume runs on every return to this screen, so old pages are cleared first; otherwise
		// each resume would append another full set.
		scrollLayout.removeAllViews();
		// 参数
		LinearLayout.LayoutParams topParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		topParam.gravity = Gravity.CENTER_HORIZONTAL;
		// Multiplying by density turns dp into pixels: at density 1.5, 60 dp gives a 90 px gap
		// above the first row only.
		topParam.setMargins(0, (int) (60 * density), 0, 0);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		btnParams.setMargins((int) (6 * density), (int) (1 * density),
				(int) (6 * density), (int) (1 * density));

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"CooperBlackStd.otf");

		// The page count uses integer division, so levels beyond a whole multiple of 15 get no
		// page: 30 / 15 gives 2 pages, while 35 would still give 2.
		for (int i = 0; i < (total_levels / NUMBER_OF_PAGE); i++) {
			// 每屏的布局
			LinearLayout layoutScreen = new LinearLayout(this);
			layoutScreen.setOrientation(LinearLayout.VERTICAL);
			for (int j = 0; j < NUMBER_OF_ROW; j++) {
				// 每行的布局
				LinearLayout layoutRow = new LinearLayout(this);
				layoutRow.setOrientation(LinearLayout.HORIZONTAL);
				for (int k = 0; k < NUMBER_OF_COLUMN; k++) {
					// Numbers levels from 1 across pages, rows and columns: page 1, row 2, column
					// 4 gives 15 + 10 + 4 + 1 = 30.
					int iPosition = i * NUMBER_OF_PAGE + j * NUMBER_OF_COLUMN
							+ k + 1;

					Button btn = new Button(this);
					btn.setTypeface(tf);
					// setTextSize takes scaled units, which already follow the density.
					btn.setTextSize(18);
					btn.setTextColor(getResources().getColor(R.color.blue));

					btn.setTag(iPosition);
					
					// A theme before the player's current one (gFrame) is fully open, so every
					// level shows its result and is clickable. The current theme unlocks only up
					// to gLevel. A later theme adds no buttons, so its pages stay empty.
					if (app.gFrame > app.current_frame) {
						if (iPosition < total_levels + 1) {
							// openlevetype maps -1 and 0 to 3 to the star images; any other value
							// leaves the button's default background.
							switch (app.openlevetype(app.current_frame,
									iPosition)) {
							case -1:
								btn.setBackgroundResource(R.drawable.star_no); 
								  break;
							case 0:
								  btn.setBackgroundResource(R.drawable.star);
								  break;
							case 1:
								  btn.setBackgroundResource(R.drawable.star1);
								  break;
							case 2:
								  btn.setBackgroundResource(R.drawable.star2);
								  break;
							case 3:
								  btn.setBackgroundResource(R.drawable.star3);
								  break;							
							}
							btn.setText(iPosition + ""); 
							btn.setOnClickListener(mClick);								
						} else {
							// Cells past the last level record their page as the one to open,
							// which makes a fully open theme start on its last page.
							iCurPosition = i;
							btn.setText("");
						}
						layoutRow.addView(btn, btnParams);
					} else if (app.gFrame == app.current_frame) { // 当前进度所在的主题
						// gLevel one past the last level means every level of the theme is
						// cleared; the buttons then stay clickable but get no star background.
						if (app.gLevel == total_levels + 1) { // 全部通关了
							if (iPosition <= total_levels) {
								btn.setText(iPosition + "");
								btn.setOnClickListener(mClick);
							} else {
								iCurPosition = i;
								btn.setText("");
							}

						} else {
							if (iPosition < app.gLevel) { // 当前关卡以前的,都可以设置被点击
								switch (app.openlevetype(app.current_frame,
										iPosition)) {
								case -1:
									btn.setBackgroundResource(R.drawable.star_no);
									break;
								case 0:
									btn.setBackgroundResource(R.drawable.star);
									break;
								case 1:
									btn.setBackgroundResource(R.drawable.star1);
									break;
								case 2:
									btn.setBackgroundResource(R.drawable.star2);
									break;
								case 3:
									btn.setBackgroundResource(R.drawable.star3);
									break;
								}
								btn.setText(iPosition + "");
								btn.setOnClickListener(mClick);
							} else if (iPosition == app.gLevel) { // 等于当前关
								// The page holding the next unplayed level becomes the page to
								// open, and that level gets an empty-star image but stays
								// playable.
								iCurPosition = i;
								btn.setBackgroundResource(R.drawable.star_no);
								btn.setText(iPosition + "");
								btn.setOnClickListener(mClick);
								
							} else if (iPosition < total_levels + 1) { // 以后设置成关卡图片
								// Later levels get the locked image, with no number and no click
								// listener.
								btn.setBackgroundResource(R.drawable.star0);
							} else { // 设置为空
								btn.setText("");
							}

						}
						layoutRow.addView(btn, btnParams);
					}
				}
				if (j == 0) {
					layoutScreen.addView(layoutRow, topParam);
				} else {
					layoutScreen.addView(layoutRow, param);
				}
			}
			scrollLayout.addView(layoutScreen);
		}
		scrollLayout.setOnItemSelectedListener(mItemSelected);

		// ispause becomes true in onPause, so the page count is taken only on the first resume;
		// later resumes reuse that count for the dots.
		if (!ispause) {
			iCount = scrollLayout.getChildCount();

		}
		// Jumps to the page chosen while the buttons were built, or page 0 if no branch set one on
		// a first resume.
		scrollLayout.setCurScreen(iCurPosition);
		refreshUI();
		Log.d("ninja", "LevelActivity onCreate00over!!!");
		isback = false;

	}

	private OnClickListener mClick = new OnClickListener() {

		public void onClick(final View v) { // 点击每一个关卡后
			final Button btn = (Button) v;
			// The tag holds the level number set when the button was built, so the app and the
			// "level" extra both receive it.
			app.current_level = (Integer) v.getTag();
			app.soundPools.playSoundByid(17, 0);
			final Intent intent = new Intent(LevelActivity.this,
					GameActivity.class);
			intent.putExtra("level", (Integer) v.getTag());
		
			System.out.println("第几关==" + app.current_level);
			// Level 4 opens directly only after its unlock has been recorded (getSencePay returns
			// 1); otherwise the purchase flow starts instead.
			if ((Integer) v.getTag() == 4) { // 第4关需要付费
				if (app.getSencePay() == 1) {
					startActivity(intent);
					finish();
				} else {
					// The button is disabled while the payment runs so that repeat taps cannot
					// start a second purchase. The listener enables it again whatever the result.
					btn.setClickable(false);
					EMMMBillingManager.getInstance().pay(LevelActivity.this,
							Constents.PRO_ID[0], Constents.PAY_RMB[0],
							Constents.PAYCODE[0], new OnPayFinishListener() {

								public void onPayFinish(int resultCode) {
									// Only result codes 1 and 4 count as success; the unlock is
									// saved first, so later taps on level 4 skip payment.
									if (resultCode == 1 || resultCode == 4) {
										app.saveSencePay();
										// Level 4 is started through mHandler, which finishes
										// the level screen as the direct path does.
										mHandler.sendEmptyMessage(1001);
									}
									btn.setClickable(true);
								}
							});
				}
			} else {
				startActivity(intent);
				finish();
			}
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_REFRESH_UI) {
				// 刷新点
				refreshUI();
			} else if (msg.what == 1001) {
				// Starts level 4 with its number fixed, since the tapped view is no longer at hand
				// when the message arrives.
				Intent intent = new Intent(LevelActivity.this,
						GameActivity.class);
				intent.putExtra("level", 4);
				startActivity(intent);
				finish();
			}
		}
	};
	private boolean ispause = false;

	private void refreshUI() {
		LinearLayout layDot = (LinearLayout) findViewById(R.id.layDot);
		// The dots are rebuilt from scratch each time, so one dot per page is drawn and the
		// current page gets the white dot.
		layDot.removeAllViews();

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins((int) (3 * density), 0, (int) (3 * density), 0);
		// 点
		ImageView[] imgDot = new ImageView[iCount];
		for (int i = 0; i < iCount; i++) {
			imgDot[i] = new ImageView(this);
			if (i == iCurPosition) {
				imgDot[i].setBackgroundResource(R.drawable.whitedot);
			} else {
				imgDot[i].setBackgroundResource(R.drawable.blackdot);
			}

			layDot.addView(imgDot[i], param);
		}
		// Each refresh restarts both lantern animations, which onPause stopped.
		denglonghanding();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the animations stops the endless rotations while the screen is hidden; the next
		// resume restarts them through refreshUI.
		im_denlong1.clearAnimation();
		im_denlong2.clearAnimation();
		ispause = true;
	}

	private void denglonghanding() {
		// Each lantern swings between -10 and 10 degrees, reversing forever. The first lantern
		// uses 3200 ms after a 500 ms delay and the second uses 3000 ms, so the two drift out of
		// step.
		denlong1_handing.setDuration(3200);
		denlong1_handing.setStartOffset(500);
		denlong1_handing.setRepeatMode(Animation.REVERSE);
		denlong1_handing.setRepeatCount(Animation.INFINITE);
		im_denlong1.startAnimation(denlong1_handing);

		denlong2_handing.setDuration(3000);
		denlong2_handing.setRepeatMode(Animation.REVERSE);
		denlong2_handing.setRepeatCount(Animation.INFINITE);
		im_denlong2.startAnimation(denlong2_handing);
	}
}
