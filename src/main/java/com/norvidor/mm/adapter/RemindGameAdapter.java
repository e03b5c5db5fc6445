/*
 * Binds a list of RemindGame entries to rows of list_remind_item, showing the prize with a 元
 * suffix, the title and two optional tag labels, and opens GameDetailActivity with the entry's
 * itemid when a row is tapped. Rows use the view-holder pattern: the looked-up views are cached in
 * a ViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.model.RemindGame;

import java.util.List;

/**
 * @name 待开赛
 */
public class RemindGameAdapter extends MyBaseAdapter<RemindGame> {

	public RemindGameAdapter(Context context, List<RemindGame> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means the list has no row to reuse, so the layout is inflated and its
		// four TextViews are found once. Later calls that receive this recycled view read them
		// back from the tag.
		if (convertView == null) {

			convertView = layoutInflater(R.layout.list_remind_item, parent);
			viewHolder = new ViewHolder();

			viewHolder.tvGuanjun = (TextView) findViewByIdX(convertView, R.id.tvGuanjun);
			viewHolder.tvTitle = (TextView) findViewByIdX(convertView, R.id.tvTitle);
			
			viewHolder.tvBm = (TextView) findViewByIdX(convertView, R.id.tvBm);
			viewHolder.tvTj = (TextView) findViewByIdX(convertView, R.id.tvTj);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final RemindGame entity = getItem(position);
		viewHolder.tvGuanjun.setText(entity.getGuanjunprice() + "元");
		viewHolder.tvTitle.setText(entity.getTitle());
		
		// Each tag label is set on every call, including the hide case, because a recycled row
		// keeps the visibility of whatever entry it showed before. INVISIBLE keeps the label's
		// space, so the row layout stays the same.
		if(!TextUtils.isEmpty(entity.getBm_tag())){
			viewHolder.tvBm.setVisibility(View.VISIBLE);
			viewHolder.tvBm.setText(entity.getBm_tag());
		}else{
			viewHolder.tvBm.setVisibility(View.INVISIBLE);
		}
		if(!TextUtils.isEmpty(entity.getTj_tag())){
			viewHolder.tvTj.setVisibility(View.VISIBLE);
			viewHolder.tvTj.setText(entity.getTj_tag());
		}else{
			viewHolder.tvTj.setVisibility(View.INVISIBLE);
		}
		// itemid is copied into a final local so that the anonymous listener captures this row's
		// value. Binding the row again replaces the listener.
		final String itemid = entity.getItemid();
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,GameDetailActivity.class);
				intent.putExtra("itemid", itemid);
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private TextView tvGuanjun;
		private TextView tvTitle;
		private TextView tvBm;
		private TextView tvTj;
	}
}
