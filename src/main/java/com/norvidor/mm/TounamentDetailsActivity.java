/*
 * Shows one tournament's details, received through the launching Intent, and lets the user expand
 * sections, pay, phone the organiser, open the address screen, comment and share. onCreate binds
 * every view in initview before initdata fills them, because initdata writes into the fields
 * initview sets. All taps go through one onClick switch, and the collapsible sections share
 * RotateAnimation, which flips a boolean flag kept for each section. Comments come back through
 * onActivityResult, which reads the static listComment. A share goes through OnekeyShare and
 * OneKeyShareCallback; on success a background request starts, and its result reaches handlershare
 * and is shown as a Toast.
 */
package com.norvidor.mm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norvidor.mm.adapter.CommentADetailsdapter;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.TounamentDetails;
import com.norvidor.mm.service.Comment;
import com.norvidor.mm.service.NorvidorService;
import com.norvidor.mm.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 显示赛事详情
public class TounamentDetailsActivity extends Fatherdb implements View.OnClickListener {

	private static final String TAG = "TounamentDetailsActivity";
	private Button btn_tounament_details_use;// 优惠
	private LinearLayout ll_tounament_details_back;
	private ImageView img_tounament_details_norvidor;
	private ImageView img_tounament_details_ladyfree;
	private ImageView img_tounament_details_member;
	private ImageView img_tounament_details_support_double;
	private TextView tv_tounament_details_hits;
	private TextView tv_tounament_details_name;
	private TextView tv_tounament_details_price;
	private TextView tv_tounament_details_entry_fee;
	private TextView tv_tounament_details_starttime;
	private TextView tv_tounament_details_address;
	private TextView tv_tounament_details_title;
	private TextView tv_tounament_details_phone;
	private TextView tv_tounament_details_rule;
	private TextView tv_tounament_details_introduce;
	private LinearLayout ll_tounament_details_champion;
	private Button btn_tounament_details_champion;
	private LinearLayout ll_tounament_details_champion_hide;// 隐藏部分
	private TextView tv_tounament_details_price_details;
	private LinearLayout ll_tounament_details_introduce;
	private Button btn_tounament_details_introduce;
	private LinearLayout ll_tounament_details_rule;
	private Button btn_tounament_details_rule;
	private LinearLayout ll_tounament_details_starttime;
	private Button btn_tounament_details_starttime;
	private LinearLayout ll_tounament_time_hide;// 隐藏部分
	private TextView tv_tounament_details_endtime;
	private TextView tv_tounament_details_entryendtime;
	private Button btn_tounament_details_qf;
	private Button btn_tounament_details_share;
	private Button btn_tounament_details_wangtogo;
	private Button btn_tounament_details_comment;// 评论
	private LinearLayout ll_tounament_details_call;// 联系我们
	private LinearLayout ll_concrete_address;// 赛事地址
	private LinearLayout ll_concrete_qf;// 赛事签到
	/**
	 * Static, so it belongs to the class rather than to one screen and outlives this activity
	 * instance; onActivityResult reads the whole list each time the comment screen returns.
	 */
	public static List<Comment> listComment = new ArrayList<Comment>();
	private GridView gv_comment_show;
	private LinearLayout ll_tounament_details_comment_show;

	/**
	 * One flag per collapsible section: true means the next tap shows the section and false means
	 * it hides it; RotateAnimation inverts the matching flag after every tap.
	 */
	private boolean isright_btn_champion = true;
	private boolean isright_btn_introduce = true;
	private boolean isright_btn_rule = true;
	private boolean isright_btn_starttime = true;
	private boolean isright_btn_qf = true;

	private PopupWindow popupWindow_wangtogo;
	private Button btn_popupWindow_wangtogo_back;
	private PopupWindow popupWindow_comment;
	private Button btn_popupWindow_comment_commit;
	private TounamentDetails td;
	/**
	 * Tracks only the look of the want-to-go button; it starts false on every new instance and is
	 * never saved or sent anywhere.
	 */
	private boolean iswant = false;

	private View animationControler;

