/*
 * Shows each Tag as a text cell whose style follows its selected flag. Selected tags get a green
 * background with white text, and the others get a white background with green text. Each call
 * looks up the TextView in the row, then sets the title, the background and the text color.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Tag;

import java.util.List;

/**
 * 
 * @Description 我参与的实力评估
 *
 */
public class GridEstimateAdapter extends MyBaseAdapter<Tag> {

        public GridEstimateAdapter(Context context, List<Tag> data) {
                super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                if (convertView == null) {
                        convertView = layoutInflater(R.layout.grid_mine_estimate_item, parent);
                }else{
                        viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder = new ViewHolder();
                final Tag entity = getItem(position);
                viewHolder.txtEstimateItem=(TextView)convertView.findViewById(R.id.txtEstimateItem);
                viewHolder.txtEstimateItem.setText(entity.getTitle());//设置 文字
                // Both branches set the background and the text color, which resets the style when
                // a row view is reused for another tag.
                if(entity.isSelected()){//判断是否选中
                        viewHolder.txtEstimateItem.setBackgroundResource(R.drawable.green_btn_bg);
                        viewHolder.txtEstimateItem.setTextColor(Color.WHITE);
                }else{
                        viewHolder.txtEstimateItem.setBackgroundResource(R.drawable.white_btn_bg);
                        viewHolder.txtEstimateItem.setTextColor(this.mContext.getResources().getColor(R.color.txt_green));
                }
                return convertView; 
        }
        
        private class ViewHolder {
                TextView txtEstimateItem;
          }

}
