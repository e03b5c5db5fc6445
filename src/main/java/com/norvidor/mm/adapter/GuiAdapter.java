/*
 * Binds Gui feed entries into rows with the poster's avatar, name, message and relative time. A
 * block chosen by the entry's type follows, and then an optional strip of up to eight related-user
 * avatars. Type "user" shows the other user's face, name and location. "game" opens
 * GameDetailActivity and "gamesmall" opens VSDetailActivity, each with the item id. Any other
 * type, or null, hides both blocks. Recycled rows reuse a ViewHolder from the view tag, so each
 * branch sets the visibility of the blocks it touches to undo the previous entry's layout. Avatar
 * taps open UserHomeActivity.
 */
package com.norvidor.mm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.model.Gui;
import com.norvidor.mm.model.RelativePerson;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * @Description 晒单
 *
 */
public class GuiAdapter extends MyBaseAdapter<Gui> {
        
        /**
         * Read once in the constructor from R.dimen.face_size and used for every avatar in the
         * row: the poster, the target and the related faces.
         */
        private float mFaceSize;//图片的length and height
        
        /**
         * One options object serves the poster face, the target face and all eight related faces.
         */
        private DisplayImageOptions mImgOptions;
        /**
         * Holds the current entry's related persons while getView runs; it is overwritten on every
         * bind.
         */
        private List<RelativePerson> persons;
        public GuiAdapter(Context context, List<Gui> data) {
                super(context, data);
                mFaceSize = context.getResources().getDimension(R.dimen.face_size); // 多处加载头像需要注意大小一致
                mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
        }

