/*
 * Presents a fixed five-row menu of game categories, each row pairing a count taken from one
 * GameHome object with a label and an icon. Row content is chosen only by position, so the data
 * object supplies just the counts and the row order is set by the switch in getView.
 */
package com.norvidor.mm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameHome;
import com.norvidor.mm.support.NorvidorApplication;

public class ListGameCountAdapter extends BaseAdapter {
	
	private Context context;
	private TextView txtGameCnt;
	private TextView txtGameName;
	private ImageView imageView;
	private GameHome data;
	
	public ListGameCountAdapter(Context context, GameHome data){
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// The count is fixed rather than derived from data, matching the five cases in getView:
		// positions 0 to 4 each have a branch.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, which is why the
		// ViewHolder lint warning is suppressed. The three fields below end up pointing at the
		// most recently built row.
		View v = LayoutInflater.from(context).inflate(
				R.layout.list_game_count_item, parent, false);
		txtGameCnt = (TextView) v.findViewById(R.id.txtGameCnt);
		txtGameName = (TextView) v.findViewById(R.id.txtGameName);
		imageView = (ImageView) v.findViewById(R.id.image);
		switch (position) {
		case 0:
			txtGameCnt.setText(data.getNum_province());
			// The label is built from the application-wide province value at bind time, so it
			// shows whatever province is set when the row is drawn.
			txtGameName.setText(NorvidorApplication.province + "比赛");
			imageView.setImageResource(R.drawable.bjgame);
			break;
		case 1:
			txtGameCnt.setText(data.getNum_wan());
			txtGameName.setText("万元赛");
			imageView.setImageResource(R.drawable.wygame);
			break;
		case 2:
			txtGameCnt.setText(data.getNum_today());
			txtGameName.setText("今日比赛");
			imageView.setImageResource(R.drawable.todaygame);
			break;
		case 3:
			txtGameCnt.setText(data.getNum_snk());
			imageView.setImageResource(R.drawable.snkgame);
			txtGameName.setText("斯诺克");
			break;
		case 4:
			txtGameCnt.setText(data.getNum_qiaoshi());
			txtGameName.setText("乔氏专区");
			imageView.setImageResource(R.drawable.qsgame);
			break;
		}
		return v;
	}

}
