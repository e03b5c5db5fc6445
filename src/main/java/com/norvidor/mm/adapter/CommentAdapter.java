/*
 * Supplies a list of Comment objects to an AdapterView, putting each comment's title and tag into
 * a comment_item row. The caller passes in the position-to-view map, so cached rows are shared
 * with every other holder of that map and outlive this adapter. The click listener is stored when
 * the adapter is built.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.service.Comment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseAdapter {
	/**
	 * May be null, and getCount then reports zero. getItem and getView index it directly, so it
	 * must be non-null whenever the count is positive.
	 */
	private List<Comment> listComment=null;
	private Context context;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Keyed by list position and owned by the caller. It must be non-null because getView calls
	 * containsKey on it.
	 */
	private Map<Integer, View> mapView=null;
	public CommentAdapter(Context context,List<Comment> listComment,AdapterView.OnItemClickListener itemClickListener,Map<Integer, View> mapView){
		this.context=context;
		this.listComment=listComment;
		this.itemClickListener=itemClickListener;
		this.mapView=mapView;
	}
	@Override
	public int getCount() {
		return listComment==null?0:listComment.size();
	}

	@Override
	public Object getItem(int position) {
		return listComment.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay tied to a comment if the list is
		// reordered.
		return position;
	}
	private List<View> viewList=new ArrayList<View>();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and filled on every call, even when the cached row is returned
		// below. The cached row therefore keeps the data it was built with first: if position 2
		// later holds a different comment, row 2 still shows the old title.
		View itemView=View.inflate(context, R.layout.comment_item, null);
		TextView tv_content=(TextView) itemView.findViewById(R.id.tv_content);
		tv_content.setText(listComment.get(position).getTitle());
		TextView tv_comment_id=(TextView) itemView.findViewById(R.id.tv_comment_id);
		// Concatenating with "" gives setText a String, whatever type getTag returns.
		tv_comment_id.setText(listComment.get(position).getTag()+"");
		// the first view built for a position is cached and reused afterwards
		if(!mapView.containsKey(position)){
			mapView.put(position, itemView);
		}else{
			itemView=mapView.get(position);
		}
		return itemView;
	}
	

}
