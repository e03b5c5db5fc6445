/*
 * Shows each GameDetailComment as a row whose title is the comment's tag and whose second line
 * names the user and the time the comment was added. Rows are recycled through a ViewHolder kept
 * as the view's tag.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.GameDetailComment;
import com.norvidor.mm.util.Util;

import java.util.List;

public class ListGameDetailCommentAdapter extends
		MyBaseAdapter<GameDetailComment> {

	public ListGameDetailCommentAdapter(Context context,
			List<GameDetailComment> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_game_detail_comment_item,
					parent);
			viewHolder = new ViewHolder();
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView,
					R.id.txtTitle);
			viewHolder.txtTime = (TextView) findViewByIdX(convertView,
					R.id.txtTime);
			// Storing the holder in the tag lets the else branch skip the lookups when the list
			// hands back a recycled row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GameDetailComment entity = getItem(position);
		viewHolder.txtTitle.setText(entity.getTag());
		// The second line joins the username, a space, the addtime formatted by Util.getShowDate
		// and a fixed suffix. String concatenation turns a null username into the text "null".
		viewHolder.txtTime.setText(entity.getUsername()
				+ " "
				+ Util.getShowDate(entity.getAddtime())
				+ "评价");

		return convertView;
	}

	private class ViewHolder {
		private TextView txtTitle;
		private TextView txtTime;
	}

}