	private PopupWindow popupWindow_share;
	private LinearLayout ll_tounament_details_share_wxfriend;
	private LinearLayout ll_tounament_details_share_wxfriends;
	private LinearLayout ll_tounament_details_share_qqspace;
	/**
	 * Request code that ties the comment screen's result to the COMMENT_REQUEST_CODE case in
	 * onActivityResult.
	 */
	public static final int COMMENT_REQUEST_CODE = 10001;
	private CommentADetailsdapter CommentAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initview must run before initdata, since initdata calls setText and setVisibility on the
		// fields initview assigns; swapping them would throw a NullPointerException.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tounament_details);
		initview();
		initdata();
	}

	// 初始化tounament_details.xml中数据
	private void initdata() {
		// The launching Intent must carry a TounamentDetails under the key "data"; without it td
		// is null and the next line throws.
		td = (TounamentDetails) getIntent().getSerializableExtra("data");
		// Only the exact string "1" shows the badge. Any other value hides the badge and also
		// removes the pay button with GONE, so onClick's pay case cannot be reached for such a
		// tournament.
		if (td.getSupport_norvidor().equals("1")) {
			img_tounament_details_norvidor.setVisibility(View.VISIBLE);
		}else{
			img_tounament_details_norvidor.setVisibility(View.INVISIBLE);
			btn_tounament_details_use.setVisibility(View.GONE);
		}
		// 优惠列表中没有的项隐藏对应图标
		String free = td.getBm_youhui();
		// The offer value is searched as text, so a code counts if it appears anywhere in it; for
		// example "13" keeps the lady-free and double icons and hides only the member icon.
		if (free.indexOf("1") == -1) {
			img_tounament_details_ladyfree.setVisibility(View.GONE);
		}
		if (free.indexOf("2")==-1) {
			img_tounament_details_member.setVisibility(View.GONE);
		}
		if (free.indexOf("3")==-1) {
			img_tounament_details_support_double.setVisibility(View.GONE);
		}
		// The hit count is joined to a fixed suffix, so a count of 25 shows as "25人围观".
		tv_tounament_details_hits.setText(td.getHits() + "人围观");
		tv_tounament_details_name.setText(td.getTitle());
		tv_tounament_details_price.setText(td.getGuanjunprice());
		tv_tounament_details_entry_fee.setText("¥" + td.getBm_price());
		// The three time fields go through Tools.getDateM before display, while all other fields
		// are shown exactly as they arrive.
		tv_tounament_details_starttime.setText(Tools.getDateM(td.getStarttime()));
		tv_tounament_details_title.setText(td.getQf_title());
		tv_tounament_details_address.setText(td.getAddress());
		tv_tounament_details_phone.setText(td.getTel());
		tv_tounament_details_rule.setText(td.getGuize());
		tv_tounament_details_introduce.setText(td.getXianzhi());
		tv_tounament_details_endtime.setText(Tools.getDateM(td.getEndtime()));
		tv_tounament_details_entryendtime.setText(Tools.getDateM(td.getJztime()));
		tv_tounament_details_price_details.setText(td.getContent());
	}

	/**
	 * Looks up every view by id, hides the two collapsible containers, then registers this
	 * activity as the click listener. Views looked up here but never given a listener stay inert.
	 */
	private void initview() {
		ll_tounament_details_back = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_back);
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

		// This arrow button gets no listener; the check-in section is toggled only by tapping
		// ll_concrete_qf, and the button just shows the rotating arrow.
		btn_tounament_details_qf = (Button) findViewById(R.id.button_tounament_details_qf);

		btn_tounament_details_share = (Button) findViewById(R.id.button_tounament_details_share);
		btn_tounament_details_wangtogo = (Button) findViewById(R.id.button_tounament_details_wanttogo);
		// 评论
		btn_tounament_details_comment = (Button) findViewById(R.id.button_tounament_details_comment);
		
		ll_tounament_details_call = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_call);
		ll_tounament_details_champion_hide = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_champion_hide);
		tv_tounament_details_price_details = (TextView) findViewById(R.id.textView_tounament_details_price_details);
		// Starts hidden so that it agrees with isright_btn_champion being true, which makes the
		// first tap show it.
		ll_tounament_details_champion_hide.setVisibility(View.GONE);


		ll_tounament_time_hide = (LinearLayout) findViewById(R.id.linearlayout_tounament_time_hide);
		tv_tounament_details_endtime = (TextView) findViewById(R.id.textView_tounament_details_endtime);
		tv_tounament_details_entryendtime = (TextView) findViewById(R.id.textView_tounament_details_entryendtime);
		// Starts hidden for the same reason, matching isright_btn_starttime being true.
		ll_tounament_time_hide.setVisibility(View.GONE);

		ll_concrete_address = (LinearLayout) findViewById(R.id.ll_concrete_address);
		ll_concrete_qf = (LinearLayout) findViewById(R.id.ll_concrete_qf);
		gv_comment_show = (GridView) findViewById(R.id.gridView_comment_show);
		ll_tounament_details_comment_show = (LinearLayout) findViewById(R.id.linearlayout_tounament_details_comment_show);


		// Each collapsible section registers both its row and its arrow button, and both ids lead
		// to the same RotateAnimation call, so either tap toggles the section.
		ll_tounament_details_call.setOnClickListener(this);
		btn_tounament_details_use.setOnClickListener(this);
		btn_tounament_details_share.setOnClickListener(this);
		btn_tounament_details_wangtogo.setOnClickListener(this);
		btn_tounament_details_comment.setOnClickListener(this);
		ll_tounament_details_back.setOnClickListener(this);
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

	@Override
	public void onClick(View view) {

		// Dispatches on the view id; ids with no case fall through to default and do nothing.
		switch (view.getId()) {

		case R.id.linearlayout_tounament_details_back:// 后退
			finish();
			break;
		case R.id.button_tounament_details_use:// 点击进行网上支付
			// The payment screen receives the item id under "tid" and the title under "title".
			Intent it = new Intent(this,PayActivity.class);
			it.putExtra("tid", td.getItemid());
			it.putExtra("title", td.getTitle());
			startActivity(it);
			break;
			case R.id.linearlayout_tounament_details_champion:// 赛事详情.收缩
			// The flag is passed by value, so RotateAnimation cannot write it back through the
			// parameter; it flips the field itself, chosen by the section number.
			RotateAnimation(btn_tounament_details_champion, isright_btn_champion, 1);
			break;
			case R.id.button_tounament_details_champion:// 赛事详情.收缩
			RotateAnimation(btn_tounament_details_champion, isright_btn_champion, 1);
			break;

			case R.id.linearlayout_tounament_details_starttime:// 报名须知.收缩
			RotateAnimation(btn_tounament_details_starttime, isright_btn_starttime, 2);
			break;
			case R.id.button_tounament_details_starttime:// 报名须知.收缩
			RotateAnimation(btn_tounament_details_starttime, isright_btn_starttime, 2);
			break;
			case R.id.ll_concrete_qf:// 签到须知.收缩
			RotateAnimation(btn_tounament_details_qf, isright_btn_qf, 5);
			break;
			case R.id.ll_concrete_address:// 赛事地址.点击查看最新地址
			Intent intent = new Intent(this, ConcreteAddressActivity.class);
			// Passes the whole details object under the key "td" rather than single fields.
			intent.putExtra("td", td);
			startActivity(intent);
			break;
		case R.id.linearlayout_tounament_details_call:// 赛事详情页联系我们.弹出对话框
			// setCancelable(false) stops the back key or an outside tap from closing the dialog,
			// so the user must pick either call or cancel.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要拨打电话吗？").setCancelable(false).setPositiveButton("呼叫",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// ACTION_CALL dials the tel: URI built from the tournament phone
							// straight away rather than opening the dialer, which on Android
							// requires the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+td.getTel()));
							startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			break;

		case R.id.linearlayout_tounament_details_rule:// 赛事规则.收缩
			RotateAnimation(btn_tounament_details_rule, isright_btn_rule, 3);
			break;
			case R.id.button_tounament_details_rule:// 赛事规则.收缩
			RotateAnimation(btn_tounament_details_rule, isright_btn_rule, 3);
			break;

			case R.id.linearlayout_tounament_details_introduce:// 赠送说明收缩
			RotateAnimation(btn_tounament_details_introduce, isright_btn_introduce, 4);
			break;
			case R.id.button_tounament_details_introduce:// 赠送说明收缩
			RotateAnimation(btn_tounament_details_introduce, isright_btn_introduce, 4);
			break;
			case R.id.button_tounament_details_share:// 弹出分享页面分享
			showShare();
			break;
			case R.id.button_tounament_details_wanttogo:// 想去？点击变换一次状态
			// Both branches invert iswant after swapping the background, so taps alternate between
			// the plain and selected drawables.
			if (iswant) {
				btn_tounament_details_wangtogo.setBackgroundResource(R.drawable.btn_tounament_details_wanttogo);
				iswant = iswant ? false : true;
			} else {
				btn_tounament_details_wangtogo.setBackgroundResource(R.drawable.btn_tounament_details_wanttogo_select);
				iswant = iswant ? false : true;
			}
			break;
			case R.id.button_tounament_details_comment:// 评论
			Intent intentComment = new Intent(this,TounamentCommentActivity.class);
			// The result comes back to onActivityResult under COMMENT_REQUEST_CODE.
			startActivityForResult(intentComment, COMMENT_REQUEST_CODE);

			break;

		default:
			break;
		}
	}

	// 赛事评论popupWindow填充初始化(提交评论)
	private void initPopupView_comment(View viewcomment) {

		btn_popupWindow_comment_commit = (Button) viewcomment.findViewById(R.id.button_comment_commit);
		btn_popupWindow_comment_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popupWindow_comment.dismiss();
			}
		});

	}

	private void initPopupView_share(View view) {

		ll_tounament_details_share_wxfriend = (LinearLayout) view.findViewById(R.id.linearlayout_tounament_details_share_wxfriend);
		ll_tounament_details_share_wxfriends = (LinearLayout) view.findViewById(R.id.linearlayout_tounament_details_share_wxfriends);
		ll_tounament_details_share_qqspace = (LinearLayout) view.findViewById(R.id.linearLayout_tounament_details_share_qqspace);
		ll_tounament_details_share_wxfriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(true, Wechat.NAME);
			}
		});
		ll_tounament_details_share_wxfriends.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(true, WechatMoments.NAME);
			}
		});
		ll_tounament_details_share_qqspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare(true, QZone.NAME);
			}
		});

	}

	private void showShare(boolean silent, String platform) {
		
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setText("测试分享的文本");
		sp.setImagePath("/mnt/sdcard/测试分享的图片.jpg");
		
		Platform qZone = ShareSDK.getPlatform("WechatMoments");
		qZone.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable t) {
			}
			
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		qZone.share(sp);
		
		 OnekeyShare oks = new OnekeyShare();
		 // 分享时Notification的图标和文字
		 oks.setNotification(R.drawable.norvidor_logo, getString(R.string.app_name));
		 // title标题
		 oks.setTitle(getString(R.string.share));
		 // titleUrl是标题的网络链接
		 oks.setTitleUrl("http://m.gamesite.example/show-_-ts-game-id-" + td.getItemid() + "-uid-1-share");
		 // text是分享文本
		 oks.setText(td.getTitle());
		 // 令编辑页面显示为Dialog模式
		 oks.setDialogMode();
		 // 在自动授权时可以禁用SSO方式
		 oks.disableSSOWhenAuthorize();
		 if (platform != null) {
		 oks.setPlatform(platform);
		 }
		 oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());// 自定义分享内容
		 oks.show(this);
	}

	// 收缩或者打开小于号
	public void RotateAnimation(Button fastMenu, boolean isright, int section) {

		// When isright is true the section is revealed and its arrow gets the rightward drawable;
		// the else branch hides it again and sets the downward drawable.
		if (isright) {
			if (section == 1) {
				btn_tounament_details_champion.setBackgroundResource(R.drawable.btn_rightwards);
				ll_tounament_details_champion_hide.setVisibility(View.VISIBLE);
			} else if (section == 2) {
				btn_tounament_details_starttime.setBackgroundResource(R.drawable.btn_rightwards);
				ll_tounament_time_hide.setVisibility(View.VISIBLE);
			} else if (section == 3) {
				btn_tounament_details_rule.setBackgroundResource(R.drawable.btn_rightwards);
				tv_tounament_details_rule.setVisibility(View.VISIBLE);
			} else if (section == 4) {
				btn_tounament_details_introduce.setBackgroundResource(R.drawable.btn_rightwards);
				tv_tounament_details_introduce.setVisibility(View.VISIBLE);
			} else if (section == 5) {
				btn_tounament_details_qf.setBackgroundResource(R.drawable.btn_rightwards);
				tv_tounament_details_title.setVisibility(View.VISIBLE);
			}
			// Rotates from 1 to 90 degrees about the button's centre over 500 ms;
			// setFillAfter(true) keeps the button at the final angle after the animation ends
			// instead of snapping back.
			RotateAnimation aas = new RotateAnimation(1, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			aas.setDuration(500);
			aas.setFillAfter(true);
			fastMenu.startAnimation(aas);

		} else {
			if (section == 1) {
				btn_tounament_details_champion.setBackgroundResource(R.drawable.btn_downward);
				ll_tounament_details_champion_hide.setVisibility(View.GONE);
			} else if (section == 2) {
				btn_tounament_details_starttime.setBackgroundResource(R.drawable.btn_downward);
				ll_tounament_time_hide.setVisibility(View.GONE);
			} else if (section == 3) {
				btn_tounament_details_rule.setBackgroundResource(R.drawable.btn_downward);
				tv_tounament_details_rule.setVisibility(View.GONE);
			} else if (section == 4) {
				btn_tounament_details_introduce.setBackgroundResource(R.drawable.btn_downward);
				tv_tounament_details_introduce.setVisibility(View.GONE);
			} else if (section == 5) {
				btn_tounament_details_qf.setBackgroundResource(R.drawable.btn_downward);
				tv_tounament_details_title.setVisibility(View.GONE);
			}
			// The hide direction turns from 1 to -90 degrees about the centre, with the same
			// duration and fill behaviour as the reveal branch.
			RotateAnimation aas = new RotateAnimation(1, -90, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			aas.setDuration(500);
			aas.setFillAfter(true);
			fastMenu.startAnimation(aas);
		}

		// The flip must come after the visibility change, because the branch above picked its
		// direction from the old flag value.
		if (section == 1) {
			isright_btn_champion = isright_btn_champion ? false : true;
		} else if (section == 2) {
			isright_btn_starttime = isright_btn_starttime ? false : true;
		} else if (section == 3) {
			isright_btn_rule = isright_btn_rule ? false : true;
		} else if (section == 4) {
			isright_btn_introduce = isright_btn_introduce ? false : true;
		} else if (section == 5) {
			isright_btn_qf = isright_btn_qf ? false : true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The comment case ignores resultCode, so returning from the comment screen in any way,
		// even by backing out, shows the comment area and rebuilds its grid.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case COMMENT_REQUEST_CODE:
			ll_tounament_details_comment_show.setVisibility(View.VISIBLE);
			// Writes every comment to the error log before the list is shown.
			for (Comment comment : listComment) {
				Log.e("gamesite", comment.toString());
			}
            // A new adapter is built from the current contents of listComment on every return,
            // replacing the previous one in the grid.
            CommentAdapter = new CommentADetailsdapter(TounamentDetailsActivity.this, listComment);
			gv_comment_show.setAdapter(CommentAdapter);
			
			break;
		}
		
	}
	
	private void showShare() {
		// The SDK is initialised with this context before the share dialog is built; it runs again
		// on every tap of the share button.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.norvidor_logo, getString(R.string.app_name));
		// title标题
		oks.setTitle(td.getTitle()+"\n冠军奖金："+td.getGuanjunprice()+"\n来约");
		// titleUrl跳转链接
		oks.setTitleUrl("http://m.gamesite.example/show-_-ts-game-id-" + td.getItemid() + "-uid-1-share");
		// text是分享文本
		oks.setText("冠军奖金："+td.getGuanjunprice());
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://www.gamesite.example/theme/newindex/images/usercenter.png");
		// url链接
		oks.setUrl("http://m.gamesite.example/show-_-ts-game-id-" + td.getItemid() + "-uid-1-share");
		// comment是我对这条分享的评论
		oks.setComment(td.getTitle());
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://m.gamesite.example/show-_-ts-game-id-" + td.getItemid() + "-uid-1-share");
		// Success, failure and cancellation from any platform chosen in the dialog are reported to
		// this callback.
		oks.setCallback(new OneKeyShareCallback());

		oks.show(this);
	}

	/** 回调监听 **/
	class OneKeyShareCallback implements PlatformActionListener, Handler.Callback {
		
		@Override
		public void onCancel(Platform palt, int action) {
			Message msg = new Message();
			msg.arg1 = 3;
			msg.arg2 = action;
			msg.obj = palt;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
			Message msg = new Message();
			msg.arg1 = 1;
			msg.arg2 = action;
			msg.obj = plat;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onError(Platform palt, int action, Throwable t) {
			// The error's stack trace is printed before the failure is forwarded.
			t.printStackTrace();
			Message msg = new Message();
			msg.arg1 = 2;
			msg.arg2 = action;
			msg.obj = palt;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public boolean handleMessage(Message msg) {
			Platform palt = (Platform) msg.obj;
			// actionToString turns the action code into a label, which is appended to the log text
			// of every outcome.
			String text = actionToString(msg.arg2);
			switch (msg.arg1) {
			case 1: {
				String share ="";
				text = palt.getName() + "分享成功" + text;
				Log.e("回调", text);
				// Maps the platform name to the share_type sent with the request: "QZone" gives
				// "qzone", "Wechat" gives "friend" and "WechatMoments" gives "circle". Any other
				// platform leaves it as an empty string.
				if (palt.getName().equals("QZone")) {
					share = "qzone";
				}else if (palt.getName().equals("Wechat")) {
					share = "friend";
				}else if (palt.getName().equals("WechatMoments")) {
					share = "circle";
				}
				// Copied into a final local so the anonymous Runnable below can capture it.
				final String share_type = share;
				// The request is made on a new thread so the callback returns at once. Its outcome
				// comes back through handlershare, which shows the Toast on the thread that
				// created it. The query combines the user id from dapp, td's item id and
				// share_type.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						NorvidorService.getInstance().typechoose(
								"http://www.gamesite.example/index.php?app=app&ac=user_bean&userid="+ dapp.getUserid() +"&gameid="+ td.getItemid() + "&share_type="+ share_type + "&ts=share", handlershare);
					}
				}).start();
				break;
			}
			case 2: {
				// Failure and cancellation are only logged and send no request.
				text = palt.getName() + "分享失败" + text;
				Log.e("回调", text);
				break;
			}
			case 3: {
				text = palt.getName() + "取消分享" + text;
				Log.e("回调", text);
				break;
			}
			
			}
			return false;
		}

	}

	// 执行分享的回调函数
	private Handler handlershare = new Handler(){
		public void handleMessage(android.os.Message msg){
			super.handleMessage(msg);
			switch(msg.what){
			case 0:
				Log.e(TAG, "handlerTypeChoose sucsess");
				Toast.makeText(TounamentDetailsActivity.this,"分享成功"  , Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(TounamentDetailsActivity.this,"分享失败"  , Toast.LENGTH_LONG).show();
				break;
		
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Maps a ShareSDK Platform action constant to its name for logging; any value not listed, for
	 * example 99, keeps the default "UNKNOWN".
	 */
	public static String actionToString(int action) {
		String s = "UNKNOWN";
		switch (action) {
		case Platform.ACTION_AUTHORIZING:
			s = "ACTION_AUTHORIZING";
			break;
		case Platform.ACTION_GETTING_FRIEND_LIST:
			s = "ACTION_GETTING_FRIEND_LIST";
			break;
		case Platform.ACTION_FOLLOWING_USER:
			s = "ACTION_FOLLOWING_USER";
			break;
		case Platform.ACTION_SENDING_DIRECT_MESSAGE:
			s = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case Platform.ACTION_SHARE:
			s = "ACTION_SHARE";
			break;
		case Platform.ACTION_TIMELINE:
			s = "ACTION_TIMELINE";// 按时间线动作。
			break;
		case Platform.ACTION_USER_INFOR:
			s = "ACTION_USER_INFOR";//用户信息动作

			break;
		}

		return s;
	}


}
