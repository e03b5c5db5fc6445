/*
 * Shows tags as toggleable labels and lets the user select at most three. The constructor fills
 * tagList from the items that already come in selected. Each click flips the item's flag and adds
 * the tag to tagList or removes it, then redraws the list. The label's selected state and text
 * colour then follow the flag.
 */
package com.norvidor.mm.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Tag;
import com.norvidor.mm.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GameTagListAdapter extends BaseRecyclerAdapter<GameTagListAdapter.MyViewHolder, Tag>{
	private int txtGreen;
	/**
	 * Tag values of the selected items; its size is what caps the choice at three.
	 */
	private List<String> tagList = new ArrayList<String>();
	public GameTagListAdapter(Context context, List<Tag> items){
		super(context, items);
		txtGreen = context.getResources().getColor(R.color.txt_green);
		for(Tag tag : items){
			if(tag.isSelected()){
				tagList.add(tag.getTag());
			}
		}
	}
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = layoutInflater(R.layout.list_game_tag_item, parent);
        return new MyViewHolder(v);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		final Tag item = mItems.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.txtTitle.setSelected(item.isSelected());
		// Selected labels use white text, and the rest use the green colour read in the
		// constructor.
		holder.txtTitle.setTextColor(item.isSelected() ? Color.WHITE : txtGreen);
		holder.txtTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deselecting always goes through, but a fourth selection is refused with a toast
				// saying at most 3 can be chosen. Example: with three selected, tapping an
				// unselected tag changes nothing.
				if(!item.isSelected() && tagList.size() >= 3){
					Util.showToast("最多可以选择3个评价");
					return;
				}
				item.setSelected(!item.isSelected());
				if(item.isSelected()){
					tagList.add(item.getTag());
				}else{
					tagList.remove(item.getTag());
				}
				// Redraws every row so that the tapped label shows its new selected state and
				// colour.
				notifyDataSetChanged();
			}
		});
		holder.itemView.setTag(item);
	}
	public static class MyViewHolder extends BaseViewHolder{
		public TextView txtTitle;
		
		public MyViewHolder(View itemView) {
			super(itemView);
			txtTitle = (TextView) findViewByIdX(R.id.txtTitle);
		}
	}
}
