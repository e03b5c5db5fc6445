/*
 * Lets the user tag another person's profile with at most three labels and post them. afterViews
 * picks the PersonalInfo from the "pi" extra, or from ddApp when there is none, and only then
 * wires the views, starts loading and adds the grid listener. initData chains two requests: the
 * full tag list, then the tags this user already gave that person, which are pre-selected before
 * the adapter is built. Grid taps keep each Tag's selected flag and listDataSel in step. Save
 * joins listDataSel into a comma list and posts it.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.adapter.GridEstimateAdapter;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.model.Tag;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.act_mine_estimate)
public class EstimateActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	private ImageView imgGoBack;
	private ProgressDialog progressDialog;
	private PersonalInfo pi;
	private GridView gvEstimate;
	private Button btnSave;
	/**
	 * Replaced as a whole by the first request's result, so the adapter can only be built after
	 * that request returns.
	 */
	private List<Tag> listData = new ArrayList<Tag>();
	/**
	 * Holds tag strings from getTag(), not Tag objects, so deselecting removes the first equal
	 * string.
	 */
	private List<String> listDataSel = new ArrayList<String>();
	private GridEstimateAdapter adapter;

	@Override
	protected void afterViews() {
		super.afterViews();

		pi = (PersonalInfo) getIntent().getSerializableExtra("pi");
		if(pi==null){
			pi = ddApp.getPersonalInfo();
		}else{
			// The title is set only when the extra was passed; the ddApp fallback keeps the
			// layout's own title.
			txtPageTitle.setText("评价"+pi.getUsername());
		}

		if(pi!=null){
			initView();
			initData();
			addListener();
		}

	}

	private void addListener() {
		gvEstimate.setOnItemClickListener(listener);
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Tag tag = listData.get(position);
			if(!tag.isSelected()){
				// Example: with three tags selected, tapping a fourth shows the limit toast and
				// changes nothing. Deselecting is never limited.
				if(listDataSel.size()<3){
					tag.setSelected(true);
					listDataSel.add(tag.getTag());
					adapter.notifyDataSetChanged();
				}else{
					Util.showToast("最多能选择3个评价");
				}
			}else{
				tag.setSelected(false);
				listDataSel.remove(tag.getTag());
				adapter.notifyDataSetChanged();
			}
		}
	};

	private void initData() {
		progressDialog = Util.showProgressDialog(mThis);
		String urlPath = "&ac=user_tag";
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public boolean isArray() {
				return true;
			}

			@Override
			public Class<?> getResultType() {
				return Tag.class;
			}

			@Override
			public void error(Object content) {
				progressDialog.dismiss();
			}

			@Override
			public void success(Object content) {
				listData = (List<Tag>) content;
				// userid is the person being tagged and myid is the current user, so only tags
				// this user gave are returned.
				String urlPath = String.format("&ac=user_tag&ts=usertaglist&userid=%s&myid=%s", pi.getUserid(), ddApp.getUserid());
				NetUtil.httpGetSend2(urlPath, new RequestCallback(){

					@Override
					public boolean isArray() {
						return true;
					}

					@Override
					public Class<?> getResultType() {
						return String.class;
					}

					@Override
					public void error(Object content) {
						// If the second request fails, the grid still shows every tag, with none
						// pre-selected.
						adapter = new GridEstimateAdapter(mThis, listData);
						gvEstimate.setAdapter(adapter);
						progressDialog.dismiss();
					}

					@Override
					public void success(Object content) {
						List<String> listTags = (List<String>)content;
						if(listTags != null && listTags.size()>0){
							// Matches by tag string. Example: the server returns ["a","c"] and the
							// tags are a, b, c; then a and c are marked and listDataSel becomes
							// [a, c]. There is no cap here, so more than three can end up
							// selected.
							for (Tag tag : listData) {
								if(listTags.contains(tag.getTag())){
									tag.setSelected(true);
									listDataSel.add(tag.getTag());
								}
							}
						}
						adapter = new GridEstimateAdapter(mThis, listData);
						gvEstimate.setAdapter(adapter);
						progressDialog.dismiss();
					}
				});
			}
		});
	}

	private void initView() {
		gvEstimate = (GridView) findViewById(R.id.gvEstimate);
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);
		imgGoBack.setOnClickListener(this);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imgGoBack:
			mThis.finish();
			break;
		case R.id.btnSave:
			if(listDataSel != null && listDataSel.size()>0){
				// Reached when pre-selection from the server marked more than three tags, since
				// taps alone cannot exceed three.
				if(listDataSel.size()>3){
					Util.showToast("最多能选择3个评价");
				}else{
					StringBuffer sb = new StringBuffer();
					for(int i = 0;i<listDataSel.size();i++){
						Log.i("EstimateActivity", listDataSel.get(i));
						String tag = listDataSel.get(i);
						sb.append(tag+",");
					}
					String my_eval=sb.toString();
					Log.i("EstimateActivity", "my_eval="+my_eval);
					// Drops the trailing comma. Example: [a, b] gives "a,b," and then "a,b". The
					// size check above guarantees at least one comma.
					String evalIds = my_eval.substring(0, my_eval.lastIndexOf(","));
					Log.i("EstimateActivity","evalIds"+evalIds);
					// Builds a full URL from NetUtil.getAppUrl(), unlike the httpGetSend2 calls,
					// which are given only the query part. The current user is userid and the
					// tagged person is tuserid.
					String url = String.format(NetUtil.getAppUrl()+ "&ac=user_tag&ts=post&userid=%s&tuserid=%s&tagid=%s", ddApp.getUserid(),pi.getUserid(),evalIds);
					NetUtil.httpGetSend(url, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Map<String, Object> resMap = Util.parseJSON(responseInfo.result, String.class, false);
							Util.showToast((String) resMap.get("content"));
							Integer success = (Integer) resMap.get("success");
							// The server's content toast shows in every case, but the screen
							// closes only when the success flag matches.
							if(success == Config.SERVER_SUCCESS_FLAG){
								mThis.finish();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Util.showToast(msg);
						}

					});
				}
			}else{
				Util.showToast("您还没进行选择");
			}
		}
	}

}
