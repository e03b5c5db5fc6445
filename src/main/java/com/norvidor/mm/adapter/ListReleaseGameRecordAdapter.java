/*
 * Shows each released game as its title plus a status line whose text and color list depend on
 * getStatus_add().
 */
package com.norvidor.mm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.ReleaseRecord;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ListReleaseGameRecordAdapter extends
		MyBaseAdapter<ReleaseRecord> {

	public ListReleaseGameRecordAdapter(Context context,
			List<ReleaseRecord> data) {
		super(context, data);
	}

	/**
	 * getColorStateList(int) is the deprecated overload, which is why the warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_game_release_record_item,
					parent);
			viewHolder = new ViewHolder();
			viewHolder.txtGameTitle = findViewByIdX(convertView,
					R.id.txtGameTitle);
			viewHolder.txtGameStatus = findViewByIdX(convertView,
					R.id.txtGameStatus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ReleaseRecord entity = getItem(position);
		viewHolder.txtGameTitle.setText(entity.getTitle());
		
		Resources resource = mContext.getResources();
		// This default text stays when status_add is neither "1" nor "2", and also when it is
		// null.
		String statusName = "正在审核，若修改或急需发布请致电";
		// "1" and "2" each set their own text and color list, and "2" appends getFalsetitle() to
		// its text. Every branch sets a color because a recycled row keeps the color of its
		// previous status.
		if("1".equals(entity.getStatus_add())){
			statusName = "通过审核，点击分享给更多人";
			ColorStateList csl = resource.getColorStateList(R.color.tg_color);
			viewHolder.txtGameStatus.setTextColor(csl);
		}else if ("2".equals(entity.getStatus_add())) {
			statusName = "审核被拒："+entity.getFalsetitle();
			ColorStateList csl = resource.getColorStateList(R.color.jj_color);
			viewHolder.txtGameStatus.setTextColor(csl);
		}else {
			ColorStateList csl = resource.getColorStateList(R.color.sh_color);
			viewHolder.txtGameStatus.setTextColor(csl);
		}
		viewHolder.txtGameStatus.setText(statusName);

		return convertView;
	}

	private class ViewHolder {
		TextView txtGameTitle;
		TextView txtGameStatus;
	}
}