        @SuppressLint("ResourceAsColor")
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
                final ViewHolder viewHolder;
                if (convertView == null) {
                        convertView = layoutInflater(R.layout.ddg_item, parent);
                        viewHolder = new ViewHolder();
                        viewHolder.imgUserFace = (ImageView) findViewByIdX(convertView, R.id.imgUserFace);//头像
                        viewHolder.txtUserName = (TextView) findViewByIdX(convertView, R.id.txtUserName);//用户名
                        viewHolder.txtMessage = (TextView) findViewByIdX(convertView, R.id.txtMessage);
                        viewHolder.txtTime = (TextView) findViewByIdX(convertView, R.id.txtTime);//时间
                        viewHolder.txtName = (TextView) findViewByIdX(convertView, R.id.txtName);
                        viewHolder.line = findViewByIdX(convertView, R.id.line);
                        viewHolder.whiteline = findViewByIdX(convertView, R.id.whiteline);
                        viewHolder.imgB = (ImageView) findViewByIdX(convertView, R.id.imgB);
                        viewHolder.userB = (TextView) findViewByIdX(convertView, R.id.userB);//战胜的人
                        viewHolder.city = (TextView) findViewByIdX(convertView, R.id.city);//省份和城市
                        viewHolder.msg = (TextView) findViewByIdX(convertView, R.id.msg);//他们也xxx
                        viewHolder.layout = (LinearLayout) findViewByIdX(convertView, R.id.layout);//用户信息
                        viewHolder.message = (LinearLayout) findViewByIdX(convertView, R.id.message);
                        viewHolder.images = (LinearLayout) findViewByIdX(convertView, R.id.images);//这个人对应的其他images
                        // Fills imgs from imgIds slot by slot. The array initializer only copied
                        // the then-null img1 to img8 fields, so this loop is what puts real views
                        // into imgs. The bound of eight matches the length of both arrays.
                        for (int i = 0; i < 8; i++) {
                            int imgId = viewHolder.imgIds[i];
                            viewHolder.imgs[i] = (ImageView) findViewByIdX(convertView, imgId);
                        }
                        convertView.setTag(viewHolder);
                } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                }
                final  Gui entity = getItem(position);
                ImageLoader.getInstance().displayImage(entity.getUser_face(), viewHolder.imgUserFace, mImgOptions);
                viewHolder.txtMessage.setText(entity.getMessage());//UserMessage
                viewHolder.txtUserName.setText(entity.getUsername());//UserName
                viewHolder.txtTime.setText(Util.getShowDate(entity.getAdd_time()));//Time
                // With a null type both layout and txtName are hidden.
                if(entity.getType()!=null){
                	// "user" entries show the layout block with the target user's face and name,
                	// and hide the game title.
                	if("user".equals(entity.getType())){
                        viewHolder.layout.setVisibility(View.VISIBLE);
                         viewHolder.txtName.setVisibility(View.GONE);
                        
                        // Captured as a final local, so the listener opens this entry's target
                        // user and not the user of a later entry bound to the recycled row.
                        final String userid = entity.getT_userid();
                        
                        ImageLoader.getInstance().displayImage(entity.getT_user_face(), viewHolder.imgB, mImgOptions);//B的头像
                        viewHolder.imgB.setOnClickListener(new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                Intent it = new Intent(mContext, UserHomeActivity.class);
                                it.putExtra("userid", userid);
                                mContext.startActivity(it);
                                }
                            });
                        
                        viewHolder.userB.setText(entity.getT_user());//B的姓名
                        // The location text is written only when both province and city are
                        // non-empty; province P and city C give "  |  P  C".
                        if(!TextUtils.isEmpty(entity.getProvince())&&!TextUtils.isEmpty(entity.getCity())){
                        	    
                        	  viewHolder.city.setText("  |  "+entity.getProvince()+"  "+entity.getCity());//省份和城市
                        	
                        	
                        	
                                         
                        }
                        
                        
                        }else if("game".equals(entity.getType())){
                         // "game" and "gamesmall" show the same title row and differ only in which
                         // detail activity the tap opens.
                         viewHolder.txtName.setVisibility(View.VISIBLE);
                         viewHolder.layout.setVisibility(View.GONE);
                         viewHolder.txtName.setText(entity.getG_title());
                         
                        //跳转到比赛详情
                         final String itemid = entity.getG_itemid();
                         viewHolder.txtName.setOnClickListener(new View.OnClickListener() {
                                
                                 @Override
                             public void onClick(View v) {
                              Intent it = new Intent(mContext, GameDetailActivity.class);
                              it.putExtra("itemid", itemid);
                                            mContext.startActivity(it);
                                    }
                                });
                        } else if("gamesmall".equals(entity.getType())){
                         viewHolder.txtName.setVisibility(View.VISIBLE);
                         viewHolder.layout.setVisibility(View.GONE);
                         viewHolder.txtName.setText(entity.getG_title());
                         
                        //跳转到VS详情
                         final String itemid = entity.getG_itemid();
                         viewHolder.txtName.setOnClickListener(new View.OnClickListener() {
                                
                                 @Override
                             public void onClick(View v) {
                              Intent it = new Intent(mContext, VSDetailActivity.class);
                              it.putExtra("itemid", itemid);
                                            mContext.startActivity(it);
                                    }
                                });
                        } else{
                         // Unknown type values are treated the same as a null type.
                         viewHolder.layout.setVisibility(View.GONE);
                         viewHolder.txtName.setVisibility(View.GONE);
                        }
                } else {
                        viewHolder.layout.setVisibility(View.GONE);
                        viewHolder.txtName.setVisibility(View.GONE);
                }
                // A non-null but empty list still shows both blocks, with all eight avatar slots
                // hidden.
                persons = entity.getData();
                // When data is null, the message and images blocks are hidden.
                if(persons!=null){
                	
               viewHolder.message.setVisibility(View.VISIBLE);
               viewHolder.images.setVisibility(View.VISIBLE); 
               viewHolder.msg.setText("他们也"+entity.getMessage());//他们也+消息
               
               // 最多显示8个头像
               int len;
           	// len is the smaller of size and 8: 3 persons give len 3 and 12 persons give 8, so
           	// only the eight slots in imgs are ever touched.
           	if(   persons.size() < 8){
           		len = persons.size();
           	   }else{
           		len=8;
           	   }
           	for (int i = 0; i < len; i++) {
                         // Logs each related face URL under the tag GuiAdapter on every bind.
                         Log.i("GuiAdapter", String.valueOf(persons.get(i).getFace()));
                             // Makes visible again any slot that an earlier entry on this recycled
                             // row had hidden.
                             viewHolder.imgs[i].setVisibility(View.VISIBLE);
                           
                         // A final copy is taken on each loop pass, so each slot opens its own
                         // person.
                         final  String userid =persons.get(i).getUserid();
                         viewHolder.imgs[i].setOnClickListener(new View.OnClickListener() {
                                
                         @Override
                         public void onClick(View v) {
                      Intent it = new Intent(mContext, UserHomeActivity.class);
                      it.putExtra("userid", userid);
               mContext.startActivity(it);
                }
              });
                         
                         ImageLoader.getInstance().displayImage(persons.get(i).getFace(), viewHolder.imgs[i], mImgOptions);
               
                        }
                	// Hides slots len through 7, so a row reused from an entry with more persons
                	// shows no leftover avatars; with len 3 this hides slots 3 to 7.
                	for (int i = len; i < 8; i++) {
                	    viewHolder.imgs[i].setVisibility(View.GONE);
                	}
                } else {
                        viewHolder.message.setVisibility(View.GONE);
                        viewHolder.images.setVisibility(View.GONE);
                }
                // Uses the final entity, so a tap on the poster's avatar opens this entry's
                // author.
                viewHolder.imgUserFace.setOnClickListener(new View.OnClickListener() {
                        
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
                private ImageView imgUserFace;//尊动者头像
                private TextView txtUserName;//尊动者姓名
                private TextView txtMessage;//尊动者的message
                private TextView txtTime;
                private TextView txtName;
                private View line,whiteline;
                private LinearLayout layout,message,images;
                private ImageView imgB,img1,img2,img3,img4,img5,img6,img7,img8;

                private TextView userB, msg, city;
                /**
                 * Built when the holder is created, from the img fields while they are still null;
                 * getView's loop replaces each element with the real ImageView.
                 */
                private ImageView  imgs[] = { img1, img2, img3, img4,img5, img6, img7, img8 };
                /**
                 * Ids are in the same order as imgs, so imgs[i] ends up holding the view with id
                 * imgIds[i].
                 */
                private int imgIds[] = {R.id.img1,R.id.img2,R.id.img3,R.id.img4,R.id.img5,R.id.img6,R.id.img7,R.id.img8};
        }
        

}
