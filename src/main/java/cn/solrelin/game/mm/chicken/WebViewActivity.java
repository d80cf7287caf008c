/*
 * Shows a full-screen WebView that loads the "url" intent extra under the "title" extra, with
 * JavaScript enabled. Load errors appear as a short toast, and the back key steps back through
 * page history before it leaves the activity.
 */
package cn.solrelin.game.mm.chicken;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebViewActivity extends Activity {
	WebView myView;
	ProgressBar pb;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, so it comes before the WebView is
		// attached.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		myView = new WebView(this);
		WebSettings setting = myView.getSettings();
		setting.setUseWideViewPort(true);
		// 设置自加载图片
		setting.setLoadsImagesAutomatically(true);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// An initial scale of 1 percent, together with the wide viewport, starts the page at the
		// smallest zoom the view allows.
		myView.setInitialScale(1);
		setContentView(myView);
		setTitle(getIntent().getStringExtra("title"));
		myView.getSettings().setJavaScriptEnabled(true);
		myView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		final Activity activity = this;
		myView.setWebViewClient(new WebViewClient() {
			
			
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(activity, "Oh no! " + description,
						Toast.LENGTH_SHORT).show();
			}
			
		});
		myView.loadUrl(getIntent().getStringExtra("url"));

	}

	@Override
	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && myView.canGoBack()) {
			myView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		// Other keys go to the default handling, and so does back when there is no page history,
		// which finishes the activity.
		return super.onKeyDown(keyCode, event);
	} 

}
