/*
 * Shows the debug_page layout and logs, under the tag "ninja", the string form of a Matrix set to
 * a zero-degree rotation.
 */
package cn.solrelin.game.mm.chicken;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;

public class DebugActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_page);
		Matrix m = new Matrix();
		m.setRotate(0);
		Log.d("ninja", "setRotate(0):" + m.toString());
	}
}
