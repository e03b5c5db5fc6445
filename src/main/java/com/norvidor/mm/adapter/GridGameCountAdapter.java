/*
 * Builds a fixed three-cell grid of game counts from one GameHome. Cell 0 shows the province game
 * count, labeled with the current NorvidorApplication.province. Cell 1 shows the wan-yuan game
 * count and cell 2 shows today's game count. Each getView inflates a new view, so convertView is
 * never reused.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameHome;
import com.norvidor.mm.support.NorvidorApplication;

public class GridGameCountAdapter extends BaseAdapter {
	private GameHome data;
	private Context context;
	/**
	 * These fields hold only the views of the cell built last; each getView overwrites them.
	 */
	private ImageView iv;
	private TextView tv0, tv;

	public GridGameCountAdapter(Context context, GameHome data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Fixed at three to match the three cases of the switch in getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Cells have no item object of their own; all their data comes from the single GameHome.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.grid_game_count_item, null);
		iv = (ImageView) view.findViewById(R.id.imgItemBg);
		tv0 = (TextView) view.findViewById(R.id.txtItemNum);
		tv = (TextView) view.findViewById(R.id.txtItemName);
		// The label is cleared first, so a position outside 0 to 2 shows an empty name.
		tv.setText("");
		switch (position) {
		case 0:
			iv.setImageResource(R.drawable.img_home_beijing_normed);
			tv0.setText(data.getNum_province());
			tv.setText(NorvidorApplication.province + "比赛");
			break;
		case 1:
			iv.setImageResource(R.drawable.img_home_milliongame_normed);
			tv0.setText(data.getNum_wan());
			tv.setText("万元赛");
			break;
		case 2:
			iv.setImageResource(R.drawable.img_home_today_normed);
			tv0.setText(data.getNum_today());
			tv.setText("今日比赛");
			break;
		}
		return view;
	}

}
