/*
 * Lets the user choose tags for one game item, named by the "itemid" extra, and save them.
 * loadData chains two requests: first the full tag list, then, only if that list is not empty, the
 * tags the current user already chose for the item. Matching entries are marked selected before
 * the list is shown in a three-column grid, and if the second request fails the tags are shown
 * unmarked. btnSave joins the selected tag values with commas and sends them; on success the
 * server's string is shown and the screen closes.
 */
package com.norvidor.mm.activity.game;

import android.app.ProgressDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.recycler.GameTagListAdapter;
import com.norvidor.mm.model.Tag;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.act_game_tag_list)
public class GameTagListActivity extends BaseActivity {

	@ViewInject(R.id.recyclerView)
	private RecyclerView recyclerView;

	/**
	 * Dismissed on each path through loadData: empty list, outer error, inner success and inner
	 * error.
	 */
	private ProgressDialog progressDialog;
	private String itemid;

	/**
	 * Filled only after the second request finishes; saving before then finds nothing selected and
	 * shows the toast.
	 */
	private List<Tag> listData = new ArrayList<Tag>();

	/**
	 * Created inside the nested callbacks, so it stays null until both requests have finished.
	 */
	private GameTagListAdapter adapter;

	@Override
	protected void afterViews() {
		progressDialog = Util.showProgressDialog(this.mThis);

		itemid = this.getIntent().getStringExtra("itemid");

		recyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layout = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(layout);

		loadData();
	}

	private void loadData() {
		String urlPath = String.format("&ac=game_tag");
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			@Override
			public boolean isArray() {
				return true;
			}

			@SuppressWarnings("unchecked")
			@Override
			public void success(Object content) {
				final List<Tag> items = (List<Tag>) content;

				// With no tags, the dialog is closed, no adapter is set and the second request is
				// never sent.
				if (Util.isEmpty(items)) {
					progressDialog.dismiss();
				} else {

					// Mark the tags this user has already chosen for the item
					String selectedTagsUrl = String.format("&ac=game&ts=gettag&userid=%s&itemid=%s", ddApp.getUserid(), itemid);
					NetUtil.httpGetSend2(selectedTagsUrl, new RequestCallback() {
						@Override
						public boolean isArray() {
							return true;
						}

						@SuppressWarnings("unchecked")
						@Override
						public void success(Object content) {

							List<Tag> selectedTags = (List<Tag>) content;
							List<String> selectedTagIds = new ArrayList<String>();
							// A null selection list would throw NullPointerException in this loop.
							for(Tag tag : selectedTags) {
								selectedTagIds.add(tag.getTagid());
							}

							for(Tag item : items){
								// An item is marked when its getTag value equals some selected
								// tag's getTagid; a selected tagid "7" marks the item whose getTag
								// is "7".
								if(selectedTagIds.contains(item.getTag())){
									item.setSelected(true);
								}
							}
							// listData is appended to, not cleared; loadData runs only once, from
							// afterViews.
							listData.addAll(items);

							adapter = new GameTagListAdapter(mThis,listData);
							recyclerView.setAdapter(adapter);

							progressDialog.dismiss();

						}

						@Override
						public Class<?> getResultType() {
							return Tag.class;
						}

						@Override
						public void error(Object content) {
							// When the selections can't be fetched, all tags are still shown, none
							// of them marked.
							listData.addAll(items);

							adapter = new GameTagListAdapter(mThis,listData);
							recyclerView.setAdapter(adapter);

							progressDialog.dismiss();
						}
					});

				}
			}

			@Override
			public Class<?> getResultType() {
				return Tag.class;
			}

			@Override
			public void error(Object content) {
				progressDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.btnSave)
	private void btnSave(View view){
		StringBuffer sbTagList = new StringBuffer("");
		for(Tag tag : listData){
			if(tag.isSelected()){
				sbTagList.append(tag.getTag()).append(",");
			}
		}
		// The buffer is empty only when no tag is selected.
		if (TextUtils.isEmpty(sbTagList)) {
			Util.showToast("请选择一项");
		} else {
			// Drops the trailing comma, so "3,5," becomes "3,5".
			sbTagList.deleteCharAt(sbTagList.length() - 1);
			String sTagList = sbTagList.toString();
			// The item is sent as "tid" and the comma-joined values as "tagid".
			String urlPath = String.format("&ac=game_tag&ts=post&userid=%s&tid=%s&tagid=%s", this.ddApp.getUserid(), itemid, sTagList);
			NetUtil.httpGetSend2(urlPath, new RequestCallback() {
				@Override
				public boolean isArray() {
					return false;
				}

				@Override
				public Class<?> getResultType() {
					return String.class;
				}

				@Override
				public void success(Object content) {
					Util.showToast((String)content);
					mThis.finish();
				}

				@Override
				public void error(Object content) {

				}
			});
		}
	}

	@OnClick(R.id.pageTitleLeft)
	private void clickImgGoBack(View view) {
		this.mThis.finish();
	}
}
