/*
 * Binds a list of GameInfo to rows of the today-game layout, showing prize, title, location, type
 * and hit count. It relies on MyBaseAdapter for mContext, getItem and findViewByIdX. Recycled rows
 * are reused through a ViewHolder stored as the view's tag.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameInfo;

import java.util.List;

public class ListViewTodayGameAdapter extends MyBaseAdapter<GameInfo> {

	public ListViewTodayGameAdapter(Context context, List<GameInfo> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// On first use the row is inflated and its looked-up views are cached in the tag; a
		// recycled row reads the holder back, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = View
					.inflate(mContext, R.layout.listview_today_game_item, null);
			viewHolder = new ViewHolder();
			viewHolder.txtGuanjunprice = findViewByIdX(convertView,
					R.id.txtGuanjunprice);
			viewHolder.txtGameTitle = findViewByIdX(convertView,
					R.id.txtGameTitle);
			viewHolder.txtGameLocation = findViewByIdX(convertView,
					R.id.txtGameLocation);
			viewHolder.txtGameProtype = findViewByIdX(convertView,
					R.id.txtGameProtype);
			viewHolder.txtGameHits = findViewByIdX(convertView,
					R.id.txtGameHits);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GameInfo entity = getItem(position);

		viewHolder.txtGuanjunprice.setText(entity.getGuanjunprice());
		viewHolder.txtGameTitle.setText(entity.getTitle());
		// Province and city are joined with two spaces, and hits get a suffix label, so numeric
		// values are shown as text.
		viewHolder.txtGameLocation.setText(entity.getProvince() + "  "
				+ entity.getCity());
		viewHolder.txtGameProtype.setText(entity.getProtype());
		viewHolder.txtGameHits.setText(entity.getHits() + "围观");
		return convertView;
	}

	private class ViewHolder {
		// 奖金
		private TextView txtGuanjunprice;
		// 赛事名称
		private TextView txtGameTitle;
		// 所在地区
		private TextView txtGameLocation;
		// 赛事类型
		private TextView txtGameProtype;
		// 访问量
		private TextView txtGameHits;
	}
}
