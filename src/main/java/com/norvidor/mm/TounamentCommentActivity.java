/*
 * Shows tags fetched from the server in a grid, lets the user select up to three, and passes the
 * checked ones to TounamentDetailsActivity. initData fetches the list on a background thread, and
 * handler builds the CommentAdapter on the main thread, handing it itemClick and mapView so grid
 * items can be looked up by position. ViewItemClick uses mapSelectView and lastPosition to keep
 * the limit, while the save button reads the checkbox of every view in mapView. Saving clears and
 * refills the static TounamentDetailsActivity.listComment, then opens that activity and finishes
 * this one.
 */
package com.norvidor.mm;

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

import com.norvidor.mm.adapter.CommentAdapter;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.service.Comment;
import com.norvidor.mm.service.NorvidorService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 参考发布赛事
 * 
 */
public class TounamentCommentActivity extends Fatherdb {

	private LinearLayout ll_comment_save;
	private LinearLayout ll_comment_back;
	private GridView gridView_comment;
	private CommentAdapter CommentAdapter;
	private List<Comment> listComment;
	/**
	 * Selected positions in the order they were chosen; ViewItemClick trims it so it never holds
	 * more than three after a selection.
	 */
	private LinkedHashMap<Integer, View> mapSelectView;
	/**
	 * Handed to CommentAdapter; click handling and saving look views up here by grid position, so
	 * each clicked position needs an entry.
	 */
	private Map<Integer, View> mapView;
	private ViewItemClick itemClick;
	/**
	 * Position chosen most recently; when a fourth selection is made, this is the item that gets
	 * dropped.
	 */
	private int lastPosition;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A null obj leaves the grid as it was.
			if (msg.obj != null) {
				listComment = (List<Comment>) msg.obj;
				CommentAdapter = new CommentAdapter(TounamentCommentActivity.this, listComment,itemClick,mapView);
				gridView_comment.setAdapter(CommentAdapter);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initView();
		initData();
	}

	private void initData() {
		new Thread() {
			@Override
			public void run() {
				NorvidorService.getInstance().commentList(
						"http://www.tourney.example/index.php?app=app&ac=game_tag", handler);
			}
		}.start();

	}

	private void initView() {
		itemClick = new ViewItemClick();
		gridView_comment = (GridView) findViewById(R.id.gridView_comment);
		gridView_comment.setOnItemClickListener(itemClick);
		ll_comment_save = (LinearLayout) findViewById(R.id.ll_comment_save);
		ll_comment_back = (LinearLayout) findViewById(R.id.linearLayout_comment_back);
		ll_comment_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mapView = new HashMap<Integer, View>();
		mapSelectView = new LinkedHashMap<Integer, View>();
		ll_comment_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Comment comment;
				 // The static list is emptied first so it holds only the choices of this save.
				 TounamentDetailsActivity.listComment.clear();
				
				// The key set is iterated in HashMap order, not click order, so the saved list
				// follows that order.
				Set<Integer> setView = mapView.keySet();
				for (Integer key : setView) {
					comment = new Comment();
					View view = mapView.get(key);
					CheckBox cb_status = (CheckBox) view.findViewById(R.id.cb_status);
					if(cb_status.isChecked()){
						TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
						comment.setTitle(tv_content.getText().toString());
						TextView tv_comment_id=(TextView) view.findViewById(R.id.tv_comment_id);
						// The id text must parse as an integer, otherwise Integer.parseInt throws.
						comment.setTag(Integer.parseInt(tv_comment_id.getText().toString()));
						TounamentDetailsActivity.listComment.add(comment);
					}
				}
				startActivity(new Intent(TounamentCommentActivity.this, TounamentDetailsActivity.class));
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Clears the list the adapter was built on.
		if (listComment != null) {
			listComment.clear();
		}
		super.onDestroy();
	}

	class ViewItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> pview, View v, int position,
				long id) {
			// cb_status still holds the state before this click; it is flipped at the end, so the
			// checked branch handles deselecting.
			View view = mapView.get(position);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			CheckBox cb_status = (CheckBox) view.findViewById(R.id.cb_status);
			if (cb_status.isChecked()) {
				if (mapSelectView.containsKey(position)) {
					mapSelectView.remove(position);
				}
				if (mapSelectView.size() > 3) {
					View lastView = mapView.get(lastPosition);
					TextView tv_last_content = (TextView) lastView
							.findViewById(R.id.tv_content);
					CheckBox cb_last_status = (CheckBox) lastView
							.findViewById(R.id.cb_status);
					tv_last_content
							.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.btn_personal_login_normal));
					tv_last_content.setTextColor(getResources().getColor(
							R.color.txt_choose_green));
					cb_last_status.setChecked(false);
					mapSelectView.remove(lastPosition);
				}
				tv_content
						.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.btn_personal_login_normal));
				tv_content.setTextColor(getResources().getColor(
						R.color.txt_choose_green));

			} else {
				// Example: with A, B and C selected and lastPosition at C, clicking D makes the
				// size 4, so C is restyled, unchecked and removed, leaving A, B and D with
				// lastPosition at D.
				mapSelectView.put(position, view);
				if (mapSelectView.size() > 3) {
					View lastView = mapView.get(lastPosition);
					TextView tv_last_content = (TextView) lastView
							.findViewById(R.id.tv_content);
					CheckBox cb_last_status = (CheckBox) lastView
							.findViewById(R.id.cb_status);
					tv_last_content
							.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.btn_personal_login_normal));
					tv_last_content.setTextColor(getResources().getColor(
							R.color.txt_choose_green));
					cb_last_status.setChecked(false);
					mapSelectView.remove(lastPosition);
				}

				tv_content
						.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.btn_personal_login_press));
				tv_content.setTextColor(getResources().getColor(
						R.color.bg_white));
				// Set only when selecting, so deselecting leaves it pointing at the earlier
				// choice.
				lastPosition = position;
			}
			cb_status.setChecked(!cb_status.isChecked());
			// CommentAdapter is set by handler, which the grid needs before any item can be shown
			// and clicked.
			CommentAdapter.notifyDataSetChanged();
		}
	}

}
