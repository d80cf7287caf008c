/*
 * Runs the game's main menu, a full-screen page with animated chickens, leaves, clouds and logo,
 * and buttons to start the game, open rankings, more games, help, settings and an exit prompt. A
 * background thread and a delayed-message handler drive the animation. The thread only posts
 * messages, and the handler makes every view change on the UI thread. The flags bPause and bStop
 * are shared between the lifecycle methods and that thread. The static itag counter decides
 * whether creation reads the music setting from the pay SDK, and the settings button toggles a
 * panel holding the music and help buttons.
 */
package cn.solrelin.game.mm.chicken;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solrelin.android.pay.mmbilling.EMMMBillingManager;
import cn.solrelin.android.pay.sohu.EMSohuPayManager;
import cn.solrelin.android.pay.sohu.SohuActivity;
import cn.solrelin.checkversion.CheckVersion;

public class MainMenuActivity extends SohuActivity {

	private PainterNinjaApp app;
	/**
	 * Loaded once in onCreate and applied to the help and about dialog text, so those dialogs rely
	 * on onCreate having run.
	 */
	private Typeface tf; // 设置字体

	// UI控件
	private ImageView big_green_chicken;
	private ImageView big_pink_chicken;
	private ImageView big_blue_chicken;
	public View cloud_layout;
	public ImageView cloud1;
	public ImageView cloud2;
	private Button btn_startgame;
	private Button btn_menu_help;
	private Button btn_menu_credits;
	private Button btn_Music;
	private Button btn_Help;
	private Button btn_Exit;
	private Button btn_Shezhi;
	private ImageView iv_logo;

	/**
	 * True while the music and help buttons are shown; MSG_GAME_SHEZHI_SHOW reads it to choose
	 * between showing and hiding, then flips it, and click handlers set it true first to force a
	 * close.
	 */
	private boolean isoptionshow;
	/**
	 * Pixels per dp from the display metrics, used to scale the panel's slide-in distances.
	 */
	private float density;
	/**
	 * Each set is built on first use in leafMov and reused on every later run of that leaf.
	 */
	private AnimationSet leafMovAnimation1;
	private AnimationSet leafMovAnimation2;
	private AnimationSet leafMovAnimation3;
	private ImageView leaf_1, leaf_2, leaf_3;

	/**
	 * Written on the UI thread in onResume and onPause and read by the blink thread, hence
	 * volatile; while true the thread posts no blinks.
	 */
	private volatile boolean bPause = false;
	/**
	 * Set in onDestroy; ends the blink thread's outer loop and stops the animation listener from
	 * queuing more leaf runs.
	 */
	private volatile boolean bStop = false;

	/**
	 * Static, so it outlives each activity instance in the process: it equals 1 only on the first
	 * menu creation or after an exit prompt reset it, and isSound reads the SDK music flag only
	 * then.
	 */
	private static int itag = 1;
	private static final int MSG_ANIMATION_EYE = 1000;
	private static final int MSG_ANIMATION_CLOUD = 1001;
	private static final int MSG_ANIMATION_LOGO = 1002;
	private static final int MSG_GAME_SHEZHI_SHOW = 1004;
	/**
	 * Leaf messages use this base plus the leaf index 0 to 2; the handler routes any code at or
	 * above it to leafMov, so other message codes must stay below 10030.
	 */
	private static final int MSG_ANIMATION_LEAF = 10030;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置显示窗口大小
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置显示界面
		setContentView(R.layout.mainmenu_page);

		// Pixel width sets how far the clouds travel; density scales the panel offsets.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 这里获得主屏幕图片当前显示的高宽
		screen_height = dm.heightPixels;
		screen_width = dm.widthPixels;
		density = dm.density;

		// app 成员变量
		app = (PainterNinjaApp) getApplicationContext();

		// 获取CooperBlacker字体
		tf = Typeface.createFromAsset(getAssets(), "CooperBlackStd.otf");

		isoptionshow = false;

		// 计费SDK初始化
		EMMMBillingManager.getInstance().init(this);
		
		//版本更新检测
		new CheckVersion(MainMenuActivity.this).Check();

