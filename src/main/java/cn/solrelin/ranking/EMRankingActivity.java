package cn.solrelin.ranking;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solrelin.game.mm.chicken.PainterNinjaApp;
import cn.solrelin.game.mm.chicken.R;
import cn.solrelin.game.mm.chicken.util.RankingAdapter;
import cn.solrelin.game.mm.chicken.util.RankingItem;
import cn.solrelin.game.mm.chicken.util.RssKeywordParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * The ranking screen: submits the player's score to the ranking server (the host of
 * EMConstant.NAMESPACE, urls url_get, url_set and url_changename), lists the board 100 a page with
 * the player's own rank, and lets the player page, refresh and change name. Requests run on a
 * worker thread and their results come back to the main thread through a Handler. The player's id
 * and name are the game's (PainterNinjaApp).
 */
public class EMRankingActivity extends Activity {

	/**
	 * Page n starts at row (n - 1) * 100.
	 */
	private static final int PAGE_SIZE = 100;
	private static final int TIMEOUT = 10000;

	private PainterNinjaApp app;
	private ListView lvRanking;
	private TextView tvSelfInfo;
	private TextView tvPageInfo;
	private RankingAdapter adapter;
	private ArrayList<RankingItem> items = new ArrayList<RankingItem>();
	private OnSubmitFinishListener listener;
	private Handler handler;
	private Dialog dialog;
	private EditText etName;

