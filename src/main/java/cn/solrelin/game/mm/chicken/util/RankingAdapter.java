/*
 * Binds each RankingItem to a rankingrow view, reusing rows through the ViewHolder pattern and
 * drawing all three text fields in a custom asset font with black text. The rank box gets the
 * chosen background when the item is flagged or when its rank equals the value given to
 * setSelfRoking, and the normal background otherwise.
 */
package cn.solrelin.game.mm.chicken.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.solrelin.game.mm.chicken.R;

import java.util.ArrayList;

public class RankingAdapter extends ArrayAdapter<RankingItem> {

	private ArrayList<RankingItem> items;
	private LayoutInflater vi;
	/**
	 * Stays 0 until setSelfRoking is called, so until then only a rank of "0" gets highlighted.
	 */
	private int selfranking;
	Typeface tf;

	public RankingAdapter(Context context, int textViewResourceId,
			ArrayList<RankingItem> items) {
		super(context, textViewResourceId, items);
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		
		// The font is loaded once per adapter and shared by every row.
		tf= Typeface.createFromAsset(context.getAssets(), "CooperBlackStd.otf");

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when there is no recycled view; the holder is kept in the tag so
		// reused rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = vi.inflate(R.layout.rankingrow, null);
			holder = new ViewHolder();
			holder.tvRanking = (TextView) convertView
					.findViewById(R.id.tvRanking);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tvScore);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RankingItem item = items.get(position);
		// A null item leaves the view's texts and background as they already were.
		if (item != null) {
			if (item.isFlag()) {
				holder.tvRanking
						.setBackgroundResource(R.drawable.bg_ranking_chose);
			} else {
				// Flagged items never reach this parse; for the rest the rank must be numeric
				// text, or parseInt throws NumberFormatException.
				int iRanking = Integer.parseInt(item.getRanking());
				if (iRanking == selfranking) {
					holder.tvRanking
							.setBackgroundResource(R.drawable.bg_ranking_chose);
				} else {
					holder.tvRanking
							.setBackgroundResource(R.drawable.bg_ranking_normal);
				}
			}
		
			
			holder.tvRanking.setTypeface(tf);
			holder.tvRanking.setTextColor(Color.BLACK);
			
			holder.tvName.setTypeface(tf);
			holder.tvName.setTextColor(Color.BLACK);
			
			holder.tvScore.setTypeface(tf);
			holder.tvScore.setTextColor(Color.BLACK);
			

			holder.tvRanking.setText(item.getRanking());
			holder.tvName.setText(item.getName());
			holder.tvScore.setText(item.getScore());

			Log.d("ninja", item.getRanking());
			Log.d("ninja", item.getName());
			Log.d("ninja", item.getScore());

		}
		return convertView;
	}

	public void setSelfRoking(int ranking) {
		this.selfranking = ranking;
	}

	static class ViewHolder {
		TextView tvRanking;
		TextView tvName;
		TextView tvScore;
	}
}
