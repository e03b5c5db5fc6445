/*
 * Shows one tournament's details. onCreate finds the views, then fetches the record for the
 * "itemid" intent extra over HTTP; when the parsed GameDetail arrives, setData fills the text
 * views and badges. Until that response arrives td is null, so the handlers that check it do
 * nothing. Five collapsible sections share RotateAnimation, which turns an arrow, shows or hides a
 * block and flips the matching isright_* flag, chosen by a kind number from 1 to 5. Other taps
 * open the sign-up, map, dial, share and comment screens, and returning comments are read from the
 * static listComment in onActivityResult.
 */
package com.norvidor.mm.activity.game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.adapter.CommentADetailsAdapter;
import com.norvidor.mm.adapter.ListViewShareAdapter;
import com.norvidor.mm.model.Game;
import com.norvidor.mm.model.GameDetail;
import com.norvidor.mm.model.GameMapInfo;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.service.Comment;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TounamentDetailsActivity extends BaseDBActivity implements
		View.OnClickListener {
	/**
	 * Request code sent with startActivityForResult for the comment screen and matched in
	 * onActivityResult.
	 */
	public final static int COMMENT_REQUEST_CODE = 10001;
	/**
	 * Static list that onActivityResult hands to the comment grid adapter; nothing in this class
	 * adds to it, and it lives with the class rather than with one activity instance.
	 */
	public static List<Comment> listComment = new ArrayList<Comment>();
	/**
	 * Parsed detail record; null until the request in initData succeeds, and it stays null if the
	 * request fails.
	 */
	private GameDetail td;
	private ImageView imgGoBack;
	private Button btn_tounament_details_use;// 报名买单
	private ImageView img_tounament_details_norvidor;// 代币标志
	private TextView tv_tounament_details_hits;// 人围观
	private TextView tv_tounament_details_name;// 名称
	private ImageView img_tounament_details_ladyfree;// 女士免单
	private ImageView img_tounament_details_member;// 健身卡客享优惠标志
	private ImageView img_tounament_details_support_double;// 加倍代币标志
	private TextView tv_tounament_details_price;// 冠军奖金
	private TextView tv_tounament_details_entry_fee;// 报名费用
	private TextView tv_tounament_details_starttime;// 开始时间
	private TextView tv_tounament_details_address;// 位置
	private TextView tv_tounament_details_title;// 具体位置的名称
	private TextView tv_tounament_details_phone;// 电话
	private TextView tv_tounament_details_rule;// 规则说明内容
	private TextView tv_tounament_details_introduce;// 比赛介绍内容
	private LinearLayout ll_tounament_details_call;// 拨打电话
	private LinearLayout ll_tounament_details_champion;// 比赛冠军按钮
	private Button btn_tounament_details_champion;// 冠军按钮
	private LinearLayout ll_tounament_details_introduce;// 比赛介绍按钮
	private Button btn_tounament_details_introduce;// 比赛介绍按钮
	private LinearLayout ll_tounament_details_rule;// 比赛规则按钮
	private Button btn_tounament_details_rule;// 比赛规则按钮
	private LinearLayout ll_tounament_details_starttime;// 开始按钮
	private Button btn_tounament_details_starttime;// 开始按钮
	private Button btn_tounament_details_qf;// 具体位置按钮
	private Button btn_tounament_details_share;// 分享按钮
	private Button btn_tounament_details_wangtogo;// 我想去的按钮
	private Button btn_tounament_details_comment;// 评论按钮
	/**
	 * Each isright_* flag holds the collapsed state of its section; RotateAnimation reads it to
	 * choose between expanding and collapsing, then flips it. All start true, so the first tap on
	 * any section expands it.
	 */
	private boolean isright_btn_champion = true; // 确定冠军箭头的状态
	private boolean isright_btn_introduce = true; // 确定比赛箭头的状态
	private boolean isright_btn_rule = true; // 确定规则箭头的状态
	private boolean isright_btn_starttime = true; // 确定开始比赛箭头的状态
	private boolean isright_btn_qf = true; // 确定QF比赛箭头的状态
	/**
	 * Read and flipped only in the want-to-go branch of onClick, where it chooses which background
	 * drawable the button gets.
	 */
	private boolean iswant = false; // 是否想去的状态
	private LinearLayout ll_tounament_details_champion_hide;// 隐藏的冠军布局
	private TextView tv_tounament_details_price_details;// 冠军奖金明细
	private LinearLayout ll_tounament_time_hide;// 隐藏时间的布局
	private TextView tv_tounament_details_endtime;// 决赛时间
	private TextView tv_tounament_details_entryendtime;// 报名结束时间
	private LinearLayout ll_concrete_address;// 具体位置布局
	private LinearLayout ll_concrete_qf;// 具体Qf位置布局
	private GridView gv_comment_show;// 评论显示器
	private LinearLayout ll_tounament_details_comment_show;// 评论布局器
	private CommentADetailsAdapter CommentAdapter;
	/**
	 * Item id taken from the intent extra "itemid" and used as the key in the detail request.
	 */
	private String itemid;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tounament_details);

		// initView has to run first, because the callback started by initData writes into the
		// views that initView looks up.
		initView();
		initData();
	}

	private void initView() {
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);
		btn_tounament_details_use = (Button) findViewById(R.id.button_tounament_details_use);
		img_tounament_details_norvidor = (ImageView) findViewById(R.id.imageView_tounament_details_norvidor);
		tv_tounament_details_hits = (TextView) findViewById(R.id.textView_tounament_details_hits);
		tv_tounament_details_name = (TextView) findViewById(R.id.textView_tounament_details_name);
		img_tounament_details_ladyfree = (ImageView) findViewById(R.id.imageView_tounament_details_ladyfree);
		img_tounament_details_member = (ImageView) findViewById(R.id.imageView_tounament_details_member);
		img_tounament_details_support_double = (ImageView) findViewById(R.id.imageView_tounament_details_support_double);
		tv_tounament_details_price = (TextView) findViewById(R.id.textView_tounament_details_price);
		tv_tounament_details_entry_fee = (TextView) findViewById(R.id.textView_tounament_details_entry_fee);
		tv_tounament_details_starttime = (TextView) findViewById(R.id.textView_tounament_details_starttime);
		tv_tounament_details_address = (TextView) findViewById(R.id.textView_tounament_details_address);
		tv_tounament_details_title = (TextView) findViewById(R.id.textView_tounament_details_title);
		tv_tounament_details_phone = (TextView) findViewById(R.id.textView_tounament_details_phone);
		tv_tounament_details_rule = (TextView) findViewById(R.id.textView_tounament_details_rule);
		tv_tounament_details_introduce = (TextView) findViewById(R.id.textView_tounament_details_introduce);
		ll_tounament_details_champion = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_champion);
		btn_tounament_details_champion = (Button) findViewById(R.id.button_tounament_details_champion);
		ll_tounament_details_introduce = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_introduce);
		btn_tounament_details_introduce = (Button) findViewById(R.id.button_tounament_details_introduce);
		ll_tounament_details_rule = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_rule);
		btn_tounament_details_rule = (Button) findViewById(R.id.button_tounament_details_rule);
		ll_tounament_details_starttime = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_starttime);
		btn_tounament_details_starttime = (Button) findViewById(R.id.button_tounament_details_starttime);
		btn_tounament_details_qf = (Button) findViewById(R.id.button_tounament_details_qf);
		btn_tounament_details_share = (Button) findViewById(R.id.button_tounament_details_share);
		btn_tounament_details_wangtogo = (Button) findViewById(R.id.button_tounament_details_wanttogo);
		btn_tounament_details_comment = (Button) findViewById(R.id.button_tounament_details_comment);
		ll_tounament_details_call = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_call);
		ll_tounament_details_champion_hide = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_champion_hide);
		tv_tounament_details_price_details = (TextView) findViewById(R.id.textView_tounament_details_price_details);
		// The champion and time blocks start hidden to match their isright_* flags starting true.
		ll_tounament_details_champion_hide.setVisibility(View.GONE);
		ll_tounament_time_hide = (LinearLayout) findViewById(R.id.linearlayout_tounament_time_hide);
		tv_tounament_details_endtime = (TextView) findViewById(R.id.textView_tounament_details_endtime);
		tv_tounament_details_entryendtime = (TextView) findViewById(R.id.textView_tounament_details_entryendtime);
		ll_tounament_time_hide.setVisibility(View.GONE);
		ll_concrete_address = (LinearLayout) findViewById(R.id.ll_concrete_address);
		ll_concrete_qf = (LinearLayout) findViewById(R.id.ll_concrete_qf);
		gv_comment_show = (GridView) findViewById(R.id.gridView_comment_show);
		ll_tounament_details_comment_show = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_comment_show);

		// Every listener is this activity, so all taps reach onClick, which switches on the view
		// id.
		ll_tounament_details_call.setOnClickListener(this);
		btn_tounament_details_use.setOnClickListener(this);
		btn_tounament_details_share.setOnClickListener(this);
		btn_tounament_details_wangtogo.setOnClickListener(this);
		btn_tounament_details_comment.setOnClickListener(this);
		imgGoBack.setOnClickListener(this);
		ll_tounament_details_champion.setOnClickListener(this);
		btn_tounament_details_champion.setOnClickListener(this);
		ll_tounament_details_introduce.setOnClickListener(this);
		btn_tounament_details_introduce.setOnClickListener(this);
		ll_tounament_details_rule.setOnClickListener(this);
		btn_tounament_details_rule.setOnClickListener(this);
		ll_tounament_details_starttime.setOnClickListener(this);
		btn_tounament_details_starttime.setOnClickListener(this);
		ll_concrete_address.setOnClickListener(this);
		ll_concrete_qf.setOnClickListener(this);
	}

	private void initData() {
		// The dialog is dismissed in both the success and the failure callback, so it closes
		// whatever the result.
		progressDialog = Util.showProgressDialog(this);
		itemid = getIntent().getStringExtra("itemid");
		// itemid is joined into the query string as is; if the extra is missing, Java string
		// concatenation inserts the text "null".
		NetUtil.httpGetSend("http://www.games-site.example/index.php?app=app&ac=game&ts=show&itemid=" + itemid,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// With false the content comes back as a single object, cast here to
						// GameDetail; the finished-list screen passes true and casts the content
						// to a List.
						Map<String, Object> resMap = Util.parseJSON(
								responseInfo.result, GameDetail.class, false);
						// The unboxing expects "success" to be present as an Integer; only the
						// configured success flag leads to setData.
						int success = (Integer) resMap.get("success");
						if (success == Config.SERVER_SUCCESS_FLAG) {
							td = (GameDetail) resMap.get("content");
							setData();
						} else {
							Util.showToast("比赛详情加载失败！");
						}
						progressDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Util.showToast(msg);
						progressDialog.dismiss();
					}

				});
	}

	private void setData() {
		// A support_norvidor value of "1" shows the token badge; any other value makes the badge
		// invisible and removes the sign-up button from the layout with GONE.
		if (td.getSupport_norvidor().equals("1")) {
			img_tounament_details_norvidor.setVisibility(View.VISIBLE);
		} else {
			img_tounament_details_norvidor.setVisibility(View.INVISIBLE);
			btn_tounament_details_use.setVisibility(View.GONE);
		}
		// bm_youhui is split on commas, and a null field leaves the array empty, so no badge
		// changes. Each entry is matched by substring: "1,3" shows the lady-free and double
		// badges, and an entry "12" would count as both 1 and 2. This code only ever sets these
		// badges to visible.
		String[] free = {};
		if (td.getBm_youhui() != null)
			free = td.getBm_youhui().split(",");
		for (int i = 0; i < free.length; i++) {
			if (free[i].indexOf("1") != -1) {
				img_tounament_details_ladyfree.setVisibility(View.VISIBLE);
			}
			if (free[i].indexOf("2") != -1) {
				img_tounament_details_member.setVisibility(View.VISIBLE);
			}
			if (free[i].indexOf("3") != -1) {
				img_tounament_details_support_double.setVisibility(View.VISIBLE);
			}
		}

		// The hit count gets the onlookers suffix, the entry fee gets a yuan sign prefix, and the
		// three timestamps are formatted through Util.getDateM.
		tv_tounament_details_hits.setText(td.getHits() + "人围观");
		tv_tounament_details_name.setText(td.getTitle());
		tv_tounament_details_price.setText(td.getGuanjunprice());
		tv_tounament_details_entry_fee.setText("¥" + td.getEnd_bm_price());
		tv_tounament_details_starttime.setText(Util.getDateM(td.getStarttime()));
		tv_tounament_details_title.setText(td.getQftitle());
		tv_tounament_details_address.setText(td.getAddress());
		tv_tounament_details_phone.setText(td.getTel());
		tv_tounament_details_rule.setText(td.getGuize());
		tv_tounament_details_introduce.setText(td.getXianzhi());
		tv_tounament_details_endtime.setText(Util.getDateM(td.getEndtime()));
		tv_tounament_details_entryendtime.setText(Util.getDateM(td
				.getJztime()));
		tv_tounament_details_price_details.setText((td.getContent()));

	}

	@Override
	public void onClick(View v) {
		// Each row and its arrow button call RotateAnimation with the same kind, so tapping either
		// one toggles that section.
		switch (v.getId()) {
		case R.id.imgGoBack:
			finish();
			break;
		case R.id.button_tounament_details_use:// 报名买单按钮
			// Tapping before the details have loaded does nothing.
			if (td == null)
				break;
			// Only itemid, title and end sign-up price are copied into the Game that
			// FreeSignUpPriceActivity receives as the "item" extra.
			Game game = new Game();
			game.setItemid(td.getItemid());
			game.setTitle(td.getTitle());
			game.setEnd_bm_price(td.getEnd_bm_price());
			Intent it = new Intent(this, FreeSignUpPriceActivity.class);
			it.putExtra("item", game);
			startActivity(it);
			break;

		case R.id.linearlayout_tounament_details_champion:
			// The flag is passed by value; RotateAnimation flips the field itself according to
			// kind, so the next tap sees the new state.
			RotateAnimation(btn_tounament_details_champion, isright_btn_champion,
					1);
			break;
		case R.id.button_tounament_details_champion:
			RotateAnimation(btn_tounament_details_champion, isright_btn_champion,
					1);
			break;
		case R.id.linearlayout_tounament_details_starttime:
			RotateAnimation(btn_tounament_details_starttime,
					isright_btn_starttime, 2);
			break;
		case R.id.button_tounament_details_starttime:
			RotateAnimation(btn_tounament_details_starttime,
					isright_btn_starttime, 2);
			break;
		case R.id.ll_concrete_qf:// 展开或收起具体位置
			// Kind 5 turns the qf arrow and uses its flag, but the block it shows or hides is
			// ll_concrete_address.
			RotateAnimation(btn_tounament_details_qf, isright_btn_qf, 5);
			break;
		case R.id.ll_concrete_address:// 点击地图显示大图
			if (td == null)
				break;
			// The venue title, address and map coordinates go into a GameMapInfo, passed to
			// ConcreteAddressActivity under the key "GameMapInfo".
			Intent intent1 = new Intent(mThis, ConcreteAddressActivity.class);
			GameMapInfo gmi = new GameMapInfo();
			gmi.setTitle(td.getQftitle());
			gmi.setAddress(td.getAddress());
			gmi.setMapx(td.getMapx());
			gmi.setMapy(td.getMapy());
			intent1.putExtra("GameMapInfo", gmi);
			startActivity(intent1);
			break;
		case R.id.linearlayout_tounament_details_call:// 拨打电话
			if (td == null)
				break;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog is not cancelable, so it closes only through one of its two buttons; "呼叫"
			// sends ACTION_CALL with a tel: URI built from the stored phone number, which places
			// the call directly instead of opening the dialer.
			builder.setMessage("确定要拨打电话吗？").setCancelable(false)
					.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							Intent intent = new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + td.getTel()));
							startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			break;
		case R.id.linearlayout_tounament_details_rule:
			RotateAnimation(btn_tounament_details_rule, isright_btn_rule, 3);
			break;
		case R.id.button_tounament_details_rule:
			RotateAnimation(btn_tounament_details_rule, isright_btn_rule, 3);
			break;
		case R.id.linearlayout_tounament_details_introduce:
			RotateAnimation(btn_tounament_details_introduce,
					isright_btn_introduce, 4);
			break;
		case R.id.button_tounament_details_introduce:
			RotateAnimation(btn_tounament_details_introduce,
					isright_btn_introduce, 4);
			break;
		case R.id.button_tounament_details_share: // 分享(弹出编辑分享框)
			if (td == null)
				break;
			Share share = new Share();
			// The share title joins the champion prize and the tournament name; for example, a
			// prize of 500 gives 冠军500元， followed by the title.
			share.setTitle("冠军" + td.getGuanjunprice() + "元，" + td.getTitle());
			share.setItemid(td.getItemid());

			// The share targets come from ListViewShareAdapter, shown in an action sheet that
			// closes on back or on a tap outside it.
			new ActionSheetDialog(mThis).builder().setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.setAdapter(new ListViewShareAdapter(mThis, share)).show();
			break;
		case R.id.button_tounament_details_wanttogo:// 想去
			// Util.checkLogin gates both want-to-go and comment; when it returns false, nothing
			// further happens here.
			if (Util.checkLogin(mThis)) {
				if (iswant) { // 现在想去，点击变成不想去
					// The background is chosen from the old iswant value before the flip below:
					// true goes back to the plain drawable and false to the selected one.
					btn_tounament_details_wangtogo
							.setBackgroundResource(R.drawable.btn_tounament_details_wanttogo);
				} else {
					btn_tounament_details_wangtogo
							.setBackgroundResource(R.drawable.btn_tounament_details_wanttogo_select);
				}
				// Same as negating iswant, so each logged-in tap alternates between the two
				// states.
				iswant = !iswant ? true : false;
			}
			break;
		case R.id.button_tounament_details_comment:// 评论
			if (Util.checkLogin(mThis)) {
				Intent intentComment = new Intent(this,
						TounamentCommentActivity.class);
				// When the comment screen returns, onActivityResult gets COMMENT_REQUEST_CODE and
				// shows the comment grid.
				startActivityForResult(intentComment, COMMENT_REQUEST_CODE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 箭头旋转效果，同时展开或收起对应的内容
	 * 
	 * @param fastMenu
	 *            旋转的箭头按钮
	 * @param isright
	 *            箭头当前是否朝右
	 * @param kind
	 *            对应的内容区域（1-5）
	 */
	public void RotateAnimation(Button fastMenu, boolean isright, int kind) {
		// The isright value the caller passes chooses the direction. True sets the rightwards
		// drawable, makes the section visible and turns the arrow toward 90 degrees. False sets
		// the downward drawable, hides the section with GONE and turns it toward -90 degrees.
		if (isright) {
			if (kind == 1) {
				// The background is set on the field for this kind, while the animation runs on
				// fastMenu; each caller passes the matching field, so both affect the same button.
				btn_tounament_details_champion
						.setBackgroundResource(R.drawable.btn_rightwards);
				ll_tounament_details_champion_hide.setVisibility(View.VISIBLE);
			} else if (kind == 2) {
				btn_tounament_details_starttime
						.setBackgroundResource(R.drawable.btn_rightwards);
				ll_tounament_time_hide.setVisibility(View.VISIBLE);
			} else if (kind == 3) {
				btn_tounament_details_rule
						.setBackgroundResource(R.drawable.btn_rightwards);
				tv_tounament_details_rule.setVisibility(View.VISIBLE);
			} else if (kind == 4) {
				btn_tounament_details_introduce
						.setBackgroundResource(R.drawable.btn_rightwards);
				tv_tounament_details_introduce.setVisibility(View.VISIBLE);
			} else if (kind == 5) {
				btn_tounament_details_qf
						.setBackgroundResource(R.drawable.btn_rightwards);
				ll_concrete_address.setVisibility(View.VISIBLE);
			}
			// The turn goes from 1 to 90 degrees about the view's centre over 500 ms, and
			// setFillAfter keeps the final angle after the animation ends instead of snapping
			// back.
			RotateAnimation aas = new RotateAnimation(1f, 90f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			aas.setDuration(500);
			aas.setFillAfter(true);
			fastMenu.startAnimation(aas);
		} else {
			if (kind == 1) {
				btn_tounament_details_champion
						.setBackgroundResource(R.drawable.btn_downward);
				ll_tounament_details_champion_hide.setVisibility(View.GONE);
			} else if (kind == 2) {
				btn_tounament_details_starttime
						.setBackgroundResource(R.drawable.btn_downward);
				ll_tounament_time_hide.setVisibility(View.GONE);
			} else if (kind == 3) {
				btn_tounament_details_rule
						.setBackgroundResource(R.drawable.btn_downward);
				tv_tounament_details_rule.setVisibility(View.GONE);
			} else if (kind == 4) {
				btn_tounament_details_introduce
						.setBackgroundResource(R.drawable.btn_downward);
				tv_tounament_details_introduce.setVisibility(View.GONE);
			} else if (kind == 5) {
				btn_tounament_details_qf
						.setBackgroundResource(R.drawable.btn_downward);
				ll_concrete_address.setVisibility(View.GONE);
			}
			RotateAnimation aas = new RotateAnimation(1f, -90f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			aas.setDuration(500);
			aas.setFillAfter(true);
			fastMenu.startAnimation(aas);
		}

		// The flag for this kind is flipped so the next tap reverses the change. A kind outside 1
		// to 5 changes no view and no flag, but fastMenu is still animated.
		if (kind == 1) {
			isright_btn_champion = isright_btn_champion ? false : true;
		} else if (kind == 2) {
			isright_btn_starttime = isright_btn_starttime ? false : true;
		} else if (kind == 3) {
			isright_btn_rule = isright_btn_rule ? false : true;
		} else if (kind == 4) {
			isright_btn_introduce = isright_btn_introduce ? false : true;
		} else if (kind == 5) {
			isright_btn_qf = isright_btn_qf ? false : true;
		}
	}

	/**
	 * 评论展示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For COMMENT_REQUEST_CODE this runs whatever resultCode and data are: it reveals the
		// comment area and builds a new adapter over the current listComment on every return.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case COMMENT_REQUEST_CODE:
			ll_tounament_details_comment_show.setVisibility(View.VISIBLE);
			// Each comment is logged at error level under the tag gameapp.
			for (Comment comment : listComment) {
				Log.e("gameapp", comment.toString());
			}
			CommentAdapter = new CommentADetailsAdapter(this, listComment);
			gv_comment_show.setAdapter(CommentAdapter);
			break;
		default:
			break;
		}
	}
}
