/*
 * List adapter that fills one comment_item row per Comment with its title and tag. It reuses a
 * recycled row when the list passes one in.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.service.Comment;

import java.util.List;

/**
 * 赛事详情页里显示已选评论的适配器
 */
public class CommentADetailsAdapter extends MyBaseAdapter<Comment> {

	public CommentADetailsAdapter(Context context, List<Comment> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is recycled. The two text views are looked up again on
		// every call, because no view holder is kept.
		if (convertView == null) {
			convertView = layoutInflater(R.layout.comment_item, parent);
		}
		Comment comment = getItem(position);
		TextView tv_content = findViewByIdX(convertView, R.id.tv_content);
		tv_content.setText(comment.getTitle());
		TextView tv_comment_id = findViewByIdX(convertView, R.id.tv_comment_id);
		// Adding an empty string turns the tag into a String, whatever its type.
		tv_comment_id.setText(comment.getTag() + "");
		return convertView;
	}

}
