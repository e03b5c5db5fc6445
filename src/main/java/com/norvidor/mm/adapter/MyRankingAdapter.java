/*
 * Binds MyRankGame entries into list_rank_item rows, alternating the title between a right and a
 * left text view and always showing the rank.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.MyRankGame;

import java.util.List;

public class MyRankingAdapter extends MyBaseAdapter<MyRankGame> {

	public MyRankingAdapter(Context context, List<MyRankGame> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no state from an
		// earlier item carries over.
		View view = layoutInflater(R.layout.list_rank_item, parent);
		TextView lTv = (TextView) view.findViewById(R.id.lTv);
		TextView rTv = (TextView) view.findViewById(R.id.rTv);
		TextView tvRank = (TextView) view.findViewById(R.id.tvRank);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl);
		View lineView = view.findViewById(R.id.lineView);
		MyRankGame entity = getItem(position);
		
		// Even positions (0, 2, 4) show the title on the right and odd ones on the left; only
		// position 0 hides its divider line.
		if(position%2 == 0){
			rTv.setVisibility(View.VISIBLE);
			rTv.setText(entity.getTitle());
			if(position == 0){
				lineView.setVisibility(View.GONE);
			}
		}else{
			lTv.setVisibility(View.VISIBLE);
			lTv.setText(entity.getTitle());
		}
		tvRank.setText(entity.getRanking());
		return view;
	}

}
