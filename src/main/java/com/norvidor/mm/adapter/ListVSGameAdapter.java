/*
 * Binds each VSGame in the list to a row showing two contestant head images, a champion amount,
 * and either a start time or a status title. The constructor resolves the head size, image options
 * and three text colours once, so getView only reads cached values. getView reuses a recycled
 * row's ViewHolder from its tag, fills it from getItem(position), and gives both heads one click
 * listener. That listener opens MineHomeActivity when the clicked contestant's id equals the
 * application's userid, and UserHomeActivity otherwise.
 */
package com.norvidor.mm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.mine.MineHomeActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.model.VSGame;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @文件名：ListVSGameAdapter.java
 * @所含类：ListVSGameAdapter
 * @功能说明：首页对阵列表
 */
@SuppressLint({ "ResourceAsColor" })
public class ListVSGameAdapter extends MyBaseAdapter<VSGame> {

	// Read only inside the click listener, where its getUserid is compared with the clicked
	// contestant's id to pick the target screen.
	protected NorvidorApplication ddApp = NorvidorApplication.getInstance();

	private float mVsHeadSize;
	private DisplayImageOptions mImgOptions;
	private int mTxtRed, mTxtGray, mTxtYellow;

	public ListVSGameAdapter(Context context, List<VSGame> data) {
		super(context, data);
		// Pixel size from the dimension resource, passed with the red_sofa drawable to
		// Util.getImageOptions so both head images share one options object.
		mVsHeadSize = context.getResources().getDimension(R.dimen.vs_head_size);
		mImgOptions = Util.getImageOptions(R.drawable.red_sofa, mVsHeadSize);
		// Colours are resolved here once, so getView only hands cached ints to setTextColor.
		mTxtRed=context.getResources().getColor(R.color.txt_red);
		mTxtGray=context.getResources().getColor(R.color.txt_gray);
		mTxtYellow=context.getResources().getColor(R.color.txt_yellow);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a freshly inflated row gets a new holder; a recycled row returns its holder through
		// the tag set just below, so setTag must stay in this branch.
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_vs_game_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.imgPerson1Head = (ImageView) findViewByIdX(convertView,R.id.imgPerson1Head);
			viewHolder.imgPerson2Head = (ImageView) findViewByIdX(convertView,R.id.imgPerson2Head);
			viewHolder.txtChampion = (TextView) findViewByIdX(convertView, R.id.txtChampion);
			viewHolder.txtItemStart = (TextView) findViewByIdX(convertView, R.id.txtItemStart);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final VSGame entity = getItem(position);
		ImageLoader.getInstance().displayImage(entity.getBm_one_face(),
					viewHolder.imgPerson1Head, mImgOptions);
		ImageLoader.getInstance().displayImage(entity.getBm_two_face(),
					viewHolder.imgPerson2Head, mImgOptions);
		// The amount is appended to a yuan sign, e.g. a champion value of 500 shows "¥500".
		viewHolder.txtChampion.setText("¥"+entity.getChampion());
		// Computed for every row but shown only in the else branch, when is_bm_all is not "1".
		String tvDateText = Util.getShowDate(entity.getStarttime(), null, Constants.TIME_FORMAT_HM);
		if("1".equals(entity.getIs_bm_all())){
			//1为报名已满
			String zt_title=entity.getZt_title();
			viewHolder.txtItemStart.setText(zt_title);
			// The colour is picked by exact text match. A title outside these five strings, or the
			// time branch below, leaves the colour untouched, so a recycled row keeps whatever
			// colour the previous item set.
			if("已经结束".equals(zt_title)||"比赛结束".equals(zt_title)){
				viewHolder.txtItemStart.setTextColor(mTxtGray);
			}else if("正在进行".equals(zt_title)||"正在激战".equals(zt_title)){
				viewHolder.txtItemStart.setTextColor(mTxtRed);
			}else if("等待开始".equals(zt_title)){
				viewHolder.txtItemStart.setTextColor(mTxtYellow);
			}
		}else{
			viewHolder.txtItemStart.setText(tvDateText);
		}
		
		
		// A new listener is built on every bind so it captures this row's entity;
		// setOnClickListener then replaces the listener left by the row's earlier bind.
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int vid = v.getId();
				String userid = null;
				if (vid == R.id.imgPerson1Head) {
					userid = entity.getBm_one();
				} else if (vid == R.id.imgPerson2Head) {
					userid = entity.getBm_two();
				}
				// A contestant id of "0" opens nothing.
				if (!"0".equals(userid)) {
					Log.i("adapter","application "+ddApp.getUserid());
					Log.i("adapter",userid);
					// Both branches pass the same id under the "userid" extra; only the target
					// activity differs.
					if (userid.equals(ddApp.getUserid())) {
						Intent it = new Intent(mContext,MineHomeActivity.class);
						it.putExtra("userid", userid);
						mContext.startActivity(it);
					} else {
						Intent it = new Intent(mContext,UserHomeActivity.class);
						it.putExtra("userid", userid);
						mContext.startActivity(it);
					}

				}
			}

		};
		viewHolder.imgPerson1Head.setOnClickListener(l);
		viewHolder.imgPerson2Head.setOnClickListener(l);

		return convertView;
	}

	// Static, so it holds no reference to the adapter; it caches the child views found once per
	// inflated row.
	private static class ViewHolder {
		private ImageView imgPerson1Head, imgPerson2Head;
		private TextView txtChampion, txtItemStart, txtItemAddress;
	}
}
