/*
 * Lists BeanRecord entries, each row showing a title, the bean amount and the record's content.
 * The title is chosen from the record's type, and share records name the channel taken from
 * share_type. The amount is coloured gray when it is negative and green otherwise, using colours
 * resolved once in the constructor.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.BeanRecord;

import java.util.List;

public class ListMyBeanAdapter extends MyBaseAdapter<BeanRecord> {
	
	/**
	 * Colour ints resolved once in the constructor, so getView only sets cached values.
	 */
	private int txtGray;
	private int txtGreen;

	public ListMyBeanAdapter(Context context, List<BeanRecord> data) {
		super(context, data);
		txtGray = context.getResources().getColor(R.color.txt_gray);
		txtGreen = context.getResources().getColor(R.color.txt_green);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_my_bean_item,
					parent);
			viewHolder = new ViewHolder();
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			viewHolder.txtBean = (TextView) convertView
					.findViewById(R.id.txtBean);
			viewHolder.txtContent = (TextView) convertView
					.findViewById(R.id.txtContent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		BeanRecord entity = getItem(position);
		String type = entity.getType();
		// Known types get fixed titles; any other type, including null, falls back to the record's
		// own title.
		if ("cjgame".equals(type)) {
			viewHolder.txtTitle.setText("支付报名费");
		} else if ("change".equals(type)) {
			viewHolder.txtTitle.setText("商城兑换");
		} else if ("share".equals(type)) {
			String shareType = entity.getShare_type();
			// An unrecognised or null share_type leaves the channel empty, so only the fixed
			// suffix is shown.
			String st = "";
			if ("circle".equals(shareType)) {
				st = "微信朋友圈";
			} else if ("qzone".equals(shareType)) {
				st = "QQ空间";
			} else if ("friend".equals(shareType)) {
				st = "微信好友";
			}
			viewHolder.txtTitle.setText(st + "分享比赛");
		} else {
			viewHolder.txtTitle.setText(entity.getTitle());
		}
		
		String bean = entity.getBean();
		viewHolder.txtBean.setText(bean);
		// A value counts as negative when it has a leading minus after trimming: " -5" is gray,
		// while "5" and a null value are green. Both branches set the colour, because recycled
		// rows keep their old one.
		if (bean != null && bean.trim().startsWith("-")) {
			viewHolder.txtBean.setTextColor(txtGray);
		} else {
			viewHolder.txtBean.setTextColor(txtGreen);
		}
		
		viewHolder.txtContent.setText(entity.getContent());
	
		return convertView;
	}

	private class ViewHolder {
		private TextView txtTitle;
		private TextView txtBean;
		private TextView txtContent;
	}
}
