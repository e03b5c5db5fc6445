/*
 * Lets the user pick up to three game tags and hands them to the details screen. initData fetches
 * the tag list on a background thread; the service replies through handler, which builds the grid
 * adapter with the click listener and mapView. Each tap toggles an item, and a fourth pick
 * unselects the most recent earlier pick. Save copies every checked item into the static
 * TounamentDetailsActivity.listComment, then opens that screen and closes this one.
 */
package com.norvidor.mm.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.adapter.CommentAdapter;
import com.norvidor.mm.service.Comment;
import com.norvidor.mm.service.NorvidorService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 发布游戏评论标签
 */
public class TounamentCommentActivity extends BaseDBActivity {

	private List<Comment> listComment;
	private GridView gridView_comment;
	private CommentAdapter CommentAdapter;
	private LinearLayout ll_comment_save;
	private LinearLayout ll_comment_back;
	private ViewItemClick itemClick;
	/**
	 * Maps grid position to item view. Nothing in this class adds entries; the map is handed to
	 * CommentAdapter, and both clicks and save read item views from it by position.
	 */
	private Map<Integer, View> mapView;
	/**
	 * Selected positions in the order they were picked; onItemClick keeps at most three.
	 */
	private LinkedHashMap<Integer, View> mapSelectView;
	/**
	 * The most recently selected position, which is the one dropped when a fourth tag is picked.
	 */
	private int lastPosition;
	/**
	 * Created on the main thread during construction, so handleMessage runs there and may touch
	 * views; a null result leaves the grid without an adapter.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg.obj!=null){
				listComment=(List<Comment>) msg.obj;
				CommentAdapter=new CommentAdapter(TounamentCommentActivity.this, listComment, itemClick,mapView);
				gridView_comment.setAdapter(CommentAdapter);
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// initView must run before initData so that itemClick and mapView exist before the handler
		// builds the adapter with them.
		initView();
		initData();

	}

	private void initData() {
		// The network call runs off the main thread, and its list returns only through handler.
		new Thread(){
			public void run() {
				NorvidorService.getInstance().commentList("http://www.game-site.example/index.php?app=app&ac=game_tag", handler);
			};
		}.start();
	}

	private void initView() {
		itemClick = new ViewItemClick();
		gridView_comment = (GridView) findViewById(R.id.gridView_comment);
		gridView_comment.setOnItemClickListener(itemClick);
		ll_comment_save = (LinearLayout) findViewById(R.id.ll_comment_save);
		ll_comment_back = (LinearLayout) findViewById(R.id.linearLayout_comment_back);
		ll_comment_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		mapView = new HashMap<Integer, View>();
		mapSelectView = new LinkedHashMap<Integer, View>();
		ll_comment_save.setOnClickListener(new View.OnClickListener(){

			// The static list is cleared first, so each save replaces the earlier picks instead of
			// adding to them.
			@Override
			public void onClick(View arg0) {
				//发布游戏页面的游戏标籤数据list
				TounamentDetailsActivity.listComment.clear();
				Set<Integer> setView=mapView.keySet();
				// HashMap key order is unspecified, so the saved tags need not follow the grid
				// order.
				for (Integer key : setView) {
					Comment comment=new Comment();
					View view=mapView.get(key);
					CheckBox cb_status=(CheckBox) view.findViewById(R.id.cb_status);
					if(cb_status.isChecked()){
						TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
						comment.setTitle(tv_content.getText().toString());
							TextView tv_comment_id=(TextView) view.findViewById(R.id.tv_comment_id);
							// The hidden id text must parse as an int; otherwise parseInt throws
							// NumberFormatException.
							comment.setTag(Integer.parseInt(tv_comment_id.getText()
									.toString()));
						
						TounamentDetailsActivity.listComment.add(comment);
					}
				}
				// The picks travel through the static list rather than the intent; this screen
				// then closes.
				startActivity(new Intent(TounamentCommentActivity.this,TounamentDetailsActivity.class));
				finish();
			}});
	}

	@Override
	protected void onDestroy() {
		// 标签数据可能尚未加载
		if (listComment != null) {
			// Clearing also empties the list object held by the adapter.
			listComment.clear();
		}
		super.onDestroy();
	}

	/**
	 * Toggles one tag per tap, recoloring it and keeping mapSelectView and lastPosition in step
	 * with the checkboxes.
	 */
	public class ViewItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> pview, View v, int position, long id) {
			// 被点击的view
			View view = mapView.get(position);

			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			CheckBox cb_status = (CheckBox) view.findViewById(R.id.cb_status);
			// The checkbox still holds its state from before this tap, so checked means the tap is
			// a deselect; the box is flipped at the end.
			if (cb_status.isChecked()) {
				if (mapSelectView.containsKey(position)) {
					mapSelectView.remove(position);
				}
			if(mapSelectView.size()>3){
					View lastView=mapView.get(lastPosition);
					
					TextView tv_last_content = (TextView) lastView.findViewById(R.id.tv_content);
					CheckBox cb_last_status = (CheckBox) lastView.findViewById(R.id.cb_status);
	
					tv_last_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_normal));
					tv_last_content.setTextColor(getResources().getColor(R.color.txt_choose_green));
					cb_last_status.setChecked(false);
					mapSelectView.remove(lastPosition);
				}
				tv_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_normal));
				tv_content.setTextColor(getResources().getColor(R.color.txt_choose_green));
				
			} else {
				// Example: with A, B and C picked (lastPosition C), picking D makes the size 4, so
				// C is unchecked, restyled and removed, and D becomes lastPosition.
				mapSelectView.put(position, view);
				if(mapSelectView.size()>3){
					View lastView=mapView.get(lastPosition);
					
					TextView tv_last_content = (TextView) lastView.findViewById(R.id.tv_content);
					CheckBox cb_last_status = (CheckBox) lastView.findViewById(R.id.cb_status);
	
					tv_last_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_normal));
					tv_last_content.setTextColor(getResources().getColor(R.color.txt_choose_green));
					cb_last_status.setChecked(false);
					mapSelectView.remove(lastPosition);
				}
				// The pressed background and white text mark the item as selected.
				tv_content.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_personal_login_press));
				tv_content.setTextColor(getResources().getColor(R.color.bg_white));
				lastPosition=position;
			}
			// Flipping after both branches makes the box match the styling just applied.
			cb_status.setChecked(!cb_status.isChecked());
			// This refers to the adapter field, which has the same name as its class; it is set
			// only after the tag list has loaded.
			CommentAdapter.notifyDataSetChanged();
		}

	}

}
