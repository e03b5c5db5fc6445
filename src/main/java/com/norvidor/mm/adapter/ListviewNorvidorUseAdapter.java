/*
 * Shows NorvidorUse records as rows holding the tournament name, qfname and the amount used,
 * prefixed with a currency sign. The adapter also keeps the user id it was given and a Handler
 * that reacts to two message codes: 0 logs and casts its object to BeanMoneyCount, and 1 shows a
 * long toast.
 */
package com.norvidor.mm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.mm.R;
import com.norvidor.mm.model.BeanMoneyCount;
import com.norvidor.mm.model.NorvidorUse;

import java.util.ArrayList;

public class ListviewNorvidorUseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<NorvidorUse> al_data;
	private String userid;

	public ListviewNorvidorUseAdapter(Context context,
			ArrayList<NorvidorUse> al_data, String userid) {
		this.al_data = al_data;
		this.context = context;
		this.userid = userid;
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
					R.layout.listview_norvidor_entryfee_item, null);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		// The three TextViews are looked up again each call from the inflated or recycled row.
		ViewHolder holder = new ViewHolder();
		holder.tv_tounamentname = (TextView) convertView
				.findViewById(R.id.textView_main_norvidor_tounamentname);
		holder.tv_qfname = (TextView) convertView
				.findViewById(R.id.textView_main_norvidor_qfname);
		holder.tv_usedodooo = (TextView) convertView
				.findViewById(R.id.textView_main_norvidor_usedodooo);
		holder.tv_tounamentname.setText(al_data.get(position)
				.getTounamentname());
		holder.tv_qfname.setText(al_data.get(position).getQfname());
		// The value from getUsedodooo is joined after the currency sign, so the row shows, for
		// example, ¥5 for a value of 5.
		holder.tv_usedodooo.setText("¥" + al_data.get(position).getUsedodooo());

		return convertView;
	}

	public ArrayList<NorvidorUse> getAl_data() {
		return al_data;
	}

	public void setAl_data(ArrayList<NorvidorUse> al_data) {
		this.al_data = al_data;
	}

	/**
	 * Created when the field is initialised, so it runs on the looper of the thread that
	 * constructs the adapter; the lint suppression covers the anonymous Handler keeping a
	 * reference to the adapter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Code 0 expects msg.obj to be a BeanMoneyCount; any other object type throws
			// ClassCastException.
			case 0:
				Log.e("ListviewNorvidorUseAdapter", "handler sucsess");
				BeanMoneyCount beanMoneyCount = (BeanMoneyCount) msg.obj;
				break;

			// Code 1 shows the toast with the adapter's context; other codes are ignored.
			case 1:
				Toast.makeText(context, "抵用成功 ", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	private class ViewHolder {
		TextView tv_tounamentname;
		TextView tv_qfname;
		TextView tv_usedodooo;
		Button btn_norvidor_use;
	}
}