	private int iScore;
	private String sSort = "desc";
	private int iFlag;
	/**
	 * Pages count from 1.
	 */
	private int iCurPage = 1;
	private int iTotal;
	/**
	 * Set while a request runs. Button clicks are ignored until onResult clears it.
	 */
	private boolean bLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);
		setTitle(R.string.sort);
		handler = new Handler(Looper.getMainLooper());
		app = (PainterNinjaApp) getApplication();

		lvRanking = (ListView) findViewById(R.id.lvRanking);
		tvSelfInfo = (TextView) findViewById(R.id.tvSelfInfo);
		tvPageInfo = (TextView) findViewById(R.id.tv_pageinfo);

		// 表头: 名次, 名字, 分数
		View header = getLayoutInflater().inflate(R.layout.rankingrow, lvRanking, false);
		((TextView) header.findViewById(R.id.tvRanking)).setText(R.string.title_ranking);
		((TextView) header.findViewById(R.id.tvName)).setText(R.string.title_name);
		((TextView) header.findViewById(R.id.tvScore)).setText(R.string.title_brainage);
		// The header isn't selectable and isn't counted in items.
		lvRanking.addHeaderView(header, null, false);
		adapter = new RankingAdapter(this, R.layout.rankingrow, items);
		lvRanking.setAdapter(adapter);

		int[] buttons = { R.id.btn_lastpage, R.id.btn_nextpage, R.id.btnRefresh, R.id.btnChangeName };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(mClick);
		}
	}

	public void setOnSubmitFinishListener(OnSubmitFinishListener listener) {
		this.listener = listener;
	}

	/**
	 * Submits score to board flag first when needSubmit, then shows the board's first page sorted
	 * by sort ("desc": highest first, "asc": lowest first). With the intent extra
	 * PainterNinjaApp.INTENT_CHANGE_NAME set the player's name is sent to the server first.
	 */
	public void loading(boolean needSubmit, int score, String sort, int flag) {
		iScore = score;
		sSort = sort;
		iFlag = flag;
		// null means no rename. The rename sends the name already held in app.gGameName.
		String sRename = getIntent().getBooleanExtra(PainterNinjaApp.INTENT_CHANGE_NAME, false) ? app.gGameName : null;
		request(needSubmit, sRename, 0);
	}

	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (bLoading) {
				return;
			}
			int id = v.getId();
			if (id == R.id.btn_lastpage) {
				if (iCurPage > 1) {
					// Offset of the previous page. On page 3 it is (3 - 2) * 100 = 100.
					request(false, null, (iCurPage - 2) * PAGE_SIZE);
				}
			} else if (id == R.id.btn_nextpage) {
				if (iCurPage < getPageCount()) {
					// On page 2 of 3, the next page starts at 2 * 100 = 200.
					request(false, null, iCurPage * PAGE_SIZE);
				}
			} else if (id == R.id.btnRefresh) {
				// Refresh also resubmits the score, then reloads the current page.
				request(true, null, (iCurPage - 1) * PAGE_SIZE);
			} else if (id == R.id.btnChangeName) {
				showNameDialog();
			} else if (id == R.id.btnPositive) {
				String sName = etName.getText().toString().trim();
				// A blank name is refused and the dialog stays open.
				if (sName.length() == 0) {
					Toast.makeText(EMRankingActivity.this, R.string.inputname, Toast.LENGTH_SHORT).show();
					return;
				}
				dialog.dismiss();
				// The new name is stored only after the server accepts it, in onResult.
				request(false, sName, (iCurPage - 1) * PAGE_SIZE);
			} else if (id == R.id.btnNegative) {
				dialog.dismiss();
			}
		}
	};

	private void showNameDialog() {
		// Each call builds a new dialog, and dialog and etName then point to it.
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle(R.string.editname);
		etName = (EditText) dialog.findViewById(R.id.dlg_et_name);
		etName.setText(app.gGameName);
		Button btnPositive = (Button) dialog.findViewById(R.id.btnPositive);
		btnPositive.setOnClickListener(mClick);
		Button btnNegative = (Button) dialog.findViewById(R.id.btnNegative);
		btnNegative.setOnClickListener(mClick);
		dialog.show();
	}

	/**
	 * On a worker thread: sends sRename as the new name when it is set, the score when submit, then
	 * gets the page that starts at iStart; a request that fails stops the ones after it.
	 */
	private void request(final boolean submit, final String sRename, int iStart) {
		bLoading = true;
		tvSelfInfo.setText(R.string.getscore);
		String sPackage = getPackageName();
		String sId = encode(app.gPhoneID);
		final String sName = sRename != null ? sRename : app.gGameName;
		// All URLs are built on the main thread with the id and name URL-encoded. When renaming,
		// the submit also carries the new name.
		final String sUrlRename = getString(R.string.url_changename, sPackage, iFlag, sId, encode(sName));
		final String sUrlSet = getString(R.string.url_set, sPackage, iFlag, sId, encode(sName), iScore, sSort);
		final String sUrlGet = getString(R.string.url_get, sPackage, iFlag, sId, sSort, iStart);
		new Thread() {
			public void run() {
				boolean bRenamed = false;
				boolean bSubmitted = false;
				RssKeywordParser page = null;
				try {
					// The order is rename, then submit, then the page. An exception skips the
					// rest, so the flags show how far the requests got.
					if (sRename != null) {
						send(sUrlRename, new RssKeywordParser(1));
						bRenamed = true;
					}
					if (submit) {
						send(sUrlSet, new RssKeywordParser(1));
						bSubmitted = true;
					}
					RssKeywordParser parser = new RssKeywordParser(0);
					send(sUrlGet, parser);
					page = parser;
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean renamed = bRenamed;
				final boolean submitted = bSubmitted;
				// page stays null on any failure, even after a rename or submit went through.
				final RssKeywordParser result = page;
				handler.post(new Runnable() {
					public void run() {
						onResult(submit, submitted, renamed ? sName : null, result);
					}
				});
			}
		}.start();
	}

	/** On the main thread: stores an accepted name, shows the page or the error, reports the submit. */
	private void onResult(boolean submit, boolean submitted, String sNewName, RssKeywordParser page) {
		// bLoading is cleared on failure as well, so the buttons work again.
		bLoading = false;
		if (sNewName != null) {
			// The name is saved locally only after the server took the rename.
			app.gGameName = sNewName;
			app.saveName();
		}
		if (page != null) {
			items.clear();
			items.addAll(page.getData());
			// The page number comes from the server's answer, not from the requested offset.
			iCurPage = page.getCurPage();
			// When present, the total has to be a number. A missing total counts as 0.
			iTotal = page.getTotalResult() == null ? 0 : Integer.parseInt(page.getTotalResult().trim());
			// A missing self rank reads as "0", which marks a new player.
			String sSelf = page.getSelfRanking() == null ? "0" : page.getSelfRanking().trim();
			if (sSelf.equals("0")) {
				tvSelfInfo.setText(R.string.newplayer);
			} else {
				tvSelfInfo.setText(getString(R.string.ranking, sSelf, iTotal));
			}
			adapter.setSelfRoking(Integer.parseInt(sSelf));
			adapter.notifyDataSetChanged();
			tvPageInfo.setText(iCurPage + "/" + getPageCount());
		} else {
			tvSelfInfo.setText(R.string.connerror);
		}
		// Only requests that asked to submit are reported. The report says whether the submit went
		// through, even when the page load failed.
		if (submit && listener != null) {
			listener.onSubmitFinish(submitted);
		}
	}

	private int getPageCount() {
		// Rounds up and is at least 1: 0 rows gives 1 page, 250 rows gives 3.
		return Math.max(1, (iTotal + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	/** Gets url and parses its XML answer with parser; throws when the server can't be reached. */
	private static void send(String url, RssKeywordParser parser) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			// A non-200 answer is handled the same as no connection.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("ranking server answered " + conn.getResponseCode());
			}
			InputStream is = conn.getInputStream();
			// The parser reads element names as local names.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(is, parser);
		} finally {
			conn.disconnect();
		}
	}

	private static String encode(String s) {
		try {
			// Java always supports UTF-8, so this catch never runs.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
