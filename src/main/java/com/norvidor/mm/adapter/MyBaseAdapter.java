/*
 * Base list adapter. It keeps the caller's list by reference, so changes the caller makes show
 * after notifyDataSetChanged. Subclasses only write getView and use the inflate and cast helpers.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的基类，数据放在mData中，子类只需实现getView。
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mData;

	public MyBaseAdapter(Context context, List<T> data) {
		this.mContext = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		// A null list gives a count of 0, so the list asks for no rows.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so an item's id changes when rows are inserted or
		// removed before it.
		return position;
	}

	/** 加载行布局，不添加到parent中 */
	protected View layoutInflater(int layoutId, ViewGroup parent) {
		return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
	}

	/**
	 * The cast is unchecked. Asking for the wrong view type fails with ClassCastException at the
	 * caller's assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	protected <V extends View> V findViewByIdX(View view, int id) {
		return (V) view.findViewById(id);
	}
}
