/*
 * Edits the intro text and picks content tags for a game being released. afterViews reads the
 * pre-selected tag ids from "list", the existing text from "content" and the selected titles from
 * "titlelist", then loadData fetches the tag list. It adds one tappable TextView per tag to
 * flowLayout and marks the ones that match the given ids or titles. Selection lives on each Tag
 * object. On save, the selected ids are joined with commas and returned with the text; saving is
 * refused when nothing is selected.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.Tag;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起赛事的简介界面
 * 
 * 
 */
@ContentView(R.layout.act_game_release_intr)
public class ReleaseIntrActivity extends BaseActivity {
	@ViewInject(R.id.etIntr)
	private EditText etIntr;
	@ViewInject(R.id.flowLayout)
	private ViewGroup flowLayout;// 流式布局
	@ViewInject(R.id.recyclerView)
	private RecyclerView recyclerView;
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtGreen;
	SharedPreferences preferences;

	/**
	 * Holds the same Tag objects that the flow views and their click listeners use, so the
	 * selection state read at save is the one the user toggled.
	 */
	private List<Tag> listData = new ArrayList<Tag>();
	private String[] data;
	private String tagList;
	private String list;
	private String content;
	private ProgressDialog progressDialog;
	private String[] titles;

	@Override
	protected void afterViews() {
		progressDialog = Util.showProgressDialog(mThis);
		//标签ID
		tagList = getIntent().getStringExtra("list");
		if (tagList != null) {
			// data and titles stay null when their extras are missing, and the matching loops in
			// loadData are then skipped.
			data = tagList.split(",");
		}
		//简介内容
		content = getIntent().getStringExtra("content");
		if (!TextUtils.isEmpty(content)) {
			etIntr.setText(content);
			etIntr.setSelection(content.length());
		}
		//标签title
		list=getIntent().getStringExtra("titlelist");
		if(list !=null){
		titles=list.split(",");	
		}
		loadData();
	}

	private void loadData() {
		String urlPath = String.format("&ac=game_tag&ts=gettag&"
				+ "tagtype=content");
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public void success(Object content) {
				final List<Tag> items = (List<Tag>) content;
				// Only ever appended; loadData runs once, from afterViews.
				listData.addAll(items);
				for (final Tag tag : items) {
					final TextView itemView = (TextView) layoutInflater(
							R.layout.list_game_tag_flow_item, flowLayout);
					itemView.setText(tag.getTitle());
					// The view carries the tag id, while the text shows the title.
					itemView.setTag(tag.getTag());
					flowLayout.addView(itemView);
					if (data != null) {
						for (String s : data) {
							Log.i("ReleaseIntrActivity", "-----" + s);
							if (tag != null && tag.getTag().equals(s)) {
								// A match toggles the tag rather than setting it, so a tag matched
								// twice, say once by id and once by title, ends up unselected.
								tag.setSelected(!tag.isSelected());
								itemView.setSelected(tag.isSelected());
								// Selected tags show white text and the rest show the txt_green
								// color resource.
								itemView.setTextColor(tag.isSelected() ? Color.WHITE
										: txtGreen);
							}
						}
					}
					if (titles != null) {
						for (String s : titles) {
							// Drops two characters from each end of the entry, so "ab" + X + "cd"
							// is compared as X.
							String s1 = s.substring(2, s.length() - 2);
							Log.i("ReleaseIntrActivity", "dddd-----" + s1);
							if (tag != null && tag.getTitle().equals(s1)) {
								tag.setSelected(!tag.isSelected());
								itemView.setSelected(tag.isSelected());
								itemView.setTextColor(tag.isSelected() ? Color.WHITE
										: txtGreen);
							}
						}
					}

					// Each tap flips the Tag's flag and restyles its view to match.
					itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tag.setSelected(!tag.isSelected());
							itemView.setSelected(tag.isSelected());
							itemView.setTextColor(tag.isSelected() ? Color.WHITE
									: txtGreen);
						}
					});
				}
				// 占位
				int j = items.size() / 10;
				for (int i = 0; i < j; i++) {
					TextView itemView = (TextView) layoutInflater(
							R.layout.list_game_tag_flow_item, flowLayout);
					itemView.setVisibility(View.INVISIBLE);
					flowLayout.addView(itemView);
				}
				progressDialog.dismiss();
			}

			@Override
			public void error(Object content) {
				progressDialog.dismiss();
			}

			@Override
			public Class<?> getResultType() {
				return Tag.class;
			}

			@Override
			public boolean isArray() {
				return true;
			}
		});
	}

	@OnClick(R.id.txtPageTitleRight)
	private void txtPageTitleRight(View v) {
		Intent data = new Intent();
		// With tags 3 and 7 selected this builds "3,7,", and the trailing comma is removed below,
		// giving "3,7".
		StringBuffer intrTagList = new StringBuffer("");
		for (Tag tag : listData) {
			if (tag.isSelected()) {
				intrTagList.append(tag.getTag()).append(",");
			}
		}
		// The buffer is empty only when no tag is selected; the screen then stays open.
		if (TextUtils.isEmpty(intrTagList)) {
			Util.showToast("请选择一项");
		} else {
			intrTagList.deleteCharAt(intrTagList.length() - 1);
			data.putExtra("IntrTagList", intrTagList.toString());
			data.putExtra("IntrContent", etIntr.getText().toString());
			setResult(ReleaseActivity.RESULT_CODE_INTR, data);
			mThis.finish();
		}

	}

	@OnClick({ R.id.imgBack })
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

}
