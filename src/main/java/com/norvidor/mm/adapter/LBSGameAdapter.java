/*
 * Binds Game entries into list rows that show a price, a title, a follower count and optional
 * markers. The price is guanjunprice, or end_bm_price when that is blank, and a yuan sign is shown
 * on the line below it. An is_bm value of "1" swaps the plain title for the special-price title
 * view and shows the is_bm title text. A top value of "1" or "2" selects which of two markers
 * appears. Rows are recycled through a ViewHolder in the view tag.
 */
package com.norvidor.mm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.util.Util;

import java.util.List;

/**
 * 
 * @Description 比赛列表
 *
 */
@SuppressLint("ResourceAsColor")
public class LBSGameAdapter extends MyBaseAdapter<Game> {
        
        
        private int len=16;
        
        private int dateId;
        
        public LBSGameAdapter(Context context, List<Game> data) {
                super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                final ViewHolder viewHolder;
                if (convertView == null) {
                        convertView = layoutInflater(R.layout.list_lbs_item, parent);
                        // Every field is found once, when the row is inflated, and then reused
                        // through the tag on later binds.
                        viewHolder = new ViewHolder();
                        viewHolder.txtGuanjunprice = (TextView) findViewByIdX(convertView, R.id.txtGuanjunprice);// 价格
                        viewHolder.txtGameTitle = (TextView) findViewByIdX(convertView, R.id.txtGameTitle);// 比赛标题
                        viewHolder.txtGameLocation = (TextView) findViewByIdX(convertView, R.id.txtGameLocation);// 想去人数
                        viewHolder.txtSignUpabove = (TextView) findViewByIdX(convertView, R.id.txtSignUpabove);// 已报名
                        viewHolder.txtSignUp = (TextView) findViewByIdX(convertView, R.id.txtSignUp);// 推荐
                        viewHolder.txtSignUpbelow = (TextView) findViewByIdX(convertView, R.id.txtSignUpbelow);// 报名标
                        viewHolder.txtTitle = (TextView) findViewByIdX(convertView, R.id.txtTitle);// 特价赛
                        convertView.setTag(viewHolder);
                } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                }
                final Game entity = getItem(position);
                // The price falls back in order. guanjunprice "500" wins even when end_bm_price is
                // "50". A blank guanjunprice with end_bm_price "50" gives "50". If both are blank
                // the price stays "", and the view shows only a line break and "¥".
                String price = "";
		        String guanjunprice = entity.getGuanjunprice();
		        String end_bm_price = entity.getEnd_bm_price();//报名价
		        if(!Util.isBlank(guanjunprice)){
		            price = guanjunprice;
		        }else if(!Util.isBlank(end_bm_price)){
		            price = end_bm_price;
		        }
                // The line break puts the yuan sign on a second line below the amount.
                viewHolder.txtGuanjunprice.setText(price+"\n¥");
                viewHolder.txtGameTitle.setText(entity.getTitle());// 比赛标题
                //特价赛提示
                if("1".equals(entity.getIs_bm())){
                	viewHolder.txtSignUpabove.setVisibility(View.VISIBLE);
                	viewHolder.txtSignUpabove.setText(entity.getIs_bm_title());
                	viewHolder.txtTitle.setVisibility(View.VISIBLE);
                	viewHolder.txtGameTitle.setVisibility(View.GONE);
                	viewHolder.txtTitle.setText(entity.getTitle());
                }else{
                	// Resets the special-price views, so a recycled row that last showed such a
                	// game returns to the plain layout.
                	viewHolder.txtSignUpabove.setVisibility(View.GONE);
                	viewHolder.txtTitle.setVisibility(View.GONE);
                	viewHolder.txtGameTitle.setVisibility(View.VISIBLE);
                	viewHolder.txtGameTitle.setText(entity.getTitle());
                }
                // Both branches set both markers, so a reused row keeps no stale marker. "1" shows
                // txtSignUp, "2" shows txtSignUpbelow, and any other value, including null, hides
                // both.
                if ("1".equals(entity.getTop())) {
                        viewHolder.txtSignUp.setVisibility(View.VISIBLE);
                        viewHolder.txtSignUpbelow.setVisibility(View.GONE);
                } else if ("2".equals(entity.getTop())) {
                        viewHolder.txtSignUp.setVisibility(View.GONE);
                        viewHolder.txtSignUpbelow.setVisibility(View.VISIBLE);
                } else {
                        viewHolder.txtSignUp.setVisibility(View.GONE);
                        viewHolder.txtSignUpbelow.setVisibility(View.GONE);
                }
                // An empty or null follow count is shown as 0, giving " 0人想去 "; a count of "12"
                // gives " 12人想去 ".
                if(!TextUtils.isEmpty(entity.getFollow())){
                	viewHolder.txtGameLocation.setText(" " + entity.getFollow() + "人想去 ");//想去
                }else{
                	viewHolder.txtGameLocation.setText(" 0人想去 ");//想去
                }
                Util.getShowDate(entity.getStarttime());
                    
                if(dateId==1) {
                        
                }else if (dateId==2) {
                        
                }else if (dateId==3) {
                        
                }
                return convertView;
        }
        
        public int getDateId() {
                return dateId;
        }

        public void setDateId(int dateId) {
                this.dateId = dateId;
        }

        private class ViewHolder {
                
                /**
                 * Shows the price string followed by a line break and the yuan sign.
                 */
                private TextView txtGuanjunprice;
   
                
                
                /**
                 * txtGameTitle is the plain title view used when is_bm is not "1"; txtGameLocation
                 * shows the follower count text.
                 */
                private TextView txtGameTitle, txtGameLocation;
                
                private TextView txtSignUpabove;// 已报名
                
                private TextView txtSignUp;// 首页为推荐标志
                
                private TextView txtSignUpbelow;// 首页底下为报名标志
                
                private TextView txtTitle;//特价双圆组件里面的文字
        }

}
