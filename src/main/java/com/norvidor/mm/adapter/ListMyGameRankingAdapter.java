/*
 * Lists the games where the user placed, showing the ranking as an ordinal label next to the game
 * title. Tapping a row opens GameDetailActivity with the game's itemid as an extra. It keeps its
 * own reference to the constructor's Context for starting that activity.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.model.MyRankGame;

import java.util.List;

public class ListMyGameRankingAdapter extends MyBaseAdapter<MyRankGame> {

	/**
	 * The same Context passed to the base constructor, kept here for the row click listener.
	 */
	private Context context;

	public ListMyGameRankingAdapter(Context context, List<MyRankGame> data) {
		super(context, data);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_my_game_ranking_item,
					parent);
			viewHolder = new ViewHolder();
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView,
					R.id.txtTitle);
			viewHolder.txtName = (TextView) findViewByIdX(convertView,
					R.id.txtName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MyRankGame entity = getItem(position);
		// The ranking is wrapped in a fixed prefix and suffix: a ranking of 3 shows as 第3名.
		viewHolder.txtTitle.setText("第" + entity.getRanking() + "名");
		viewHolder.txtName.setText(entity.getTitle());
		// Copied into a final local so the listener opens the game bound now. On recycled rows
		// setOnClickListener replaces the previous listener.
		final String itemid = entity.getItemid();
		Log.i("ListMyGameRankingAdapter", "ranking==" + entity.getRanking());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GameDetailActivity.class);
				intent.putExtra("itemid", itemid);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private TextView txtName;
		private TextView txtTitle;
	}

}
