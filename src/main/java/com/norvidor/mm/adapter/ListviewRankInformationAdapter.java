/*
 * Shows RankInformation entries as ranked rows with the name, the information text and the rank
 * number. The top three ranks get medal backgrounds. Views are looked up again on every call, and
 * the list is held by reference and can be swapped with setAl_data.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.RankInformation;

import java.util.ArrayList;

public class ListviewRankInformationAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<RankInformation> al_data;

	public ListviewRankInformationAdapter(Context context,
			ArrayList<RankInformation> al_data) {
		this.al_data = al_data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return al_data.size();
	}

	@Override
	public Object getItem(int position) {
		return al_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listview_rank_information_item, null);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		// The holder is rebuilt from convertView each time, so inflated and recycled rows are
		// handled the same way.
		ViewHolder holder = new ViewHolder();
		holder.tv_name = (TextView) convertView
				.findViewById(R.id.textView_rank_information_name);
		holder.tv_information = (TextView) convertView
				.findViewById(R.id.textView_rank_information_text);
		holder.tv_rank_number = (TextView) convertView
				.findViewById(R.id.textView_rank_information_number);
		holder.ll_rank = (LinearLayout) convertView
				.findViewById(R.id.linearlayout_rank);
		holder.tv_name.setText(al_data.get(position).getName());
		holder.tv_information.setText(al_data.get(position).getInformation());
		// The int rank is joined with an empty string so setText gets text; passing the bare int
		// would be read as a string resource id.
		holder.tv_rank_number.setText(al_data.get(position).getRank() + "");
		// Ranks 1, 2 and 3 get gold, silver and bronze backgrounds. Any other rank, such as 4 or
		// 0, sets resource 0, which clears a medal left on a recycled row.
		if (al_data.get(position).getRank() == 1) {
			holder.ll_rank.setBackgroundResource(R.drawable.bg_main_rank_gold);
		} else if (al_data.get(position).getRank() == 2) {
			holder.ll_rank.setBackgroundResource(R.drawable.bg_main_rank_silver);
		} else if (al_data.get(position).getRank() == 3) {
			holder.ll_rank.setBackgroundResource(R.drawable.bg_main_rank_bronze);
		}else{
			holder.ll_rank.setBackgroundResource(0);
		}
		return convertView;
	}

	public ArrayList<RankInformation> getAl_data() {
		return al_data;
	}

	/**
	 * The caller must call notifyDataSetChanged after replacing the list, or the visible rows keep
	 * the old data.
	 */
	public void setAl_data(ArrayList<RankInformation> al_data) {
		this.al_data = al_data;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_information;
		TextView tv_rank_number;
		LinearLayout ll_rank;

	}
}