		// Runs after setContentView so findViewById can find the views; it also queues the first
		// animation messages.
		initUI();
		// 判断是否播放音乐
		isSound();
		System.out.println("=============onCreate===========");
		// Incremented after isSound, so a later creation in this process skips the SDK music read
		// until itag is set back to 1.
		itag++;
	}

	private void initUI() {
		// 初始化UI控件
		cloud_layout = findViewById(R.id.mainmenu_cloub_layout);
		cloud1 = (ImageView) findViewById(R.id.mainmenu_clob1);
		cloud2 = (ImageView) findViewById(R.id.mainmenu_clob2);

		big_green_chicken = (ImageView) findViewById(R.id.big_chicken_green);
		big_blue_chicken = (ImageView) findViewById(R.id.big_chicken_blue);
		big_pink_chicken = (ImageView) findViewById(R.id.big_chicken_pink);

		iv_logo = (ImageView) findViewById(R.id.iv_mainmenu_logo);

		leaf_1 = (ImageView) findViewById(R.id.leaf_1);
		leaf_2 = (ImageView) findViewById(R.id.leaf_2);
		leaf_3 = (ImageView) findViewById(R.id.leaf_3);

		btn_startgame = (Button) findViewById(R.id.mainmenu_start_game);
		// The shared click listener switches on these tags.
		btn_startgame.setTag(TAG_BTN_START_GAME);

		btn_menu_help = (Button) findViewById(R.id.btn_menu_help);
		btn_menu_help.setTag(TAG_BTN_MORE);

		btn_menu_credits = (Button) findViewById(R.id.btn_menu_credits);
		btn_menu_credits.setTag(TAG_BTN_CREDITS);

		btn_Music = (Button) findViewById(R.id.btn_music);
		btn_Music.setTag(TAG_BTN_MUSIC);

		btn_Help = (Button) findViewById(R.id.btn_Help);
		btn_Help.setTag(TAG_BTN_HELP);

		btn_Exit = (Button) findViewById(R.id.btn_Exit);
		btn_Exit.setTag(TAG_BTN_EXIT);

		btn_Shezhi = (Button) findViewById(R.id.btn_Shezhi);
		btn_Shezhi.setTag(TAG_BTN_SHEZHI);

		btn_startgame.setOnClickListener(btnonClick);
		btn_menu_help.setOnClickListener(btnonClick);
		btn_menu_credits.setOnClickListener(btnonClick);
		btn_Music.setOnClickListener(btnonClick);
		btn_Help.setOnClickListener(btnonClick);
		btn_Exit.setOnClickListener(btnonClick);
		btn_Shezhi.setOnClickListener(btnonClick);

		// The eye message starts the blink thread once. Leaf codes add an index to
		// MSG_ANIMATION_LEAF, so base, +1 and +2 at 300, 1300 and 2300 ms start the three leaves
		// one second apart.
		handler.sendEmptyMessageDelayed(MSG_ANIMATION_EYE, 0);
		handler.sendEmptyMessageDelayed(MSG_ANIMATION_LEAF, 300);
		handler.sendEmptyMessageDelayed(MSG_ANIMATION_LEAF + 1, 1300);
		handler.sendEmptyMessageDelayed(MSG_ANIMATION_LEAF + 2, 2300);
		handler.sendEmptyMessageDelayed(MSG_ANIMATION_LOGO, 0);
		handler.sendEmptyMessageDelayed(MSG_ANIMATION_CLOUD, 300);
		handler.sendEmptyMessageDelayed(MSG_ANIMATION_LEAF, 300);

	}

	/**
	 * Reopens music through the app, then shows the on or off icon matching app.gMusicOn.
	 */
	private void isSoundBg() {
		app.openMusic();

		if (app.gMusicOn) {
			btn_Music.setBackgroundResource(R.drawable.bg_btn_music);
		} else {
			btn_Music.setBackgroundResource(R.drawable.bg_btn_music_off);
		}
	}

	/**
	 * Only when itag is 1 does it copy the SDK's music setting into app.gMusicOn and save it;
	 * otherwise the app's saved value stands.
	 */
	private void isSound() {
		System.out.println("==isSound===itag==" + itag);

		// 是否播放音乐
		if (itag == 1) {
			if (EMSohuPayManager.isMusicOn()) {
				app.gMusicOn = true;
			} else {
				app.gMusicOn = false;
			}
			app.saveMusic();
		}
	}

	// 按键事件处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key opens the exit prompt. Resetting itag makes the next launch read the SDK music
		// flag again. Back is kept from the default handling, so only the prompt finishes the menu.
		itag = 1;
		new AlertDialog.Builder(this).setTitle("退出").setMessage("您确定退出吗？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("否", null).show();

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 动画结束标志
	Animation.AnimationListener mListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation arg0) {
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		// Guarded by bStop so nothing is queued during teardown. Clouds, logo and all three leaf
		// sets share this listener, and whichever ends re-queues only the first leaf, index 0, one
		// second later.
		@Override
		public void onAnimationEnd(Animation arg0) {
			if (!bStop) {
				handler.sendEmptyMessageDelayed(MSG_ANIMATION_LEAF + 0, 1000);
			}
		}
	};

	// 动画播放
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only leaf messages use codes at or above the base, so 10031 becomes leafMov(1).
			if (msg.what >= MSG_ANIMATION_LEAF) {
				leafMov(msg.what - MSG_ANIMATION_LEAF);
			} else {

				switch (msg.what) {
				case MSG_ANIMATION_EYE:
					eyeblink.start();
					break;
				case MSG_ANIMATION_CLOUD:
					cloud_Move();
					break;
				case MSG_ANIMATION_LOGO:
					logoShow();
					break;
				// Restores the open-eye image on all three chickens, whichever one blinked.
				case MSG_BLIN_OVER:
					big_green_chicken
							.setImageResource(R.drawable.big_chicken_green1);
					big_pink_chicken
							.setImageResource(R.drawable.big_chicken_pink1);
					big_blue_chicken
							.setImageResource(R.drawable.big_chicken_blue1);
					break;
				case MSG_GREEN_CHICKEN_BLINK:
					big_green_chicken
							.setImageResource(R.drawable.big_chicken_green2);
					break;
				case MSG_PINK_CHICKEN_BLINK:
					big_pink_chicken
							.setImageResource(R.drawable.big_chicken_pink2);
					break;
				case MSG_BLUE_CHICKEN_BLINK:
					big_blue_chicken
							.setImageResource(R.drawable.big_chicken_blue2);
					break;

				// When shown, it plays the slide-down and then hides both buttons. When hidden, it
				// makes them visible before the slide-up so there is something to draw.
				case MSG_GAME_SHEZHI_SHOW:
					if (isoptionshow) {
						optionAnimHand();
						btn_Help.setVisibility(View.GONE);
						btn_Music.setVisibility(View.GONE);
						isoptionshow = false;
					} else {
						btn_Help.setVisibility(View.VISIBLE);
						btn_Music.setVisibility(View.VISIBLE);
						optionAnimShow();
						isoptionshow = true;
					}
					break;
				}
			}
		}
	};

	// 眨眼睛动画线程
	public Thread eyeblink = new Thread() {
		// Posts roughly one blink every 2.3 s: a closed-eye image on a random chicken, 300 ms
		// later MSG_BLIN_OVER, then a 2 s pause.
		public void run() {
			while (!bStop) {
				// While bPause is true the inner loop is skipped and the outer loop keeps
				// rechecking the flags until onResume clears bPause or onDestroy sets bStop.
				while (!bPause) {
					// 小鸡眨眼睛动画
					int num = (int) Math.floor(Math.random() * 3);
					switch (num) {
					case 0:
						handler.sendEmptyMessage(MSG_GREEN_CHICKEN_BLINK);
						break;
					case 1:
						handler.sendEmptyMessage(MSG_PINK_CHICKEN_BLINK);
						break;
					case 2:
						handler.sendEmptyMessage(MSG_BLUE_CHICKEN_BLINK);
						break;
					}
					try {
						sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					handler.sendEmptyMessage(MSG_BLIN_OVER);

					try {
						sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	private void cloud_Move() {
		// Each cloud moves from one screen width right of its place to one width left, 2160 pixels
		// on a 1080-pixel screen. The 40 s and 60 s durations give the clouds different speeds,
		// and repeat count -1 loops them forever.
		Animation cloud1_move = new TranslateAnimation(screen_width,
				-screen_width, 0, 0);
		cloud1_move.setDuration(40000);
		cloud1_move.setRepeatMode(Animation.RESTART);
		cloud1_move.setRepeatCount(-1);
		cloud1_move.setAnimationListener(mListener);
		cloud1.startAnimation(cloud1_move);

		Animation cloud2_move = new TranslateAnimation(screen_width,
				-screen_width, 0, 0);
		cloud2_move.setDuration(60000);
		cloud2_move.setRepeatMode(Animation.RESTART);
		cloud2_move.setRepeatCount(-1);
		cloud2_move.setAnimationListener(mListener);
		cloud2.startAnimation(cloud2_move);
	}

	private void optionAnimShow() {
		// Help starts 56 dp below its place and Music 112 dp below, both sliding up in 500 ms; at
		// density 2.0 that is 112 and 224 pixels.
		Animation helpshow = new TranslateAnimation(0, 0, density * 56, 0);
		helpshow.setDuration(500);

		btn_Help.startAnimation(helpshow);

		Animation musicshow = new TranslateAnimation(0, 0, density * 56 * 2, 0);
		musicshow.setDuration(500);

		btn_Music.startAnimation(musicshow);
	}

	private void optionAnimHand() {
		// The slide-down uses the settings button's pixel height as the step, one step for Help
		// and two for Music, each running 300 ms after a 300 ms delay.
		Animation helphand = new TranslateAnimation(0, 0, 0,
				btn_Shezhi.getHeight());
		helphand.setDuration(300);
		helphand.setStartOffset(300);
		btn_Help.startAnimation(helphand);

		Animation musichand = new TranslateAnimation(0, 0, 0,
				btn_Shezhi.getHeight() * 2);
		musichand.setDuration(300);
		musichand.setStartOffset(300);
		btn_Music.startAnimation(musichand);
	}

	private void logoShow() {
		// Rocks the logo between -5 and +5 degrees about its centre, one second each way,
		// reversing forever.
		Animation logoAnim = new RotateAnimation(-5, 5,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		logoAnim.setDuration(1000);
		logoAnim.setRepeatCount(-1);
		logoAnim.setRepeatMode(Animation.REVERSE);
		logoAnim.setAnimationListener(mListener);
		iv_logo.setAnimation(logoAnim);
	}

	/**
	 * Index 0 to 2 selects a leaf, and other values do nothing. Each XML animation must have a set
	 * as its root for the cast to succeed.
	 */
	private void leafMov(int i) {
		switch (i) {
		case 0:
			if (leafMovAnimation1 == null) {
				leafMovAnimation1 = (AnimationSet) AnimationUtils
						.loadAnimation(this, R.anim.leafmove_animation);
				// Only the first leaf gets this extra sway, -20 to +20 degrees pivoting on its
				// top-left corner and reversing every second.
				Animation animation = new RotateAnimation(-20, 20,
						RotateAnimation.RELATIVE_TO_SELF, 0,
						RotateAnimation.RELATIVE_TO_SELF, 0);
				animation.setRepeatCount(-1);
				animation.setRepeatMode(Animation.REVERSE);
				animation.setDuration(1000);
				leafMovAnimation1.addAnimation(animation);
				leafMovAnimation1.setAnimationListener(mListener);
			}
			leaf_1.startAnimation(leafMovAnimation1);
			break;
		case 1:
			if (leafMovAnimation2 == null) {
				leafMovAnimation2 = (AnimationSet) AnimationUtils
						.loadAnimation(this, R.anim.leafmove_animation1);
				leafMovAnimation2.setAnimationListener(mListener);
			}
			leaf_2.startAnimation(leafMovAnimation2);
			break;
		case 2:
			if (leafMovAnimation3 == null) {
				leafMovAnimation3 = (AnimationSet) AnimationUtils
						.loadAnimation(this, R.anim.leafmove_animation2);
				leafMovAnimation3.setAnimationListener(mListener);
			}
			leaf_3.startAnimation(leafMovAnimation3);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets the blink thread's inner loop run again.
		bPause = false;
		app.openMusic();
		isSoundBg();
		System.out.println("app声音==" + app.gMusicOn);
		System.out.println("==========onresume===========");
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(eyeblink);
		// The blink thread leaves its inner loop after its current sleep.
		bPause = true;
		System.out.println("==========onpuse===========");
	}

	@Override
	protected void onDestroy() {
		// Set before the animations are cleared, so the listener and the blink thread see the stop
		// and queue nothing more.
		bStop = true;

		recycleResources();
		super.onDestroy();
		System.out.println("==========destroy===========");
	}

	// 回收资源
	private void recycleResources() {
		leaf_3.clearAnimation();
		leaf_1.clearAnimation();
		leaf_2.clearAnimation();
		iv_logo.clearAnimation();
		big_blue_chicken.clearAnimation();
		big_green_chicken.clearAnimation();
		big_pink_chicken.clearAnimation();
	}

	// 按钮点击
	private View.OnClickListener btnonClick = new View.OnClickListener() {

		// Every click first plays sound 17 from the app's sound pool, then switches on the Integer
		// tag set in initUI.
		public void onClick(View v) {
			app.soundPools.playSoundByid(17, 0);
			switch ((Integer) v.getTag()) {

			case TAG_BTN_START_GAME:
				// Opens the game screen with actname 1 and finishes the menu, so Back does not
				// return to it.
				Intent intent = new Intent(MainMenuActivity.this,
						FrameActivity.class);
				intent.putExtra("actname", 1);
				startActivity(intent);
				finish();
				break;
			case TAG_BTN_SHEZHI:
				// 设置按钮
				handler.sendEmptyMessage(MSG_GAME_SHEZHI_SHOW);
				break;
			case TAG_BTN_MORE:
				EMSohuPayManager.moreGame(MainMenuActivity.this);
				break;
			case TAG_BTN_CREDITS:
				// 排行榜
				Intent resultactivity = new Intent(MainMenuActivity.this,
						RankingActivity.class);
				resultactivity.putExtra("changename", app.gNeedSubmit_digit);
				// The app's pending-submit value travels as changename; SINGLE_TOP avoids stacking
				// a second ranking screen when one is already on top.
				resultactivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(resultactivity);
				break;
			case TAG_BTN_MUSIC:
				// Flips the music flag, saves it and swaps the icon, then sets isoptionshow true
				// so the toggle message closes the panel.
				if (app.gMusicOn) {
					app.gMusicOn = false;
					btn_Music.setBackgroundResource(R.drawable.bg_btn_music_off);
				} else {
					app.gMusicOn = true;
					btn_Music.setBackgroundResource(R.drawable.bg_btn_music);
				}
				app.saveMusic();
				isoptionshow = true;
				handler.sendEmptyMessage(MSG_GAME_SHEZHI_SHOW);
				break;
			case TAG_BTN_HELP:
				// The help and about cases share one Dialog. setContentView reloads its layout on
				// each open, so the close listener and texts are set again every time.
				if (dialog == null) {
					dialog = new Dialog(MainMenuActivity.this,
							R.style.MyDialog);
				}
				dialog.setContentView(R.layout.dialog_sohu);
				Button btn_Close1 = (Button) dialog.findViewById(R.id.btn_Close);
				btn_Close1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						app.soundPools.playSoundByid(17, 0);
						if (dialog != null && dialog.isShowing()
								&& !isFinishing())
							dialog.cancel();
					}
				});

				Resources res1 = getResources();
				TextView tvhelp = (TextView) dialog.findViewById(R.id.tvTitle);
				TextView tvhelp_1 = (TextView) dialog
						.findViewById(R.id.tvTitle_1);
				TextView tvhelp_content = (TextView) dialog
						.findViewById(R.id.tvContent);
				tvhelp.setTypeface(tf);
				tvhelp_1.setTypeface(tf);
				tvhelp_content.setTypeface(tf);
				Paint paintHelp1 = tvhelp.getPaint();
				// Only the first title's paint is changed, so it draws as a 4-pixel outline while
				// the second title keeps the default style.
				paintHelp1.setStyle(Paint.Style.STROKE);
				paintHelp1.setStrokeWidth(4);

				tvhelp.setText("帮助");
				tvhelp_1.setText("帮助");
				// The body joins the first three helpContent strings with blank lines, so the
				// array must hold at least three entries.
				tvhelp_content.setText(res1.getStringArray(R.array.helpContent)[0]
						+ "\n\n"
						+ res1.getStringArray(R.array.helpContent)[1]
						+ "\n\n"
						+ res1.getStringArray(R.array.helpContent)[2]);

				// Shown only when not already showing and the activity is not finishing.
				if (dialog != null && !dialog.isShowing() && !isFinishing())
					dialog.show();
				isoptionshow = true;
				handler.sendEmptyMessage(MSG_GAME_SHEZHI_SHOW);
				break;
			// Follows the same dialog steps as help, but joins six aboutContent strings with
			// single newlines.
			case TAG_BTN_ABOUT:
				if (dialog == null) {
					dialog = new Dialog(MainMenuActivity.this,
							R.style.MyDialog);
				}
				dialog.setContentView(R.layout.dialog_sohu);
				Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
				btn_Close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						app.soundPools.playSoundByid(17, 0);
						if (dialog != null && dialog.isShowing()
								&& !isFinishing())
							dialog.cancel();
					}
				});

				Resources res = getResources();
				TextView tvabout = (TextView) dialog.findViewById(R.id.tvTitle);
				TextView tvabout_1 = (TextView) dialog
						.findViewById(R.id.tvTitle_1);
				TextView tvabout_content = (TextView) dialog
						.findViewById(R.id.tvContent);
				tvabout.setTypeface(tf);
				tvabout_1.setTypeface(tf);
				tvabout_content.setTypeface(tf);
				Paint paintHelp = tvabout.getPaint();
				paintHelp.setStyle(Paint.Style.STROKE);
				paintHelp.setStrokeWidth(4);

				tvabout.setText("关于");
				tvabout_1.setText("关于");
				tvabout_content.setText(res.getStringArray(R.array.aboutContent)[0]
						+ "\n"
						+ res.getStringArray(R.array.aboutContent)[1]
						+ "\n"
						+ res.getStringArray(R.array.aboutContent)[2]
						+ "\n"
						+ res.getStringArray(R.array.aboutContent)[3]
						+ "\n"
						+ res.getStringArray(R.array.aboutContent)[4]
						+ "\n" + res.getStringArray(R.array.aboutContent)[5]);

				if (dialog != null && !dialog.isShowing() && !isFinishing())
					dialog.show();
				isoptionshow = true;
				handler.sendEmptyMessage(MSG_GAME_SHEZHI_SHOW);
				break;
			case TAG_BTN_EXIT:
				// Resets itag as onKeyDown does, so a later launch reads the SDK music flag again.
				itag = 1;
				new AlertDialog.Builder(MainMenuActivity.this).setTitle("退出")
						.setMessage("您确定退出吗？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).setNegativeButton("否", null).show();

				break;
			}

		}
	};

	// 控件辅助变量
	private static final int TAG_BTN_MORE = 0x02;
	/**
	 * Tag values and the blink message codes share the numbers 1 to 4, but tags reach only the
	 * click switch and message codes only the handler.
	 */
	private static final int TAG_BTN_START_GAME = 0x01;
	private static final int TAG_BTN_CREDITS = 0x03;
	private static final int TAG_BTN_MUSIC = 0x04;
	private static final int TAG_BTN_HELP = 0x05;
	private static final int TAG_BTN_EXIT = 0x07;
	private static final int TAG_BTN_SHEZHI = 8;

	private static final int MSG_GREEN_CHICKEN_BLINK = 0x01;
	private static final int MSG_PINK_CHICKEN_BLINK = 0x02;
	private static final int MSG_BLUE_CHICKEN_BLINK = 0x03;
	private static final int MSG_BLIN_OVER = 0x04;
	private static final int TAG_BTN_ABOUT = 6;

	/**
	 * Pixel width from onCreate's display metrics; cloud_Move uses it as the travel distance.
	 */
	public float screen_width;
	public float screen_height;

	// Dialog
	private boolean isbreak = false;
	private Dialog dialog = null;

}
