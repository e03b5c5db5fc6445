/*
 * Lists follows for a versus game and lets the user invite each one. Each row shows an avatar and
 * a name, and tapping either opens the friend's home screen. The invite button sends an invitation
 * naming the logged-in user, the game's itemid and the friend. checkInvite sets the button's label
 * and background from the item's invitation flag, both when the row is bound and after a request
 * succeeds.
 */
package com.norvidor.mm.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.model.VSFollow;
import com.norvidor.mm.model.VSGameDetail;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VSFollowListAdapter extends BaseRecyclerAdapter<VSFollowListAdapter.MyViewHolder, VSFollow>{
	private float mFaceSize;
	private DisplayImageOptions mImgOptions;
	/**
	 * Game the invitations are for; its itemid goes into every request.
	 */
	private VSGameDetail mVSGameDetail;
	public VSFollowListAdapter(Context context, List<VSFollow> items, VSGameDetail vsGameDetail){
		super(context, items);
		mFaceSize = context.getResources().getDimension(R.dimen.my_follow_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
		this.mVSGameDetail = vsGameDetail;
	}
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = layoutInflater(R.layout.list_vs_follow_item, parent);
        return new MyViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		final VSFollow item = mItems.get(position);	
		ImageLoader.getInstance().displayImage(item.getUser_face(), holder.imgFollowFace, mImgOptions);
		holder.txtFollowName.setText(item.getUsername());
		// Runs on every bind because holders are recycled and must not keep the previous row's
		// button state.
		checkInvite(holder, item);
		holder.itemView.setTag(item);
		// One listener serves both the name and the invite button, choosing what to do by the
		// clicked view's id.
		View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int vId = v.getId();
				if(vId == R.id.txtFollowName){
					Intent it = new Intent(mContext, UserHomeActivity.class);
					it.putExtra("userid", item.getFriend_uid());
					mContext.startActivity(it);
				}else if(vId == R.id.btnInvite){
					// An item already flagged "1" sends nothing, so tapping again does not send a
					// second request.
					if(!"1".equals(item.getIs_invitation())){
						// The three %s are filled in order with the logged-in userid, the game's
						// itemid and the friend's id. The resulting query fragment is passed to
						// NetUtil.httpGetSend2.
						String urlPath = String.format("&ac=invitation&ts=post&userid=%s&itemid=%s&friend_uid=%s&type=smallgame", NorvidorApplication.getInstance().getUserid(), mVSGameDetail.getItemid(), item.getFriend_uid());
						NetUtil.httpGetSend2(urlPath, new RequestCallback(){

							@Override
							public Class<?> getResultType() {
								return String.class;
							}

							@Override
							public boolean isArray() {
								return false;
							}

							@Override
							public void success(Object content) {
								Util.showToast((String)content);
								item.setIs_invitation("1");
								checkInvite(holder, item);
							}

							@Override
							public void error(Object content) {
								
							}});
					}
				}
			}
		};
		holder.txtFollowName.setOnClickListener(listener);
		// Separate listener with the same target as the name click, because the shared listener
		// only handles the name and the button.
		holder.imgFollowFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, UserHomeActivity.class);
				it.putExtra("userid", item.getFriend_uid());
				mContext.startActivity(it);
			}
		});
		holder.btnInvite.setOnClickListener(listener);
	}
	
	/**
	 * Only the exact string "1" counts as invited, so null or any other value shows the invite
	 * state. Example: "1" gives the invited label on the orange background, and "0" gives the
	 * invite label on the default background.
	 */
	private void checkInvite(MyViewHolder holder, VSFollow item){
		if("1".equals(item.getIs_invitation())){
			holder.btnInvite.setText("已邀请");
			holder.btnInvite.setBackgroundResource(R.drawable.orange_btn_bg);
		}else{
			holder.btnInvite.setText("邀请");
			holder.btnInvite.setBackgroundResource(R.drawable.btn_bg);
		}
	}
	
	public static class MyViewHolder extends BaseViewHolder{
		public ImageView imgFollowFace;
		public TextView txtFollowName;
		public Button btnInvite;
		public MyViewHolder(View itemView) {
			super(itemView);
			imgFollowFace = (ImageView) findViewByIdX(R.id.imgFollowFace);
			txtFollowName = (TextView) findViewByIdX(R.id.txtFollowName);
			btnInvite = (Button) findViewByIdX(R.id.btnInvite);
		}
	}
}
