/*
 * Runs one level of the game. It shows a splash layout while a background thread decodes every
 * sprite strip into Bitmap arrays, then replaces it with a GameCanvas and an inflated toolbar
 * overlay. UI changes go through mHandler: the canvas, button clicks, billing callbacks, animation
 * listeners and the once-a-second countdown runnable all post message IDs, and its switch updates
 * views, restarts or advances the level, or starts a purchase. The countdown reads and writes the
 * time fields on the shared app object and is gated by game_pause, so paths that resume play
 * repost it through resumeTimer. A won or lost level closes a pair of doors, and their listeners
 * reveal the result panel and then the stars one after another. Opening the doors again rebuilds
 * the screen through refreshUI, and leaving the level recycles the bitmaps.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.mmbilling.EMMMBillingManager;
import cn.solrelin.game.mm.chicken.ninja.GameCanvas;
import cn.solrelin.game.mm.chicken.ninja.GameThread;
import cn.solrelin.game.mm.chicken.ninja.LeveCount;
import cn.solrelin.game.mm.chicken.ninja.NinjaSpriteChangeState;
import cn.solrelin.game.mm.chicken.ninja.ScoringSystem;
import cn.solrelin.game.mm.chicken.util.Constents;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameActivity extends Activity{

	/**
	 * Message IDs dispatched in mHandler's switch; MSG_CREATE_COMPLETED_DIALOG and
	 * MSG_CREATE_DEFEATED_DIALOG instead serve as dialog IDs in onCreateDialog.
	 */
	public static final int MSG_SHOW_COMPLETE = 1000;
	public static final int MSG_NEXT_LEVE = 1001;
	public static final int MSG_RECYCLE_BMP = 1002;
	public static final int MSG_SUBMIT_SCORE = 1003; // 提交分数的消息ID
	public static final int MSG_REPLAY_GAME = 1004; // 再玩一次 消息
	public static final int MSG_CREATE_COMPLETED_DIALOG = 1005; //过关对话框
	public static final int MSG_CREATE_DEFEATED_DIALOG = 1006; //失败对话框
	public static final int MSG_REFRESH_UI=1007;
	public static final int MSG_CHOOSE_LEVEL = 1008; // 进入选关去选择关卡
	public static final int MSG_COUNT_GAME_OVER = 1009; //计时时间到 结束游戏
	
	public static final int MSG_REFRESH_TV_STARCONNECT=1101;
	public static final int MSG_REFRESH_TV_LEVELSCORE=1102;
	public static final int MSG_REFRESH_TV_LEVEL=1103;
	public static final int MSG_GAME_CONTINUE=1104;
	public static final int MSG_GAME_PAUSE=1105;
	public static final int MSG_GAME_MUSIC=1106;
	public static final int MSG_STAR_TIME=1107;
	public static final int MSG_REFRESH_GAME_TIME=1108;
	/**
	 * The add-time request from the toolbar's time button, not a pause: its handler spends a time
	 * credit or starts a purchase.
	 */
	public static final int MSG_PUSE_GAME_TIME=2222;
	public static final int MSG_STAR_COMPLED_DIALOG_SHOW_ANIMATION=1109;
	public static final int MSG_LITTEL_STAR1_HAND=1201;
	public static final int MSG_LITTEL_STAR2_HAND=1202;
	public static final int MSG_LITTEL_STAR3_HAND=1203;
	public static final int MSG_GAME_OPTION_SHOW=1204;
	public static final int MSG_GAME_BTN_PAUSE=1205;
	public static final int MSG_GAME_BTN_CONTINUE=1206;
	public static final int MSG_GAME_BTN_MUSIC=1207;
	public static final int MSG_GAME_BTN_HELP=1208;
	public static final int MSG_GAME_BTN_RESTART=1209;
	public static final int MSG_STAR_COMPLED_DIALOG_SHOWSTAR_ANIMATION=1200;
	public static final int MSG_GAME_BTN_CLOSE=1300;
	/**
	 * Kept in itag rather than sent as a message here: the back dialog's yes button stores it so
	 * the onPause caused by leaving does not pop the pause dialog.
	 */
	public static final int MSG_GAME_KEYDOWN = 13002;
	
	/**
	 * Posted from onPause so the pause dialog is waiting when the player comes back.
	 */
	public static final int MSG_GAME_PAUSEDIALOG_POP = 13001;

	/**
	 *  支付相关
	 */
	private static final int[] pay_img = new int[] { R.drawable.time_guoguan,R.drawable.help_guoguan,R.drawable.scence_guoguan };
	public static String JIFEIDIAN_JIHUOCHANGJING = "0001";
	public static int BIANHAO_JIHUOCHANGJING = 23001;
	/**
	 * Posted from the purchase callbacks so the credit counters are updated by mHandler, which
	 * runs on the thread that created it, the main thread.
	 */
	private static final int MSG_PAY_SUCCESS_HELP=6000;
	private static final int MSG_PAY_SUCCESS_TIME=6001;
	
	public Typeface tf;
	public PainterNinjaApp app;
	public boolean flag = true;
	/**
	 * Set while a replay is starting so a tick already in flight does not repost itself;
	 * MSG_STAR_TIME clears it once refreshUI has rebuilt the level.
	 */
	public boolean refresh = false;
	/* 背景　*/
	public Bitmap[] bg_level_type;
	public Bitmap[] cloud;
	public Bitmap[] flower;

	/* game_activity*/
	public GameCanvas view;
	public ScoringSystem scoringSystem;
	/**
	 * Filled from the display metrics each time refreshUI runs; stays 0 until the first level is
	 * built.
	 */
	public float density = 0;
	/**
	 * While true the countdown runnable does nothing and stops rescheduling itself.
	 */
	private boolean game_pause;//计时是否暂停
	/**
	 * Holds MSG_GAME_KEYDOWN only between the back dialog's yes and the following onPause; onStop
	 * overwrites it with 100.
	 */
	private int itag;
	private Button game_help;
	private Button game_time;
	private TextView game_help_zi;
	private TextView game_time_zi;
	/**
	 * Set by onPause; onResume then posts MSG_REFRESH_GAME_TIME, whose first run reloads the saved
	 * remaining time and clears this flag instead of resetting the clock.
	 */
	public boolean ispause = false;
	/**大星星*/
	public Bitmap[] bigstart;
	/**小星星**/
	public Bitmap[] flash_star_point;
	/**云梯*/
	public Bitmap[] lader;
	public Bitmap[] light_point;
	/**洒落颜料*/
	public Bitmap[] painterred;
	public Bitmap[] tilesquare;
	/**关门*/
	public Bitmap[] door;
	/**水*/
	public Bitmap[] water;
	/**
	 * Created on first need and reused for every later pause.
	 */
	private Dialog dialog_pause = null;
	public Bitmap[] lightArray;
	//箭头
	public Bitmap[] arrow;
	public Bitmap[] waterPoint;
	/**帮助*/
	public Bitmap[] helpImage;
	public TextView tv_levescore;
	public Dialog dialog = null;

	public TextView tv_level;
	/**时间*/
	public TextView tv_time;
	public TextView tv_levelcompleteddialog_dilog_title;
	public TextView levelcompleted_dialog_level_score;
	public TextView tv_starcolected;
	public ImageView iv_gameover;
	public ImageView iv_congratulate;
	public ImageView completed_leftdoor,completed_rigthdoor;
	//完成场景的布局
	public View completed_layout;
	//过关之后的灯笼
	public View completed_denglong;
	//关卡结束显示的dialog
	public View completed_dialog;
	/**按钮 下一关 ，重玩 ，选关***/
	public Button btn_complded_choose_level;
	public Button btn_complded_replay;
	public Button btn_complded_next_level;
	private Button btn_puase;
	public ImageView time_litter_star1;
	public ImageView time_litter_star2;
	public ImageView time_litter_star3;

	/* game_scell*/
	public Bitmap[] ninja;
	public Bitmap[] redpaintbox;
	public Bitmap[] bluepaintbox;
	public Bitmap[] greenpaintbox;
	public Bitmap[] pinkpaintbox;
	public Bitmap[] scale_tile;

	/* game_random_tile_bmp*/
	public Bitmap[] check_red_up;
	public Bitmap[] check_red_down;
	public Bitmap[] check_red_right;
	public Bitmap[] check_red_left;
	public Bitmap[] check_blue_up;
	public Bitmap[] check_blue_down;
	public Bitmap[] check_blue_right;
	public Bitmap[] check_blue_left;
	public Bitmap[] check_green_up;
	public Bitmap[] check_green_down;
	public Bitmap[] check_green_right;
	public Bitmap[] check_green_left;
	public Bitmap[] check_pink_up;
	public Bitmap[] check_pink_down;
	public Bitmap[] check_pink_right;
	public Bitmap[] check_pink_left;
	public Bitmap[] check_black_up;
	public Bitmap[] check_black_down;
	public Bitmap[] check_black_right;
	public Bitmap[] check_black_left;
	public Bitmap[] frame3other;
	public Bitmap[] window;
	public Bitmap[] windowout;

	/* game_will_paint_bmp*/
	public Bitmap[] willpaint_red;
	public Bitmap[] willpaint_blue;
	public Bitmap[] willpaint_green;
	public Bitmap[] willpaint_pink;

	private boolean bGaming = false;
	
	/**
	 * Used only to schedule the countdown runnable, so removeCallbacks(runnable) on it cancels a
	 * pending tick without touching messages queued on mHandler.
	 */
	private Handler handler=new Handler();

	/**
	 * Shared by the toolbar, pause-option and result-panel buttons; it dispatches on the clicked
	 * view's ID.
	 */
	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int tag = v.getId();
			// Plays sound 17 for every click, before the branch is chosen.
			app.soundPools.playSoundByid(17, 0);
			switch (tag) {
			case R.id.btn_gamemusic:
				mHandler.sendEmptyMessage(MSG_GAME_MUSIC);
				isoptionshow = true;
				mHandler.sendEmptyMessage(MSG_GAME_OPTION_SHOW);
				break;
			// Restart from the options: the clock goes back to its full length and the level is
			// rebuilt at once by btn_doorsAnimationOut.
			case R.id.btn_gamerestart: {
				game_pause = false;
				resumeTimer();
				int time = 0;
				switch (app.current_frame) {
				case 0:
					time = PainterNinjaApp.time[0];
					break;
				case 1:
					time = PainterNinjaApp.time[1];
					break;
				case 2:
					time = PainterNinjaApp.time[2];
					break;
				}
				// Total and remaining time are both 60 times the frame's entry in
				// PainterNinjaApp.time, so a value of 2 gives 120 ticks of one second; a frame
				// outside 0..2 leaves both at 0.
				app.gametotal_time = 60 * time;
				app.current_level_time = 60 * time;
				app.savecurrentTime();
				btn_doorsAnimationOut();
				isoptionshow = true;
				mHandler.sendEmptyMessage(MSG_GAME_OPTION_SHOW);
				break;
			}
			// The clock is resumed before the help dialog opens, so time keeps running while it is
			// shown.
			case R.id.btn_gamehelp: {
				game_pause = false;
				resumeTimer();
				final Dialog dialog = new Dialog(GameActivity.this, R.style.MyDialog);
				dialog.setContentView(R.layout.dialog_sohu);
				Button btn_Close = (Button) dialog.findViewById(R.id.btn_Close);
				btn_Close.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing() && !GameActivity.this.isFinishing()) {
							dialog.cancel();
							game_pause = false;
							resumeTimer();
						}
					}
				});
				Resources res_1 = getResources();
				TextView tvhelp = (TextView) dialog.findViewById(R.id.tvTitle);
				TextView tvhelp_1 = (TextView) dialog.findViewById(R.id.tvTitle_1);
				TextView tvhelp_content = (TextView) dialog.findViewById(R.id.tvContent);
				tvhelp.setTypeface(tf);
				tvhelp_1.setTypeface(tf);
				tvhelp_content.setTypeface(tf);
				Paint paintHelp = tvhelp.getPaint();
				paintHelp.setStyle(Style.STROKE);
				paintHelp.setStrokeWidth(4);
				tvhelp.setText("帮助");
				tvhelp_1.setText("帮助");
				// Joins the first three helpContent entries with blank lines, so that array needs
				// at least three entries.
				tvhelp_content.setText(res_1.getStringArray(R.array.helpContent)[0] + "\n\n"
						+ res_1.getStringArray(R.array.helpContent)[1] + "\n\n"
						+ res_1.getStringArray(R.array.helpContent)[2]);
				if (dialog != null && !dialog.isShowing() && !GameActivity.this.isFinishing()) {
					dialog.show();
				}
				isoptionshow = true;
				mHandler.sendEmptyMessage(MSG_GAME_OPTION_SHOW);
				break;
			}
			case R.id.defeat_chooselevel:
			case R.id.gamecompled_chooselevel:
				mHandler.sendEmptyMessage(MSG_CHOOSE_LEVEL);
				break;
			case R.id.defeat_restart:
			case R.id.gamecompled_restart:
				mHandler.sendEmptyMessage(MSG_REPLAY_GAME);
				break;
			case R.id.btn_pause:
				game_pause = true;
				mHandler.sendEmptyMessage(MSG_GAME_BTN_PAUSE);
				break;
			// Pauses the clock, then either spends one help credit on the help page or, with none
			// left, starts a purchase of more credits.
			case R.id.game_help: {
				game_pause = true;
				int video_count = app.getVidoPay();
				// 还有剩余次数时直接打开帮助视频页面，否则去付费
				if (video_count > 0) {
					// scen is 1-based while current_frame is 0-based; frame 1, level 7 gives the
					// path "2/2_7".
					int scen = app.current_frame + 1;
					int guanka = app.current_level;
					Intent intentHelp = new Intent(GameActivity.this, WebViewActivity.class);
					String sName;
					// The page variant follows the device locale's country: "1" when it is CN, "2"
					// for any other country.
					if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
						sName = "1";
						System.out.println("i am Chinese odododo");
					} else {
						sName = "2";
						System.out.println("i am other language sisieiei");
					}
					String sUrl = String.format(getResources().getString(R.string.url_help), sName,
							scen + "/" + scen + "_" + guanka);
					intentHelp.putExtra("url", sUrl);
					intentHelp.putExtra("title", getResources().getString(R.string.app_name));
					startActivity(intentHelp);
					// The credit is spent and saved only after the page is launched, and the
					// counter on the toolbar shows the new value.
					video_count--;
					app.saveVidoPay(video_count);
					game_help_zi.setText(String.valueOf(video_count));
					break;
				}
				// The button stays disabled while the purchase runs so a second tap cannot start
				// another; the callback re-enables it whatever the result.
				game_help.setClickable(false);
				EMMMBillingManager.getInstance().pay(GameActivity.this, Constents.PRO_ID[1], Constents.PAY_RMB[1],
						Constents.PAYCODE[1], new OnPayFinishListener() {
					@Override
					public void onPayFinish(int resultCode) {
						// Result codes 1 and 4 both count as a completed purchase and store 10
						// help credits; any other code only resumes the clock.
						if (resultCode == 1 || resultCode == 4) {
							app.saveVidoPay(10);
							mHandler.sendEmptyMessage(MSG_PAY_SUCCESS_HELP);
						}
						game_pause = false;
						resumeTimer();
						game_help.setClickable(true);
					}
				});
				break;
			}
			case R.id.game_time:
				mHandler.sendEmptyMessage(MSG_PUSE_GAME_TIME);
				break;
			// Only frame 0, level 3 is gated: getSencePay() returning 1 means the scene is already
			// unlocked and the level advances at once.
			case R.id.gamecompled_continue:
				// 第一场景第3关之后需要付费解锁
				if (app.current_level == 3 && app.current_frame == 0) {
					if (app.getSencePay() == 1) {
						mHandler.sendEmptyMessage(MSG_NEXT_LEVE);
						break;
					}
					// While this purchase runs the button is disabled; on failure it is re-enabled
					// and the player stays on the result panel.
					btn_complded_next_level.setClickable(false);
					EMMMBillingManager.getInstance().pay(GameActivity.this, Constents.PRO_ID[0], Constents.PAY_RMB[0],
							Constents.PAYCODE[0], new OnPayFinishListener() {
						@Override
						public void onPayFinish(int resultCode) {
							if (resultCode == 1 || resultCode == 4) {
								app.saveSencePay();
								mHandler.sendEmptyMessage(MSG_NEXT_LEVE);
							}
							btn_complded_next_level.setClickable(true);
						}
					});
					break;
				}
				mHandler.sendEmptyMessage(MSG_NEXT_LEVE);
				break;
			}
		}
	};

	/**
	 * Built as a field while the activity is constructed, so it is tied to the main thread's
	 * looper and every message below touches views on that thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_SUBMIT_SCORE:
				dialog.dismiss();
				Toast.makeText(GameActivity.this,
						"submit score" + app.gtotalScore, Toast.LENGTH_SHORT)
						.show();
				break;
			// Level won: music and clock stop, the game thread is shut down and progress is saved
			// before any panel is shown.
			case MSG_SHOW_COMPLETE:
				app.soundPools.stopBackgroundMusi2();
				handler.removeCallbacks(runnable);
				destroyThread();
				app.saveCurrentGame();
				// Frame 2, level 30 gets the full-game panel from showSuccess instead of the
				// per-level result with its star reveal.
				if (app.current_frame == 2 && app.current_level == 30) {
					
					
					scoringSystem.reset();
					app.soundPools.stopBackgroundMusi2();
					handler.removeCallbacks(runnable);
					app.soundPools.playSoundByid(18, 0);
					showSuccess();	
					destroyThread();
					
				} else {
					tv_levelcompleteddialog_dilog_title
							.setTypeface(tf);
					tv_levelcompleteddialog_dilog_title
							.setTextSize(33);
					tv_levelcompleteddialog_dilog_title
							.setTextColor(getResources().getColor(R.color.blue));
					tv_levelcompleteddialog_dilog_title.setText(""
							+ app.current_level);
					denglonghanding(completed_denglong);
					levelcompleted_dialog_level_score.setTypeface(tf);
					levelcompleted_dialog_level_score
							.setTextSize(25);
					levelcompleted_dialog_level_score
							.setTextColor(Color.YELLOW);
					levelcompleted_dialog_level_score
							.setText("score:" + app.current_level_scores);
					app.soundPools.playSoundByid(18, 0);
					doorsAnimationIn();
					// Unlocks the next frame and level before reset clears the score.
					app.checkNextFrame();
					app.checkNextLevel();
					scoringSystem.reset();						
					break;
				}
				break;

			// Advance to the next level: a level equal to the frame's count of 30 wraps to level 1
			// of the next frame, so frame 0, level 30 becomes frame 1, level 1, while frame 0,
			// level 12 becomes level 13.
			case MSG_NEXT_LEVE:
				// Dropping the listener stops repeated taps during the door animation from
				// advancing twice; refreshUI attaches it again.
				btn_complded_next_level.setOnClickListener(null);
				handler.removeCallbacks(runnable);
				int total_levels = 0;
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
				}
				if (app.current_level == total_levels) {
					app.current_level = 1;
					app.current_frame++;
				} else {
					app.current_level++;
				}
				// The time is that of the frame the next level belongs to.
				int time = 0;
				switch (app.current_frame) {
				case 0:
					time = PainterNinjaApp.time[0];
					break;
				case 1:
					time = PainterNinjaApp.time[1];
					break;
				case 2:
					time = PainterNinjaApp.time[2];
					break;
				}
				app.gametotal_time = 60 * time;
				app.current_level_time = 60 * time;
				app.savecurrentTime();
				// Shrinks and fades the panel, then slides the doors open; doorOutAL builds the
				// new level through refreshUI when the left door finishes.
				completed_dialog_hand();
				doorsAnimationOut();
				break;
			// Replays the level with a full clock and a reset score, using the same listener guard
			// as MSG_NEXT_LEVE.
			case MSG_REPLAY_GAME:
				btn_complded_replay.setOnClickListener(null);
				// Keeps an in-flight tick from reposting until MSG_STAR_TIME from the rebuilt
				// level clears it.
				refresh = true;
				handler.removeCallbacks(runnable);
				int time2 = 0;
				switch (app.current_frame) {
				case 0:
					time2 = PainterNinjaApp.time[0];
					break;
				case 1:
					time2 = PainterNinjaApp.time[1];
					break;
				case 2:
					time2 = PainterNinjaApp.time[2];
					break;
				}
				app.gametotal_time = 60 * time2;
				app.current_level_time = 60 * time2;
				app.savecurrentTime();
				scoringSystem.reset();
				completed_dialog_hand();
				doorsAnimationOut();
				// The game thread is stopped now, before doorOutAL's refreshUI creates a new
				// canvas about 500 ms later.
				destroyThread();
				break;
			// Opens level selection on the current frame and finishes this activity.
			case MSG_CHOOSE_LEVEL:
				Log.d("ninja", "GameActivity handler_msg_choose_level");
				completed_dialog_hand();
				handler.removeCallbacks(runnable);
				Intent chooseleve_intent = new Intent(GameActivity.this,
						LevelActivity.class);
				chooseleve_intent.putExtra("frame", app.current_frame);
				GameActivity.this.startActivity(chooseleve_intent);
				GameActivity.this.finish();
				return;
			// Sent by loadData once every bitmap array is filled, so the canvas is built on the
			// main thread only after loading ends.
			case MSG_REFRESH_UI:
				Intent refreshuiintent = getIntent();
				// The level comes from the launching intent's "level" extra and defaults to 1.
				app.current_level = refreshuiintent.getIntExtra("level", 1);
				refreshUI();
				app.soundPools.playBackgroundMusi2();
				break;
            // Time ran out: music and clock stop, and the doors close onto the defeat version of
            // the panel.
            case MSG_COUNT_GAME_OVER:
            	app.soundPools.stopBackgroundMusi2();
            	handler.removeCallbacks(runnable);
				app.soundPools.playSoundByid(6, 0);				
				doorsAnimationIn_defeat();
				destroyThread();
            	break;
            	
            //设置底部收集的星星数
            case MSG_REFRESH_TV_STARCONNECT:
            	tv_starcolected.setText(String.valueOf(app.current_level_start_collected));
            	break;
            //设置当前关卡分数
            case MSG_REFRESH_TV_LEVELSCORE:
            	tv_levescore.setText(String.valueOf(app.current_level_scores));
            	break;
            case MSG_REFRESH_TV_LEVEL:
            	tv_level.setText("LV:"+app.current_level);//显示当前关卡数
            	break;
            	
            case MSG_GAME_CONTINUE:
           
            	view.setFocusable(true);
            	app.openMusic();//继续游戏
            	break;
            case MSG_GAME_PAUSE:
            	toolbarAnimation();	
            	break;
            case MSG_STAR_TIME:
            	refresh=false;
            	if(!bGaming){
            		bGaming=true;
            	}
            	resumeTimer();
            	break;
            // After a pause the first run only restores the saved remaining time; later runs draw
            // current_level_time as mm:ss.
            case MSG_REFRESH_GAME_TIME:
				// ispause is cleared here, so the next message draws the time normally.
				if(ispause){
            		app.opencurrentTime();
            		ispause=false;
            	}
				else{
				if(tv_time!=null){
					tv_time.setTypeface(tf);
					tv_time.setTextSize(18);
					tv_time.setPadding(10, 0, 0, 0);
					if(app.current_level_time<10){
						tv_time.setTextColor(Color.RED);
					}else{
						tv_time.setTextColor(Color.YELLOW);
					}
					
				// Minutes and seconds are zero-padded to two digits: 75 gives "01:15", and 9 gives
				// "00:09" drawn in red because it is below 10.
				int s = app.current_level_time / 60;
				int c = app.current_level_time % 60;
				String ss;
				String sc;
				if(s<10){
					ss = "0" + s;
				}else{
					ss = String.valueOf(s);
				}
				if (c < 10) {
					sc = "0" + c;
				} else {
					sc = String.valueOf(c);
				}
				tv_time.setText(ss + ":" + sc);
			  }
				}

                break;
         //设置过关的结算界面出现的动画
            case MSG_STAR_COMPLED_DIALOG_SHOW_ANIMATION:
             
              completed_denglong.setVisibility(View.VISIBLE);
          	  completed_dialog.setVisibility(View.VISIBLE);
          	  iv_gameover.setVisibility(View.INVISIBLE);
              completed_dialog_show();
             
              break;
                                    	
            case MSG_STAR_COMPLED_DIALOG_SHOWSTAR_ANIMATION:
                showlevelStar();	
            
            	break;
            // The tick posts these as the remaining time crosses thresholds; each fills one small
            // timer star and sets currentlevetype, which stays one below the number of big stars
            // the result panel will light.
            case MSG_LITTEL_STAR1_HAND:
            	currentlevetype=-1;
            	time_litter_star1.setImageResource(R.drawable.bg_time_star01);
            	break;
            case MSG_LITTEL_STAR2_HAND:
            	currentlevetype=0;
            	time_litter_star2.setImageResource(R.drawable.bg_time_star01);
            	break;
            case MSG_LITTEL_STAR3_HAND:
            	currentlevetype=1;
            	time_litter_star3.setImageResource(R.drawable.bg_time_star01);
            break;
            // Flips isoptionshow; the click paths set it to true just before posting, so after
            // this runs it is false.
            case MSG_GAME_OPTION_SHOW:
            	if(isoptionshow){
					isoptionshow = false;
				}else{
					isoptionshow = true;
				}	
            	break;
            // Uses the pause dialog if it exists and creates it otherwise; the dialog receives
            // mHandler so its buttons can post back here.
            case MSG_GAME_PAUSEDIALOG_POP:
            	if(dialog_pause!=null){	
            		dialog_pause.show();
            	}else{
            		dialog_pause=new PauseDialog(GameActivity.this,R.style.MyDialog, mHandler);
					dialog_pause.show();
            	}

            	break;
            case MSG_GAME_BTN_PAUSE:
            	if(dialog_pause==null){
  					dialog_pause=new PauseDialog(GameActivity.this, R.style.MyDialog, mHandler);
  				}
            	dialog_pause.show();
            	break;
            // Resumes music and the clock and dismisses dialog_pause, so this must only follow the
            // pause dialog's creation.
            case MSG_GAME_BTN_CONTINUE:
            	//开启音乐计时器重新启动
                app.soundPools.playBackgroundMusi2();
                dialog_pause.dismiss();
				game_pause=false;
				resumeTimer();
            	break;
            // Same help dialog as the option button, but game_pause is not changed here.
            case MSG_GAME_BTN_HELP:
            	final Dialog dialog=new Dialog(GameActivity.this, R.style.MyDialog);		
				dialog.setContentView(R.layout.dialog_sohu);
				Button btn_Close=(Button)dialog.findViewById(R.id.btn_Close);
				btn_Close.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						if(dialog!=null&&dialog.isShowing()&&!GameActivity.this.isFinishing()){
							dialog.cancel();
						}
					}
				});
				Resources res_1 = getResources();		
				TextView tvhelp=(TextView)dialog.findViewById(R.id.tvTitle);
				TextView tvhelp_1=(TextView)dialog.findViewById(R.id.tvTitle_1);
				TextView tvhelp_content=(TextView)dialog.findViewById(R.id.tvContent);
				tvhelp.setTypeface(tf);
				tvhelp_1.setTypeface(tf);
				tvhelp_content.setTypeface(tf);
				Paint paintHelp = tvhelp.getPaint();
				paintHelp.setStyle(Style.STROKE); 
				paintHelp.setStrokeWidth(4);
				tvhelp.setText("帮助");
				tvhelp_1.setText("帮助");
				tvhelp_content.setText(res_1.getStringArray(R.array.helpContent)[0] + "\n\n"
						+ res_1.getStringArray(R.array.helpContent)[1] + "\n\n"
						+ res_1.getStringArray(R.array.helpContent)[2]);			
				    if(dialog!=null&&!dialog.isShowing()&&!GameActivity.this.isFinishing()){
				    	dialog.show();
				    }
            	break;
            	//点击重玩
            case MSG_GAME_BTN_RESTART:
            	dialog_pause.dismiss();
            	game_pause=false;
    			resumeTimer();
				int time3 = 0;
				switch (app.current_frame) {
				case 0:
					time3 = PainterNinjaApp.time[0];
					break;
				case 1:
					time3 = PainterNinjaApp.time[1];
					break;
				case 2:
					time3 = PainterNinjaApp.time[2];
					break;
				}
				app.gametotal_time = 60 * time3;
				app.current_level_time = 60 * time3;
				app.savecurrentTime();
            	btn_doorsAnimationOut();
            	break;
            case MSG_GAME_BTN_CLOSE:
            	dialog_pause.dismiss();
    			game_pause=false;
    			resumeTimer();
            	break;
            // 加时：有剩余次数直接加20秒，否则去付费
            case MSG_PUSE_GAME_TIME:
            	// Pauses the clock while the request is handled; the credit path clears it again
            	// in the same pass, so the pending tick keeps running.
            	game_pause=true;
            	int time_count = app.getTimePay();
            	// One credit adds 20 seconds: 15 seconds left with 3 credits becomes 35 seconds
            	// and 2 credits.
            	if(time_count>0){
            		app.current_level_time += 20;
            		app.savecurrentTime();
            		game_pause=false;
            		time_count--;
            		app.saveTimePay(time_count);
            		game_time_zi.setText(String.valueOf(time_count));
            		break;
            	}
            	// No credits left: the button stays disabled until the purchase callback, which
            	// stores 10 time credits on result code 1 or 4.
            	game_time.setClickable(false);
            	EMMMBillingManager.getInstance().pay(GameActivity.this, Constents.PRO_ID[2], Constents.PAY_RMB[2],
            			Constents.PAYCODE[2], new OnPayFinishListener() {
            		@Override
            		public void onPayFinish(int resultCode) {
            			if (resultCode == 1 || resultCode == 4) {
            				app.saveTimePay(10);
            				mHandler.sendEmptyMessage(MSG_PAY_SUCCESS_TIME);
            			}
            			game_pause = false;
            			resumeTimer();
            			game_time.setClickable(true);
            		}
            	});
            	break;
            // Shows the 10 credits a purchase stored.
            case MSG_PAY_SUCCESS_HELP:
            	game_help_zi.setText(String.valueOf(10));
            	break;
            case MSG_PAY_SUCCESS_TIME:
            	game_time_zi.setText(String.valueOf(10));
            	break;
			}
		}
	};

	/**
	 * Builds the result dialogs through DialogFactory for the two dialog IDs; any other ID returns
	 * null.
	 */
	@Override
	public Dialog onCreateDialog(int dialogid) {
		Dialog dialog = null;
		DialogFactory.Builder levelcompletedBuilder = new DialogFactory.Builder(this, mHandler,
				onClickListener);

		switch (dialogid) {

		case MSG_CREATE_COMPLETED_DIALOG:	

			// The completed dialog also receives the level type that app.openlevetype reads for
			// the current frame and level.
			int leveltype = app.openlevetype(app.current_frame,
					app.current_level);

			levelcompletedBuilder
					.setLevelscore(app.current_level_scores).setLeveltype(
							leveltype);
			dialog=levelcompletedBuilder.createCompletedDialog();
	
			break;

		case MSG_CREATE_DEFEATED_DIALOG:		
			levelcompletedBuilder.setLevelscore(app.current_level_scores);
			dialog=levelcompletedBuilder.createDefeatDialog();
			break;

		}
		// Null for unknown dialog IDs.
		return dialog;

	}

	/**
	 * Sets up a full-screen window with the splash layout, then loads sprites on a new thread
	 * while scoring and music start at once.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game_pause=false;

		// The platform requires window features to be requested before any content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		app = (PainterNinjaApp) getApplicationContext();

		Log.e("示例网络", "-------------------------------game_create");
		this.setContentView(R.layout.splash_page);
		// The loader only decodes resources and ends by posting MSG_REFRESH_UI, so views are built
		// on the main thread.
		Thread thread = new Thread() {
			@Override
			public void run() {
				loadData();
			}

		};
		thread.start();
		// Scoring is ready before the canvas exists, because the canvas is only created later by
		// refreshUI.
		scoringSystem = new ScoringSystem(this);
		scoringSystem.reset();
		app.soundPools.playBackgroundMusi2();
		Log.v("brainagetest", "oncreate");
	} 

	//初始化位图
	private void loadData() {
		tf = Typeface.createFromAsset(getAssets(), "CooperBlackStd.otf");
		bg_level_type = new Bitmap[3];
		initBmp(bg_level_type, 3, "bg_level_type");
		bigstart = new Bitmap[7];
		initBmp(bigstart, 7, "big_star");
		ninja = new Bitmap[7];
		initBmp(ninja, 7, "ninja");
		//云梯
		lader = new Bitmap[1];
		initBmp(lader, 1, "lader_down");
		door = new Bitmap[5];
		initBmp(door, 5, "doorcheck");
		/********************************************/
		check_red_up=new Bitmap[8];
		initBmp(check_red_up, 8, "check_red_up");
		check_red_down=new Bitmap[8];
		initBmp(check_red_down, 8, "check_red_down");
		check_red_right=new Bitmap[8];
		initBmp(check_red_right, 8, "check_red_right");
		check_red_left=new Bitmap[8];
		initBmp(check_red_left, 8, "check_red_left");
		
		check_blue_up=new Bitmap[8];
		initBmp(check_blue_up, 8, "check_blue_up");
		check_blue_down=new Bitmap[8];
		initBmp(check_blue_down, 8, "check_blue_down");
		check_blue_right=new Bitmap[8];
		initBmp(check_blue_right, 8, "check_blue_right");
		check_blue_left=new Bitmap[8];
		initBmp(check_blue_left, 8, "check_blue_left");
		
		check_green_up=new Bitmap[8];
		initBmp(check_green_up, 8, "check_green_up");
		check_green_down=new Bitmap[8];
		initBmp(check_green_down, 8, "check_green_down");
		check_green_right=new Bitmap[8];
		initBmp(check_green_right, 8, "check_green_right");
		check_green_left=new Bitmap[8];
		initBmp(check_green_left, 8, "check_green_left");
		
		check_pink_up=new Bitmap[8];
		initBmp(check_pink_up, 8, "check_pink_up");
		check_pink_down=new Bitmap[8];
		initBmp(check_pink_down, 8, "check_pink_down");
		check_pink_right=new Bitmap[8];
		initBmp(check_pink_right, 8, "check_pink_right");
		check_pink_left=new Bitmap[8];
		initBmp(check_pink_left, 8, "check_pink_left");
		
		check_black_up=new Bitmap[8];
		initBmp(check_black_up, 8, "check_black_up");
		check_black_down=new Bitmap[8];
		initBmp(check_black_down, 8, "check_black_down");
		check_black_right=new Bitmap[8];
		initBmp(check_black_right, 8, "check_black_right");
		check_black_left=new Bitmap[8];
		initBmp(check_black_left, 8, "check_black_left");
		/********************************************/	
		water=new Bitmap[7];
		initBmp(water, 7, "water");
		lightArray=new Bitmap[7];
		initBmp(lightArray, 7, "lightyellow");
		arrow=new Bitmap[2];
		initBmp(arrow, 2, "arrow");
		waterPoint=new Bitmap[2];
		initBmp(waterPoint, 2, "water_point");
		cloud=new Bitmap[2];
		initBmp(cloud, 2, "club");
		flower=new Bitmap[2];
		initBmp(flower,2,"flower");
		// Six slots but only the first three come from initBmp; slots 3 to 5 are the
		// language-specific images chosen below.
		helpImage=new Bitmap[6];
		initBmp(helpImage, 3, "help_image");	
		// Uses the default locale's language: zh and ja have their own images, and every other
		// language falls back to the en set.
		String lang=Locale.getDefault().getLanguage();
		Log.v("Lanuage", lang);
		if (lang.equals("zh")) {
			helpImage[3]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image04_zh);
			helpImage[4]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image05_zh);
			helpImage[5]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image06_zh);	
		}else if (lang.equals("ja")) {
			helpImage[3]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image04_ja);
			helpImage[4]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image05_ja);
			helpImage[5]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image06_ja);
		}else{
			helpImage[3]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image04_en);
			helpImage[4]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image05_en);
			helpImage[5]=BitmapFactory.decodeResource(this.getResources(), R.drawable.help_image06_en);
		}
		 
		redpaintbox = new Bitmap[13];
		initBmp(redpaintbox, 13, "big_red_ege");
		bluepaintbox = new Bitmap[13];
		initBmp(bluepaintbox, 13, "big_blue_ege");
		greenpaintbox = new Bitmap[13];
		initBmp(greenpaintbox, 13, "big_green_ege");
		pinkpaintbox = new Bitmap[13];
		initBmp(pinkpaintbox, 13, "big_pink_ege");
		tilesquare = new Bitmap[6];
		initBmp(tilesquare, 6, "tile");
		scale_tile = new Bitmap[2];
		initBmp(scale_tile, 2, "scale_tile");

		/********************************************/
		willpaint_red = new Bitmap[6];
		initBmp(willpaint_red, 6, "red_ege");
		willpaint_blue = new Bitmap[6];
		initBmp(willpaint_blue, 6, "blue_ege");
		willpaint_green = new Bitmap[6];
		initBmp(willpaint_green, 6, "green_ege");
		willpaint_pink = new Bitmap[6];
		initBmp(willpaint_pink, 6, "pink_ege");
		/********************************************/
		light_point=new Bitmap[2];
		initBmp(light_point, 2, "light_point");
		
		flash_star_point = new Bitmap[2];
		initBmp(flash_star_point, 2, "flash_star_point");
		frame3other = new Bitmap[4];
		initBmp(frame3other, 4, "frame3other");
		// Hands control back to the main thread, where MSG_REFRESH_UI builds the level.
		mHandler.sendEmptyMessage(MSG_REFRESH_UI);
	}

	//刷新ＵＩ界面
	private void refreshUI() {

		view = new GameCanvas(this, mHandler);
		// Lets the canvas surface hold transparent pixels.
		view.getHolder().setFormat(PixelFormat.TRANSPARENT);
		LayoutParams gamerefeshuilayout=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		gamerefeshuilayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(gamerefeshuilayout);

		// Setting the canvas as content drops the previous canvas, toolbar and result panel; the
		// toolbar is then laid over it.
		setContentView(view);
		LayoutParams refreshlayout=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		refreshlayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		View refreshv = getLayoutInflater().inflate(R.layout.gametoolbar, null);
		// The toolbar layout holds the result panel, doors and stars as well, which is why those
		// views are looked up here.
		addContentView(refreshv, refreshlayout);
		game_help = (Button)findViewById(R.id.game_help);
		game_time = (Button)findViewById(R.id.game_time);
		game_time_zi = (TextView)findViewById(R.id.game_time_zi);
		game_help_zi = (TextView)findViewById(R.id.game_help_zi);
		game_help_zi.setTypeface(tf);
		game_time_zi.setTypeface(tf);
		// The counters show the stored time and help credits.
		game_time_zi.setText(String.valueOf(app.getTimePay()));
		game_help_zi.setText(String.valueOf(app.getVidoPay()));
		game_help.setTag(0);
		game_time.setTag(1);
		game_help.setOnClickListener(onClickListener);
		game_time.setOnClickListener(onClickListener);
		tv_levescore=(TextView)findViewById(R.id.tv_levescore);//关卡分数
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density=dm.density;
		tv_levescore.setTypeface(tf);
		tv_levescore.setTextSize(18);
		tv_levescore.setTextColor(Color.YELLOW);
		tv_levescore.setPadding(20, 6, 0, 0);
		
		tv_starcolected=(TextView)findViewById(R.id.tv_starcount);//收集星星的数量
		tv_starcolected.setTypeface(tf);
		tv_starcolected.setTextSize(18);
		tv_starcolected.setPadding(20, 6, 0, 0);
		tv_starcolected.setTextColor(Color.YELLOW);
		
		tv_level=(TextView)findViewById(R.id.tv_level);//关卡
		tv_level.setTypeface(tf);
		tv_level.setTextSize(18);
		tv_level.setTextColor(Color.YELLOW);
		
		tv_time=(TextView)findViewById(R.id.tv_time);//设置时间的Textview
		tv_time.setTextColor(Color.YELLOW);
		
		completed_layout=(View)findViewById(R.id.gamecompled_layout);
		completed_rigthdoor=(ImageView)findViewById(R.id.iv_gameCompled_rightdoor);
		completed_leftdoor=(ImageView)findViewById(R.id.iv_gameCompled_leftdoor);
		completed_denglong=(View)findViewById(R.id.layout_gamecomple_denlong);
		tv_levelcompleteddialog_dilog_title=(TextView)findViewById(R.id.levelcompleteddialog_dilog_title);
		completed_dialog=(View)findViewById(R.id.complted_dialog);
		
		btn_complded_choose_level=(Button)findViewById(R.id.gamecompled_chooselevel);//完成之后就会在完成界面出现选关
		btn_complded_replay=(Button)findViewById(R.id.gamecompled_restart);//重玩这一关
		btn_complded_next_level=(Button)findViewById(R.id.gamecompled_continue);
		btn_complded_choose_level.setOnClickListener(onClickListener);
		btn_complded_replay.setOnClickListener(onClickListener);
		btn_complded_next_level.setOnClickListener(onClickListener);
		levelcompleted_dialog_level_score=(TextView)findViewById(R.id.levelcompleteddialog_levelscore);
		iv_bigstar1=(ImageView)findViewById(R.id.iv_bigstart1);
		iv_bigstar2=(ImageView)findViewById(R.id.iv_bigstart2);
		iv_bigstar3=(ImageView)findViewById(R.id.iv_bigstart3);
		iv_gameover=(ImageView)findViewById(R.id.iv_gameover);
		iv_congratulate=(ImageView)findViewById(R.id.iv_Congratulate);
		
		btn_puase=(Button)findViewById(R.id.btn_pause);
		btn_puase.setOnClickListener(onClickListener);
		time_litter_star1=(ImageView) findViewById(R.id.time_little_star1);
		time_litter_star2=(ImageView) findViewById(R.id.time_little_star2);
		time_litter_star3=(ImageView) findViewById(R.id.time_little_star3);
		// MSG_STAR_TIME clears refresh and posts the first tick one second later.
		mHandler.sendEmptyMessage(MSG_STAR_TIME);
		mHandler.sendEmptyMessage(MSG_REFRESH_TV_LEVEL);
		// A new level starts with three big stars possible; the tick lowers this as time passes.
		currentlevetype=2;
		
	}

	/**
	 * Loads iCount drawables named by prefix plus a two-digit 1-based index, for example
	 * "doorcheck01" to "doorcheck05"; iCount must not exceed bmp's length.
	 */
	private void initBmp(Bitmap[] bmp, int iCount, String sPrefix) {

		Resources res = getResources();

		for (int i = 0; i < iCount; i++) {
			// Locale.US keeps the digits ASCII whatever the device locale.
			String sID = String.format(Locale.US, "%s%02d", sPrefix, i + 1);
			Log.v("ninja", sID);
			int iRes = res.getIdentifier(sID, "drawable", getPackageName());
			// 放到数组中
			bmp[i] = BitmapFactory.decodeResource(res, iRes);
		}
	}
 
    //返回键 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The clock stops while the dialog is open; no, cancel or tap-outside resumes it.
			game_pause=true;
			final Dialog dialog = new Dialog(GameActivity.this,R.style.MyDialog);
			dialog.setContentView(R.layout.dialog_back);
			TextView tvShow = (TextView) dialog.findViewById(R.id.tvShowContent);
			TextView tvShow_1 = (TextView) dialog.findViewById(R.id.tvShowContent_1);
			tvShow.setTypeface(tf);
			tvShow_1.setTypeface(tf);
			Paint paint_ = tvShow.getPaint();
			paint_.setStyle(Style.STROKE);
			paint_.setStrokeWidth(4);
			
			// Yes marks itag before leaving, so the onPause that comes from finishing does not
			// queue the pause dialog.
			Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
			btn_yes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(dialog!=null&&dialog.isShowing()&&!GameActivity.this.isFinishing()){
						dialog.cancel();
						itag = MSG_GAME_KEYDOWN;
					}
					Intent intent = new Intent(GameActivity.this,
							LevelActivity.class);			
					intent.putExtra("frame", app.current_frame);
					GameActivity.this.startActivity(intent);
					GameActivity.this.finish();
					// These bitmaps are recycled here and again in onDestroy; recycleBmp skips
					// bitmaps already recycled.
					recycleBmp_check();
					recycleBmp_ege();
					recycleBmp_frame();
				}

			});

			Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
			btn_no.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(dialog!=null&&dialog.isShowing()&&!GameActivity.this.isFinishing()){
						dialog.cancel();
					    game_pause=false;
						resumeTimer();
					}
				}

			});
			// Leaving the dialog with back or a tap outside it goes on with the game, as no does.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					if (!GameActivity.this.isFinishing()) {
						game_pause = false;
						resumeTimer();
					}
				}
			});
			if(dialog!=null&&!dialog.isShowing()&&!GameActivity.this.isFinishing()){
				dialog.show();
			}				
			// Returning false with no super call leaves the activity running behind the dialog.
			result = false;
		
		} else
			result = super.onKeyDown(keyCode, event);
		
		return result;

	}
	  /**
	   * Clears the run flags of the level counter and sprite-state helpers and quits the looper
	   * behind gameHandler; with no canvas or thread yet it does nothing.
	   */
	  private void destroyThread(){
	        GameThread gameThread = null;
	        if(view!=null&&view.mThread != null){
	            gameThread = view.mThread;
	         }
	        if(gameThread!=null){
	           LeveCount leveUp = gameThread.leveUp;
	           if(leveUp!=null){
	           	 leveUp.checkflag = false;
	           }
	            NinjaSpriteChangeState ninjaSpriteChangeState = gameThread.ninjaSpriteChangeState;
	            if(ninjaSpriteChangeState != null){
	            	ninjaSpriteChangeState.flag = false;
	            }
	            // Ending the looper ends the processing loop behind gameHandler, so the thread
	            // stops taking work.
	            gameThread.gameHandler.getLooper().quit();
	      }
	  }
	
	/**
	 * Saves the remaining time and stops the tick and music, so onResume can reload the clock.
	 */
	protected void onPause() {
		super.onPause();
		ispause = true;
		game_pause=true;
		app.savecurrentTime();
		handler.removeCallbacks(runnable);
		flag = false;	
		app.soundPools.stopBackgroundMusi2();
		// Skipped only when the back dialog's yes is leaving the level.
		if(itag != MSG_GAME_KEYDOWN){
			mHandler.sendEmptyMessage(MSG_GAME_PAUSEDIALOG_POP);
		}
		  Log.d("ninja", "gameActivity onPause");
	}

	protected void onRestart() {
		super.onRestart();

	}

	/**
	 * Music follows window focus, so it also stops while a dialog holds focus and comes back when
	 * it closes.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus){
			app.soundPools.playBackgroundMusi2();
		}
		else{
			app.soundPools.stopBackgroundMusi2();
		}
	}

	/**
	 * Coming back from a pause restores the saved time and reposts the tick; the first resume
	 * after onCreate resets the clock instead.
	 */
	protected void onResume() {
		super.onResume();
		if(btn_puase!=null){
		  btn_puase.setClickable(true);
		}
		isoptionshow=false;
		// The time message reloads the saved value before resumeTimer's first tick, since both run
		// on the main thread and the message was posted first.
		if(ispause){
		mHandler.sendEmptyMessage(MSG_REFRESH_GAME_TIME);
		resumeTimer();
		Log.v("ninja", "Have a Delayed thread");
		}else{
		//重置计时器
		int time = 0;
		// First start: both time fields are set to the frame's full time without saving; the tick
		// starts later from refreshUI.
		switch (app.current_frame) {
		case 0:
			time = PainterNinjaApp.time[0];
			break;
		case 1:
			time = PainterNinjaApp.time[1];
			break;
		case 2:
			time = PainterNinjaApp.time[2];
			break;
		}
		app.gametotal_time = 60 * time;
		app.current_level_time = 60 * time;
		app.soundPools.playBackgroundMusi2();
		}
		Log.d("ninja", "gameActivity onResume");
	}

	/**
	 * Resets itag so any later onPause queues the pause dialog again.
	 */
	@Override
	protected void onStop() {
		Log.d("ninja", "gameActivity onStop");
		super.onStop();
		itag = 100;
	}

	/**
	 * Cancels the tick, stops music and the game thread, and only then recycles the bitmaps.
	 */
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		app.soundPools.stopBackgroundMusi2();
		destroyThread();
		Log.d("ninja", "GameActivity onDestory");
		recycleBmp_check();
		recycleBmp_ege();
		recycleBmp_frame();
		super.onDestroy();
	
	}
	/**
	 * Recycles the direction arrays of the red, blue, green and pink sets, sixteen arrays in all.
	 */
	private void recycleBmp_check(){
		recycleBmp(check_blue_down);
		recycleBmp(check_blue_left);
		recycleBmp(check_blue_right);
		recycleBmp(check_blue_up);
		
		recycleBmp(check_green_down);
		recycleBmp(check_green_left);
		recycleBmp(check_green_right);
		recycleBmp(check_green_up);
		
		recycleBmp(check_pink_down);
		recycleBmp(check_pink_left);
		recycleBmp(check_pink_right);
		recycleBmp(check_pink_up);
		
		recycleBmp(check_red_up);
		recycleBmp(check_red_down);
		recycleBmp(check_red_left);
		recycleBmp(check_red_right);
	}
	private void recycleBmp_ege(){
		recycleBmp(willpaint_blue);
		recycleBmp(willpaint_green);
		recycleBmp(willpaint_pink);
		recycleBmp(willpaint_red);
	}
	
	private void recycleBmp_frame(){
		recycleBmp(bigstart);
		recycleBmp(bluepaintbox);
		recycleBmp(pinkpaintbox);
		recycleBmp(redpaintbox);
		recycleBmp(greenpaintbox);
		recycleBmp(flash_star_point);
		recycleBmp(lader);
		recycleBmp(light_point);
		recycleBmp(painterred);
		recycleBmp(tilesquare);
		recycleBmp(door);
		// Null while the level is still loading: refreshUI has not found the views yet.
		if (completed_denglong != null) {
			completed_denglong.clearAnimation();
		}
		recycleBmp(water);
		recycleBmp(lightArray);
		
		recycleBmp(arrow);
		recycleBmp(waterPoint);
		recycleBmp(flower);
		recycleBmp(cloud);
		recycleBmp(helpImage);
	}
	/**
	 * Skips a null array, null slots and bitmaps already recycled, so calling it twice on the same
	 * array does no harm.
	 */
	private void recycleBmp(Bitmap[] bitmaparr) {
		if(bitmaparr!=null){
			for (Bitmap bmp:bitmaparr) {
				if(bmp!=null){
					if(!bmp.isRecycled()){
						bmp.recycle();
					}
				}		
			}
		}
	}
	private void loadingAnimation() {	

	}
	
	/**
	 * Only the left door's animation carries this listener; both doors run 500 ms, so they finish
	 * together.
	 */
	AnimationListener leftdoorInAL = new AnimationListener() {
		public void onAnimationStart(Animation animation) {
		
		}

		public void onAnimationRepeat(Animation animation) {

		}

		// The doors have closed: the result panel can now appear.
		public void onAnimationEnd(Animation animation) {
			 mHandler.sendEmptyMessage(MSG_STAR_COMPLED_DIALOG_SHOW_ANIMATION);
		}
	};

	private void completed_defeat_dialog_show() {
	}

	/**
	 * Prepares the result panel as a defeat as the doors start closing, hiding the score, next
	 * button and big stars and showing the game-over image.
	 */
	AnimationListener doorIn_defeat_AL = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {

			tv_levelcompleteddialog_dilog_title
					.setTypeface(tf);
			tv_levelcompleteddialog_dilog_title.setTextSize(33);
			tv_levelcompleteddialog_dilog_title.setTextColor(getResources().getColor(R.color.blue));
			tv_levelcompleteddialog_dilog_title.setText("" + app.current_level);
			denglonghanding(completed_denglong);
			levelcompleted_dialog_level_score.setVisibility(View.INVISIBLE);
			btn_complded_next_level.setVisibility(View.INVISIBLE);
			iv_gameover.setVisibility(View.VISIBLE);
			iv_bigstar1.setVisibility(View.INVISIBLE);
			iv_bigstar2.setVisibility(View.INVISIBLE);
			iv_bigstar3.setVisibility(View.INVISIBLE);

		}

		public void onAnimationRepeat(Animation animation) {
		}

		// Shows the panel once the doors have closed, blocks the pause button and resets the
		// score.
		public void onAnimationEnd(Animation animation) {
			completed_denglong.setVisibility(View.VISIBLE);
			btn_puase.setClickable(false);
			completed_dialog.setVisibility(View.VISIBLE);
			scoringSystem.reset();
			completed_defeat_dialog_show();

		}

	};
	
	/**
	 * Ends an opening-door transition by hiding the doors and rebuilding the level.
	 */
	AnimationListener doorOutAL = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {
			completed_denglong.setVisibility(View.GONE);
		}

		public void onAnimationRepeat(Animation animation) {

		}

		// refreshUI replaces the whole content view, the doors included.
		public void onAnimationEnd(Animation animation) {
			completed_leftdoor.setVisibility(View.INVISIBLE);
			completed_rigthdoor.setVisibility(View.INVISIBLE);
			refreshUI();
		}
	};
	AnimationListener btn_doorOutAL = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {
			completed_denglong.setVisibility(View.GONE);	
		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			completed_leftdoor.setVisibility(View.INVISIBLE);
			completed_rigthdoor.setVisibility(View.INVISIBLE);
			destroyThread();
			refreshUI();
			btn_complded_replay.setEnabled(true);
		}
	};
	AnimationListener btn_doorOut_defeat_AL = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {
		
		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
		 refreshUI();
		}

	};
	
	/**
	 * Slides each door in from off-screen by its own width: a left door 240 px wide starts at x =
	 * -240 and moves to 0 over 500 ms.
	 */
	private void doorsAnimationIn_defeat() {
		completed_leftdoor.setVisibility(View.VISIBLE);
		TranslateAnimation doorleftin = new TranslateAnimation(
				-completed_leftdoor.getWidth(), 0, 0, 0);
		doorleftin.setDuration(500);
		doorleftin.setAnimationListener(doorIn_defeat_AL);
		completed_leftdoor.startAnimation(doorleftin);
		completed_rigthdoor.setVisibility(View.VISIBLE);
		TranslateAnimation doorrightin = new TranslateAnimation(
				completed_rigthdoor.getWidth(), 0, 0, 0);
		doorrightin.setDuration(500);
		completed_rigthdoor.startAnimation(doorrightin);
	}
	
	private void doorsAnimationIn() {
		completed_leftdoor.setVisibility(View.VISIBLE);
		TranslateAnimation doorleftin = new TranslateAnimation(
				-completed_leftdoor.getWidth(), 0, 0, 0);
		doorleftin.setDuration(500);
		doorleftin.setAnimationListener(leftdoorInAL);
		completed_leftdoor.startAnimation(doorleftin);
		completed_rigthdoor.setVisibility(View.VISIBLE);
		TranslateAnimation doorrightin = new TranslateAnimation(
				completed_rigthdoor.getWidth(), 0, 0, 0);
		doorrightin.setDuration(500);
		completed_rigthdoor.startAnimation(doorrightin);
	}

	/**
	 * Plays no animation: it stops the game thread, resets the score, cancels the tick and
	 * rebuilds the level at once.
	 */
	private void btn_doorsAnimationOut() {
		destroyThread();
		scoringSystem.reset();
		handler.removeCallbacks(runnable);
		refreshUI();
	}
	
	/**
	 * Reverses the closing slide; the left door's doorOutAL builds the next level when it
	 * finishes.
	 */
	private void doorsAnimationOut() {
		TranslateAnimation doorleftout = new TranslateAnimation(0,
				-completed_leftdoor.getWidth(), 0, 0);
		doorleftout.setDuration(500);
		doorleftout.setAnimationListener(doorOutAL);
		completed_leftdoor.startAnimation(doorleftout);
		TranslateAnimation doorrightout = new TranslateAnimation(0,
				completed_rigthdoor.getWidth(), 0, 0);
		doorrightout.setDuration(500);
		completed_rigthdoor.startAnimation(doorrightout);	
	}
	
	AnimationListener completed_dialogSHOWAL = new Animation.AnimationListener() {
		
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			mHandler.sendEmptyMessage(MSG_STAR_COMPLED_DIALOG_SHOWSTAR_ANIMATION);
		}
	};
	
	/**
	 * Hides the panel once it has shrunk and faded, and restarts the music.
	 */
	AnimationListener completed_dialogHANDAL = new Animation.AnimationListener() {
	
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			completed_dialog.setVisibility(View.INVISIBLE);
			app.soundPools.playBackgroundMusi2();
		}
	};
	
	/**
	 * Shows the panel and blocks the pause button; the scale runs from 1 to 1, so it only delays
	 * its listener by the 200 ms offset plus 400 ms before the star reveal.
	 */
	private void completed_dialog_show() {
		btn_puase.setClickable(false);
		completed_dialog.setVisibility(View.VISIBLE);
		ScaleAnimation dialog_show = new ScaleAnimation(1f, 1f, 1f, 1f, 
				completed_dialog.getWidth()/2, completed_dialog.getHeight()/2);
		dialog_show.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.overshoot_interpolator));
		dialog_show.setDuration(400);
		dialog_show.setStartOffset(200);
		dialog_show.setAnimationListener(completed_dialogSHOWAL);
		completed_dialog.startAnimation(dialog_show);
	}
	
	/**
	 * Scales the panel up to twice its size about its centre while fading it from opaque to clear
	 * over 400 ms.
	 */
	private void completed_dialog_hand() {
		ScaleAnimation dialog_hand = new ScaleAnimation(1f, 2f, 1f, 2f, 
				completed_dialog.getWidth()/2, completed_dialog.getHeight()/2);
		AlphaAnimation bigstar_alpha = new AlphaAnimation(1f, 0f);
		dialog_hand.setDuration(400);
		AnimationSet dialoganimationset = new AnimationSet(true);
		dialoganimationset.setDuration(400);
		dialoganimationset.addAnimation(dialog_hand);
		dialoganimationset.addAnimation(bigstar_alpha);
		dialoganimationset.setAnimationListener(completed_dialogHANDAL);
		completed_dialog.startAnimation(dialoganimationset);	
	}

	ImageView iv_bigstar1 = null;
	ImageView iv_bigstar2 = null;
	ImageView iv_bigstar3 = null;
	AnimationSet big1staranimationset = new AnimationSet(true);
	AnimationSet big2staranimationset = new AnimationSet(true);
	AnimationSet big3staranimationset = new AnimationSet(true);
	/**
	 * One less than the number of big stars to light: 2 lights all three and -1 lights none.
	 */
	int currentlevetype = 2;

    /**
     * Chains the reveal: star 1 runs, star1AL handles star 2, and star2AL handles star 3; each
     * step lights its star only while currentlevetype is still 0 or more and then lowers it, so 1
     * lights stars 1 and 2 but not 3.
     */
    private void showlevelStar(){
		Animation bigstarscale = new ScaleAnimation(1f, 1f, 1f, 1f,
				iv_bigstar1.getWidth() / 2, iv_bigstar1.getHeight() / 2);
		bigstarscale.setDuration(300);
		big1staranimationset.addAnimation(bigstarscale);
		big1staranimationset.setAnimationListener(star1AL);

		Animation bigstarscale2 = new ScaleAnimation(1f, 1f, 1f, 1f,
				iv_bigstar1.getWidth() / 2, iv_bigstar1.getHeight() / 2);
		bigstarscale2.setDuration(300);
		bigstarscale2.setStartOffset(300);
		big2staranimationset.addAnimation(bigstarscale2);
		big2staranimationset.setAnimationListener(star2AL);

		Animation bigstarscale3 = new ScaleAnimation(1f, 1f, 1f, 1f,
				iv_bigstar1.getWidth() / 2, iv_bigstar1.getHeight() / 2);
		bigstarscale3.setDuration(300);
		bigstarscale3.setStartOffset(300);
		big3staranimationset.addAnimation(bigstarscale3);

		// Each lit star plays sound 16.
		if (currentlevetype >= 0) {
			app.soundPools.playSoundByid(16, 0);
			iv_bigstar1.setImageResource(R.drawable.gamecompled_star2);
			currentlevetype--;
		}
		iv_bigstar1.startAnimation(big1staranimationset);
   }
	
	/**
	 * Second step of the reveal, run when star 1's animation ends.
	 */
	AnimationListener star1AL = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (currentlevetype >= 0) {
				app.soundPools.playSoundByid(16, 0);
				iv_bigstar2.setImageResource(R.drawable.gamecompled_star2);
				currentlevetype--;
			}

			iv_bigstar2.startAnimation(big2staranimationset);
		}
	};

	AnimationListener star2AL = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (currentlevetype >= 0) {
				app.soundPools.playSoundByid(16, 0);
				iv_bigstar3.setImageResource(R.drawable.gamecompled_star2);
				currentlevetype--;
			}
			iv_bigstar3.startAnimation(big3staranimationset);
		}
	};

	/**
	 * Draws 60 Pic sprites and invalidates itself after each draw, so it redraws every frame while
	 * attached.
	 */
	class AnimationView extends View {
		/**
		 * A 4x5 identity colour matrix; entry 18 is the alpha scale that each Pic overwrites.
		 */
		public float[] drawcolor_disappearance_matrix = new float[] { 1, 0, 0,
				0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
		private CopyOnWriteArrayList<Pic> pics = new CopyOnWriteArrayList<Pic>();

		private Paint paint = new Paint();

		public AnimationView(Context context) {
			super(context);
			// Each Pic gets its own copy of the matrix, so changing one sprite's alpha leaves the
			// others alone.
			for (int i = 0; i < 60; i++) {
				Pic pic = new Pic(context);
				System.arraycopy(drawcolor_disappearance_matrix, 0, pic.coloralpha, 0, drawcolor_disappearance_matrix.length);				
				pics.add(pic);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			for (Pic pic : pics) {
				pic.drawself(canvas, paint);
			}
			// Requests the next frame at once, which drives move and alpah once per frame.
			invalidate();
		}
	}

	/**
	 * A sprite that falls 1 px per frame from one of a fixed set of start points and pulses its
	 * alpha between 0.5 and 1.
	 */
	class Pic {
		private float x;
		private float y;
		private Activity context;
		private Bitmap face;

	    float screen_width;
		float screen_hight;
		
		/**
		 * Start points are chosen independently from these two lists, which have 10 and 11
		 * entries.
		 */
		float[] lx = { 290, 270, 240, 210, 232, 213, 228, 236, 251, 263 };
		float[] ly = { 130, 45, 13, 32, 20, 43, 56, 72, 82, 90, 102 };
		float[] alpahs = {0, 1f, 0.5f };
		public ColorMatrix colorMatrix = new ColorMatrix();
		public ColorMatrixColorFilter colorMatrixColorFilter;
		public float[] coloralpha = new float[20];
		public static final int UPDATE_TIME = 1;
		public static final int UPDATE_TIME2 = 3;
		int mTimer = 0;
		boolean isdis = true;
		int mTimer2 = 0;
		
		public Pic(Context ctx) {
			this.context = (Activity) ctx;
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screen_width = dm.widthPixels;
			screen_hight = dm.heightPixels;

			face = BitmapFactory.decodeResource(context.getResources(),	R.drawable.ninja01);
			// Math.random() is below 1, so floor(random * length) always lands in 0..length-1.
			int xindex = (int) Math.floor(Math.random() * lx.length);
			int yindex = (int) Math.floor(Math.random() * ly.length);
			int alpahindex = (int) Math.floor(Math.random() * alpahs.length);
			// A start alpha of 0 begins rising; 1 and 0.5 begin falling.
			if (alpahindex == 0) {
				isdis = false;
			}
			this.x = lx[xindex];
			this.y = ly[yindex];
			this.coloralpha[18] = alpahs[alpahindex];				
		}

		/**
		 * UPDATE_TIME is 1, so every call moves the sprite down by 1 px.
		 */
		private void move() {
			mTimer++;
			if (mTimer == UPDATE_TIME) {
				mTimer = 0;
				y += 1;
				// Past 90% of the screen height the sprite jumps back to a random start point.
				if (y > screen_hight * 0.90f) {
					int xindex = (int) Math.floor(Math.random() * lx.length);
					int yindex = (int) Math.floor(Math.random() * ly.length);
					x = lx[xindex];
					y = ly[yindex];
				}
			}
		}

		/**
		 * Changes alpha by 0.1 every third call, turning down at 0.5 or lower and up at 1 or
		 * higher.
		 */
		private void alpah() {
			mTimer2++;
			if (mTimer2 == UPDATE_TIME2) {
				mTimer2 = 0;
				if (isdis) {
					
					this.coloralpha[18] -= 0.1;
					if (this.coloralpha[18] <= 0.5f) {
						isdis = false;
					}
				} else {
					this.coloralpha[18] += 0.1;
					if (this.coloralpha[18] >= 1) {
						isdis = true;
					}
				}
			}
		}

		/**
		 * Moves and fades the sprite, then draws it with a colour filter built from its current
		 * alpha.
		 */
		public void drawself(Canvas canvas, Paint paint) {
			move();
			alpah();
			colorMatrix.set(coloralpha);
			colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
			paint.setColorFilter(colorMatrixColorFilter);
			canvas.drawBitmap(face, x, y, paint);
			// Clears the filter so the next sprite starts from a plain paint.
			paint.reset(); 
		}
	}

	/**
	 * Flags toggled by toolbarAnimation and its listeners.
	 */
	private boolean tag_creiditson = true;
	private boolean tag_own_creiditson = false;
	private boolean tag_internat_creiditson = false;
	private boolean tag_map_creiditson = false;
	private boolean isoptionshow = false; 
	
	/**
	 * Each call flips tag_creiditson and picks the fade from its old value: false gives a 1-to-0
	 * fade, true gives 0-to-1.
	 */
	private void toolbarAnimation() {

		float credits_salpha;
		float credits_ealpha;
		// Both fades wait 500 ms before running for 500 ms.
		if (!tag_creiditson) {
			credits_salpha = 1;
			credits_ealpha = 0;
			tag_creiditson = true;
		} else {
			credits_salpha = 0;
			credits_ealpha = 1;
			tag_creiditson = false;
		}
		Animation credits_alpha = new AlphaAnimation(credits_salpha,
				credits_ealpha);
		credits_alpha.setDuration(500);
		credits_alpha.setStartOffset(500);
		AnimationSet own_credits = new AnimationSet(true);
		own_credits.setAnimationListener(al_pause);
		own_credits.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.overshoot_interpolator));
		own_credits.addAnimation(credits_alpha);
		credits_alpha.reset();
		AnimationSet internnat_credits = new AnimationSet(true);
		internnat_credits.setAnimationListener(al_gamerestart);
		internnat_credits.addAnimation(credits_alpha);
		credits_alpha.reset();
		AnimationSet map_credits = new AnimationSet(true);
		map_credits.setAnimationListener(al_gamemusic);
	}
	
	/**
	 * When its animation ends, each listener copies tag_creiditson into its own flag.
	 */
	Animation.AnimationListener al_pause = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (!tag_creiditson) {
				tag_own_creiditson = false;
			} else {
				tag_own_creiditson = true;
			}
		}

	};
	Animation.AnimationListener al_gamerestart = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (!tag_creiditson) {
				tag_internat_creiditson = false;
			} else {
				tag_internat_creiditson = true;
			}
		}

	};
	Animation.AnimationListener al_gamemusic = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (!tag_creiditson) {
				tag_map_creiditson = false;
			} else {
				tag_map_creiditson = true;
			}
		
		}
	};
	
	/** Posts the next tick, dropping one still pending from before a pause, so one countdown runs. */
	private void resumeTimer() {
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 1000);
	}

	// 每秒倒计时一次，并根据剩余时间点亮小星星
	private Runnable runnable = new Runnable() {	
		// Runs once a second on the main thread through handler. While game_pause is set it does
		// nothing and does not reschedule itself, so every resume path posts it again with
		// resumeTimer().
		public void run() {
			if(!game_pause){
				// The time is counted down before anything is checked, so the first tick after a
				// full 120 leaves 119.
				app.current_level_time--;
				int current_level_time = app.current_level_time;
				int total_time = app.gametotal_time;
		        // Splits the level time into thirds: with 120 seconds, more than 80 left keeps
		        // three stars, 41 to 80 leaves two, 5 to 40 leaves one, and below 5 none.
		        int piceoftime = total_time/3;
		        mHandler.sendEmptyMessage(GameActivity.MSG_REFRESH_GAME_TIME);
		        // The below-5 check comes first, so the last seconds always drop to no stars even
		        // when a third is longer than 5.
		        if (current_level_time < 5) {
					mHandler.sendEmptyMessage(MSG_LITTEL_STAR1_HAND);
				} else if (current_level_time > 0
						&& current_level_time <= piceoftime) {
					mHandler.sendEmptyMessage(MSG_LITTEL_STAR2_HAND);
				} else if (current_level_time > piceoftime
						&& current_level_time <= 2 * piceoftime) {
					mHandler.sendEmptyMessage(MSG_LITTEL_STAR3_HAND);
				} 	
		        // During a replay refresh blocks the repost; MSG_STAR_TIME starts a fresh tick
		        // later.
		        if(!refresh){
	        	  handler.postDelayed(this, 1000);	
		        }
	        	// Game over comes when the time drops below zero, one tick after 00:00, and the
	        	// tick just reposted is removed.
	        	if(app.current_level_time<0){
	        		mHandler.sendEmptyMessage(MSG_COUNT_GAME_OVER);
	        		handler.removeCallbacks(runnable);
	        	}	
			}		
		}
	};
	
	/**
	 * Swings the view between -10 and 10 degrees about its top centre, 2 seconds each way,
	 * forever, until recycleBmp_frame clears the animation.
	 */
	private void denglonghanding(View v) {
		Animation denlong1_handing = new RotateAnimation(-10, 10,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0);
		denlong1_handing.setDuration(2000);
		denlong1_handing.setRepeatMode(Animation.REVERSE);
		denlong1_handing.setRepeatCount(Animation.INFINITE);
		denlong1_handing.setInterpolator(new LinearInterpolator());
		v.startAnimation(denlong1_handing);
	}

    //游戏彻底过关的动画
	private void showSuccess() {
		completed_leftdoor.setVisibility(View.VISIBLE);
		TranslateAnimation doorleftin = new TranslateAnimation(
				-completed_leftdoor.getWidth(), 0, 0, 0);
		doorleftin.setDuration(500);
		doorleftin.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

				levelcompleted_dialog_level_score.setVisibility(View.INVISIBLE);
				completed_denglong.setVisibility(View.INVISIBLE);
				btn_complded_next_level.setVisibility(View.INVISIBLE);
				iv_congratulate.setVisibility(View.VISIBLE);
				iv_bigstar1.setVisibility(View.INVISIBLE);
				iv_bigstar2.setVisibility(View.INVISIBLE);
				iv_bigstar3.setVisibility(View.INVISIBLE);
				
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				btn_puase.setClickable(false);
				completed_dialog.setVisibility(View.VISIBLE);
				scoringSystem.reset();						
			}
		});
		completed_leftdoor.startAnimation(doorleftin);
		completed_rigthdoor.setVisibility(View.VISIBLE);
		TranslateAnimation doorrightin = new TranslateAnimation(
				completed_rigthdoor.getWidth(), 0, 0, 0);
		doorrightin.setDuration(500);
		completed_rigthdoor.startAnimation(doorrightin);
	}

}
