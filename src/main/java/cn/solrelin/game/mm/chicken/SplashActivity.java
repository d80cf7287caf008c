/*
 * Full-screen splash screen: onCreate schedules a Runnable that opens MainMenuActivity after
 * SPLASH_TIME and then finishes this activity.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

/**
 * 闪屏画面: 显示 splash_page, 稍后打开主菜单并关闭自己.
 */
public class SplashActivity extends Activity {

	private static final long SPLASH_TIME = 1500; // 闪屏显示时间(毫秒)

	/**
	 * Created with the activity on the UI thread, so the Runnable runs there too.
	 */
	private Handler handler = new Handler();

	private Runnable toMainMenu = new Runnable() {
		public void run() {
			startActivity(new Intent(SplashActivity.this, MainMenuActivity.class));
			// Finishing takes the splash off the back stack, so pressing back on the main menu
			// doesn't return to it.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, which adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_page);
		handler.postDelayed(toMainMenu, SPLASH_TIME);
	}

	@Override
	protected void onDestroy() {
		// 返回键提前关闭时不再打开主菜单
		handler.removeCallbacks(toMainMenu);
		super.onDestroy();
	}
}
