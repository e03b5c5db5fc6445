/*
 * Lists GameInfo entries per province with game title, end registration price and view count.
 * getView reuses a recycled row's tagged ViewHolder and fills it from getItem(position).
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameInfo;

import java.util.List;

/**
 * @文件名：ListViewProvinceBMPriceAdapter.java
 * @所含类：ListViewProvinceBMPriceAdapter
 * @功能说明：各省报名费适配器
 */
@Deprecated
public class ListViewProvinceBMPriceAdapter extends MyBaseAdapter<GameInfo> {

	public ListViewProvinceBMPriceAdapter(Context context, List<GameInfo> data) {
		super(context, data);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, so the row's layout params come from the list.
			convertView = View.inflate(mContext,R.layout.listview_province_bm_price_item, null);
			viewHolder = new ViewHolder();
			viewHolder.txtLocation = (TextView) convertView.findViewById(R.id.txtLocation);
			viewHolder.txtGameName = (TextView) convertView.findViewById(R.id.txtGameName);
			viewHolder.txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
			viewHolder.txtHits = (TextView) convertView.findViewById(R.id.txtHits);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GameInfo entity = getItem(position);

		// Only the province is shown here, without the city.
		viewHolder.txtLocation.setText(entity.getProvince());
		viewHolder.txtGameName.setText(entity.getTitle());
		// The end registration price gets the yuan unit, e.g. 50 shows "50元", and the hits get the
		// onlookers word.
		viewHolder.txtPrice.setText(entity.getEnd_bm_price()+"元");
		viewHolder.txtHits.setText(entity.getHits()+"围观");

		return convertView;
	}

	private class ViewHolder {
		private TextView txtLocation,txtGameName,txtPrice,txtHits;
	}
}
