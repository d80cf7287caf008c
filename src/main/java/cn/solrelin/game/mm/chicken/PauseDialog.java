/*
 * Shows the pause menu over GameActivity. Each click plays a sound through the app's SoundPools
 * and then sends a GameActivity message code to the handler passed to the three-argument
 * constructor. The music button is handled here instead: it toggles background music, swaps the
 * button image and saves the setting through PainterNinjaApp.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

public class PauseDialog extends Dialog{
	private Context context;
	private GameActivity act;
	private Handler mHandler;
	private Button btn_Continue;
	private Button btn_Restart;
	private Button btn_Music;
	private Button btn_Help;
	private Button btn_Close;
	private PainterNinjaApp app;
	
	public PauseDialog(Context context) {
		super(context);
		this.context = context;
		// The context must be a GameActivity, otherwise this cast throws ClassCastException.
		act = (GameActivity)this.context;
	}

	public PauseDialog(Context context, int theme,Handler mHandler) {
		super(context, theme);
		this.context = context;
		this.act = (GameActivity)this.context;
		this.mHandler=mHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pause);
		
		// The Application is the shared PainterNinjaApp, so music state changed here is the same
		// state other screens read.
		app = (PainterNinjaApp)context.getApplicationContext();
		/*初始化*/
		btn_Continue=(Button)findViewById(R.id.btn_continue);
		btn_Restart =(Button)findViewById(R.id.btn_gamerestart);
		btn_Music   =(Button)findViewById(R.id.btn_gamemusic);
		btn_Help    =(Button)findViewById(R.id.btn_gamehelp);
		btn_Close   =(Button)findViewById(R.id.btn_pause_close);
		
		// The initial icon mirrors the music flag loaded at startup.
		if (app.gMusicOn) {
			btn_Music.setBackgroundResource(R.drawable.btn_pause_music_open_bg);
		}else{
			btn_Music.setBackgroundResource(R.drawable.btn_pause_music_close_bg);
		}
		
		btn_Continue.setOnClickListener(mClcik);
		btn_Restart.setOnClickListener(mClcik);
		btn_Music.setOnClickListener(mClcik);
		btn_Help.setOnClickListener(mClcik);
		btn_Close.setOnClickListener(mClcik);
	}
	
	private View.OnClickListener mClcik = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dispatch uses the clicked view's id, not a tag.
			int tag=v.getId();
			app.soundPools.playSoundByid(17, 0);
			switch (tag) {
			case R.id.btn_pause_close:
				mHandler.sendEmptyMessage(GameActivity.MSG_GAME_BTN_CLOSE);
				break;
			case R.id.btn_continue:
				mHandler.sendEmptyMessage(GameActivity.MSG_GAME_BTN_CONTINUE);
				break;
			case R.id.btn_gamemusic:
				 if (app.gMusicOn) {
					app.soundPools.stopBackgroundMusi2();
					app.gMusicOn = false;
					btn_Music.setBackgroundResource(R.drawable.btn_pause_music_close_bg);
				}else {
					app.gMusicOn = true;
					app.soundPools.playBackgroundMusi2();
					btn_Music.setBackgroundResource(R.drawable.btn_pause_music_open_bg);
				}
				// Saved after either branch so that openMusic restores the choice on the next
				// launch.
				app.saveMusic();
				break;
			case R.id.btn_gamerestart:
				mHandler.sendEmptyMessage(GameActivity.MSG_GAME_BTN_RESTART);
				break;
			case R.id.btn_gamehelp:
				mHandler.sendEmptyMessage(GameActivity.MSG_GAME_BTN_HELP);
				break;
			default:
				break;
			}
		}
	};
}
