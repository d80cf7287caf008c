/*
 * Launch entry point that shows nothing of its own: on creation it starts SplashActivity and
 * finishes at once, so Back from the splash does not return here.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PainterNinja extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        closeEclipseWindow();
    }

    /** 跳转到闪屏画面 */
	private void closeEclipseWindow() {
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}

}
