/*
 * Builds the fixed nine-cell home grid. Each position from 0 to 8 maps to one icon and one label,
 * and cells 0 to 5 also show a count read from the AppBigHome data. There are no item objects, so
 * callers can identify a cell only by its position. The first cell's label is built at bind time
 * from the static NorvidorApplication.province.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.model.AppBigHome;

public class FirstPageViewAdapter extends BaseAdapter {

	private Context context;
	/**
	 * These widget fields are overwritten on every getView call, so after binding they refer to
	 * the last row built.
	 */
	private ImageView iv;
	private TextView tv0, tv;
	/**
	 * Must be non-null, because cells 0 to 5 read their counts from it.
	 */
	private AppBigHome data;

	public FirstPageViewAdapter(Context context, AppBigHome data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Matches the nine switch cases in getView, so adding a cell means changing both.
		return 9;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, because the grid carries no item objects.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; every call inflates a new row.
		View view = View.inflate(context, R.layout.first_page_gridview_item,
				null);

		iv = (ImageView) view.findViewById(R.id.firstpage_gridview_iv);
		tv0 = (TextView) view.findViewById(R.id.firstpage_gridview_tv0);
		tv = (TextView) view.findViewById(R.id.firstpage_gridview_tv);
		// The label is cleared first, so a position outside 0 to 8 falls to the default case with
		// an empty label and the layout's own image and count.
		tv.setText("");
		switch (position) {
		case 0:
			iv.setImageResource(R.drawable.img_home_beijing_normed);
			tv0.setText(data.getNum_bj());
			// The label is the current province followed by "比赛" (matches), read fresh on each
			// bind.
			tv.setText(NorvidorApplication.province + "比赛");
			break;
		case 1:
			iv.setImageResource(R.drawable.img_home_today_normed);
			tv0.setText(data.getNum_today());
			tv.setText("今日比赛");
			break;
		case 2:
			iv.setImageResource(R.drawable.img_home_end_normed);
			tv0.setText(data.getNum_end());
			tv.setText("近期结束");
			break;
		case 3:
			iv.setImageResource(R.drawable.img_home_milliongame_normed);
			tv0.setText(data.getNum_wan());
			tv.setText("万元赛");
			break;
		case 4:
			iv.setImageResource(R.drawable.img_home_billiard_normed);
			tv0.setText(data.getNum_ba());
			tv.setText("中式台球");
			break;
		case 5:
			iv.setImageResource(R.drawable.img_home_registrationfee_normed);
			tv0.setText(data.getNum_sheng());
			tv.setText("近期更新");
			break;
		case 6:
			iv.setImageResource(R.drawable.img_home_yuncuan_normed);
			// Cells 6 to 8 are links without a count, so the count text is set empty.
			tv0.setText("");
			tv.setText("云川专区");
			break;
		case 7:
			iv.setImageResource(R.drawable.img_home_qiaoshi_normed);
			tv0.setText("");
			tv.setText("乔氏专区");
			break;
		case 8:
			iv.setImageResource(R.drawable.img_home_add_normed);
			tv0.setText("");
			tv.setText("发比赛");
			break;

		default:
			break;
		}
		return view;
	}

}
