/*
 * Binds a list of follow records, with each row showing an avatar and a username. Tapping a row
 * opens that user's home screen. The followType given to the constructor decides which id of the
 * record is sent: 0 sends the friend id, and any other value sends the fan id.
 */
package com.norvidor.mm.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.model.Follow;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyFollowListAdapter extends BaseRecyclerAdapter<MyFollowListAdapter.ViewHolder, Follow>{
	private float mFaceSize;
	private DisplayImageOptions mImgOptions;
	/**
	 * 0 makes rows open the friend id and any other value the fan id; it is fixed for the
	 * adapter's lifetime.
	 */
	private int followType;
	public MyFollowListAdapter(Context context, List<Follow> items, int followType){
		super(context, items);
		// Avatar size from resources, passed with the placeholder drawable to build image options
		// shared by every row.
		mFaceSize = context.getResources().getDimension(R.dimen.my_follow_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
		this.followType = followType;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = layoutInflater(R.layout.list_my_follow_item, parent);
        return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Follow item = mItems.get(position);	
		ImageLoader.getInstance().displayImage(item.getUser_face(), holder.imgFollowFace, mImgOptions);
		holder.txtFollowName.setText(item.getUsername());
		// Stores the row's record on its view so the record can be got back from the view.
		holder.itemView.setTag(item);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, UserHomeActivity.class);
				String userid;
				// Example: with followType 1, tapping a row sends getFans_uid() as the "userid"
				// extra.
				if(followType == 0){
					userid = item.getFriend_uid();
				}else{
					userid = item.getFans_uid();
				}
				it.putExtra("userid", userid);
				mContext.startActivity(it);
			}
		});
	}
	public static class ViewHolder extends BaseViewHolder{
		public ImageView imgFollowFace;
		public TextView txtFollowName;
		/**
		 * Finds the avatar and name views once, when the holder is created.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			imgFollowFace = (ImageView) findViewByIdX(R.id.imgFollowFace);
			txtFollowName = (TextView) findViewByIdX(R.id.txtFollowName);
			
		}
	}
}
