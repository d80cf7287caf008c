/*
 * Base activity that initialises GameInterface in onCreate and sends the back key to the SDK's
 * exit dialog. On confirmation the activity finishes and then tells the optional exit listener; on
 * cancel, only the listener is told.
 */
package cn.solrelin.android.pay.sohu;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

public class SohuActivity extends Activity {
	private OnActivityExitListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameInterface.initializeApp(this);
	}

	/**
	 * Only one listener is kept, so a later call replaces it, and null turns the callbacks off.
	 */
	public void setOnActivityExitListener(OnActivityExitListener listener) {
		this.listener = listener;
	}

	/**
	 * 종료 확인 대화창을 띄운다
	 */
	public void exitGame() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				SohuActivity.this.finish();
				if (listener != null)
					listener.onConfirmExit();
			}

			@Override
			public void onCancelExit() {
				if (listener != null)
					listener.onCancelExit();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// The back key is consumed by returning true, so the default back handling does not finish
		// the activity; other keys get the normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
