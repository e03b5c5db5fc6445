/*
 * Shows a game's introduction and tags from the GameDetail passed as the "gameItem" serializable
 * extra, without any network request. The text is rendered as HTML in a WebView, and each string
 * in contenttag becomes a Tag row in a vertical RecyclerView.
 */
package com.norvidor.mm.activity.game;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.recycler.GameTagListAdapter;
import com.norvidor.mm.model.GameDetail;
import com.norvidor.mm.model.Tag;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏简介
 */
@ContentView(R.layout.act_game_intr)
public class GameIntrActivity extends BaseActivity {

	@ViewInject(R.id.txtContent)
	private WebView webContent;

	@ViewInject(R.id.recyclerView)
	private RecyclerView recyclerView;

	private GameDetail gameItem;
	private GameTagListAdapter adapter;
	private List<Tag> listData = new ArrayList<Tag>();

	/**
	 * MIME type and charset passed to loadDataWithBaseURL.
	 */
	static final String mimeType = "text/html";
	static final String encoding = "utf-8";

	@Override
	protected void afterViews() {
		super.afterViews();

		// If the extra is missing, gameItem is null and the getContent call on the next line
		// throws NullPointerException.
		gameItem = (GameDetail) getIntent().getSerializableExtra("gameItem");

		String content = gameItem.getContent();
		Log.i("GameIntrActivity", String.valueOf(content));
		if (!TextUtils.isEmpty(content)) {
			// HTML collapses plain line breaks, so each one becomes a tag; "a\nb" becomes "a<br>b"
			// and shows on two lines.
			content = content.replace("\n", "<br>");
			webContent.loadDataWithBaseURL(null, content,
					mimeType, encoding, null);
		} else {
			// Null or empty content hides the WebView instead of leaving a blank area.
			webContent.setVisibility(View.GONE);
		}

		List<String> contenttag = gameItem.getContenttag();
		// A null tag list leaves listData empty, so the RecyclerView shows no rows.
		if (contenttag != null) {
			for (String title : contenttag) {
				Tag tag = new Tag();
				tag.setTitle(title);
				listData.add(tag);
			}
		}

		adapter = new GameTagListAdapter(this.mThis, this.listData);

		recyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layout = new LinearLayoutManager(mThis);
		recyclerView.setLayoutManager(layout);
		recyclerView.setAdapter(adapter);
	}

	@OnClick(R.id.pageTitleLeft)
	private void clickImgGoBack(View view) {
		this.mThis.finish();
	}
}
