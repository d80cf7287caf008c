/*
 * Runs the final screen shown once the whole game is completed. The achievement button opens
 * RankingActivity, passing the app's gNeedSubmit_digit, and closes this screen. The more button
 * opens the app_url string in a viewing app and keeps this screen open. Back returns to the main
 * menu.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class GameCompledActivity extends Activity {
	private Button btn_total_compled_achive, btn_total_comeled_more;// 获取成就与获取更多

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.totalgamecompled_page);
		btn_total_compled_achive = (Button) findViewById(R.id.btn_totalgame_achive);
		btn_total_comeled_more = (Button) findViewById(R.id.btn_totalgame_more);
		btn_total_compled_achive.setOnClickListener(mOnistener);
		btn_total_comeled_more.setOnClickListener(mOnistener);
		
	}

	View.OnClickListener mOnistener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_totalgame_achive:
				Intent intent = new Intent(GameCompledActivity.this,
						RankingActivity.class);
				intent.putExtra(
						"changename",
						((PainterNinjaApp) getApplicationContext()).gNeedSubmit_digit);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_totalgame_more:
				// Opening the link needs an installed app that can view the URI; if none exists,
				// startActivity throws ActivityNotFoundException.
				Intent moreIntent = new Intent(Intent.ACTION_VIEW);
				moreIntent.setData(Uri.parse(getString(R.string.app_url)));
				startActivity(moreIntent);
				break;
			default:
				break;
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ishandle = true;
		// As on the frame screen, Back opens the main menu, finishes this screen and returns
		// false, so the key is reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent lastIntent = new Intent(this, MainMenuActivity.class);
			startActivity(lastIntent);
			finish();
			ishandle = false;
		} else {
			ishandle = super.onKeyDown(keyCode, event);
		}
		return ishandle;
	}

}
