/*
 * Shows each BmUser as an avatar in a grid cell, and tapping the avatar opens UserHomeActivity for
 * that user. The constructor reads the face size once and builds one DisplayImageOptions for all
 * cells. getView reuses recycled cells through a ViewHolder kept in the view tag, loads the face
 * URL with ImageLoader and binds the click listener again on every call.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.model.BmUser;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * @Description 报名用户头像
 *
 */
public class GridAdapter extends MyBaseAdapter<BmUser> {
        
        /**
         * Pixel size read from R.dimen.bm_face_size, passed once to Util.getImageOptions together
         * with the placeholder drawable.
         */
        private float mFaceSize;
        
        /**
         * Shared by every cell, so all avatars load with the same placeholder and size settings.
         */
        private DisplayImageOptions mImgOptions;
        
        public GridAdapter(Context context, List<BmUser> data) {
                super(context, data);
                mFaceSize = context.getResources().getDimension(R.dimen.bm_face_size); // 多处加载头像需要注意大小一致
                mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                final ViewHolder viewHolder;
                if (convertView == null) {
                        convertView = layoutInflater(R.layout.bmuser_item, parent);
                        viewHolder = new ViewHolder();
                        viewHolder.face = (ImageView) findViewByIdX(convertView, R.id.imgUserFace);
                        convertView.setTag(viewHolder);
                } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                }
                final BmUser entity = getItem(position);
                ImageLoader.getInstance().displayImage(entity.getUser_face(), viewHolder.face, mImgOptions);
                // The listener is set on every bind because a recycled cell would otherwise still
                // open the previous user; the final entity is captured so the tap opens the user
                // shown now.
                viewHolder.face.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                        Intent it = new Intent(mContext, UserHomeActivity.class);
                                        it.putExtra("userid", entity.getUserid());
                                        mContext.startActivity(it);
                                }
                        });
                return convertView;
        }
        
        private class ViewHolder {
                private ImageView face;
        }


}
