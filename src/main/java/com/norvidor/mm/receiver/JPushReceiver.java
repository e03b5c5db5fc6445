/*
 * Receives broadcasts from the JPush SDK and dispatches on the intent action. The registration id
 * is saved on the application singleton, and custom messages are only logged. When the user opens
 * a notification, its JSON extra is parsed into a Notification whose type selects the activity to
 * start. Notification arrival, rich-push callbacks and connection changes are only logged, and any
 * other action ends in a debug log.
 */
package com.norvidor.mm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.GameDetailShareListActivity;
import com.norvidor.mm.activity.game.ReleaseRecordActivity;
import com.norvidor.mm.activity.home.SplashActivity;
import com.norvidor.mm.activity.mine.EstimateActivity;
import com.norvidor.mm.activity.mine.MyFollowActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.activity.vs.VSRankingActivity;
import com.norvidor.mm.activity.game.RankingAcitvity;
import com.norvidor.mm.model.Notification;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.support.NorvidorApplication;
import com.lidroid.xutils.util.LogUtils;

/**
 * 
 * 自定义接收器
 * 
 * 如果不定义这个 Receiver，则：
 * 1) 默认用户会打开主界面
 * 2) 接收不到自定义消息
 *
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Tag for the android.util.Log calls only; the LogUtils calls do not use it.
     */
    private static final String TAG = "JPush";
    
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every branch reads its values from this bundle except the connection-change branch,
		// which reads its flag directly from the intent.
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.i(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
            // Kept on the application singleton so other code can read it later; this is the only
            // place in this receiver that writes it.
            NorvidorApplication.getInstance().setRegistrationId(regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Handed on after the payload has already been logged here, so the same text appears
            // twice in the log.
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            // getInt yields 0 if the id extra is absent; the id is only logged, not stored.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.d("extra=" + extra);
            // Starts from an empty Notification so title and content can still be set when no
            // extra was sent; with an extra, fastjson replaces it with the parsed object whose
            // type and id drive the routing below.
            Notification notification = new Notification();
            if (extra != null) {
            	notification = JSON.parseObject(extra, Notification.class);
            }
            // Title and alert text come from the SDK bundle and overwrite any values parsed from
            // the extra.
            notification.setN_title(title);
            notification.setN_content(content);
        	
        	Intent it;
            //打开自定义的Activity
            if ("game".equals(notification.getN_type())) {
            	it = new Intent(context, GameDetailActivity.class);
            	// This route passes the id as "itemid", the user route passes it as "userid", and
            	// the ranking, review and list routes pass no id at all.
            	it.putExtra("itemid", notification.getN_id());
            	// Every route uses the same flag pair; CLEAR_TOP finishes any activities above an
            	// existing instance of the target in that task.
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else if ("gamesmall".equals(notification.getN_type())) {
            	it = new Intent(context, VSDetailActivity.class);
            	it.putExtra("itemid", notification.getN_id());
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else if ("user".equals(notification.getN_type())) {
            	it = new Intent(context, UserHomeActivity.class);
            	it.putExtra("userid", notification.getN_id());
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else if ("rankingsmall".equals(notification.getN_type())) {
            	it = new Intent(context, VSRankingActivity.class);
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else if ("userfollowed".equals(notification.getN_type())) {
            	//关注
            	PersonalInfo pi = NorvidorApplication.getInstance().getPersonalInfo();
            	// With no PersonalInfo on the application nothing is started, so the tap is
            	// dropped, unlike unknown types, which fall back to the splash screen.
            	if (pi != null) {
            		it = new Intent(context, MyFollowActivity.class);
            		it.putExtra("FollowType", 1); // 跟随者
            		// Passing PersonalInfo as an extra requires it to be Serializable or
            		// Parcelable.
            		it.putExtra("pi", pi);
            		// a receiver context can only start activities in a new task
            		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            		context.startActivity(it);
            	}
            } else if ("usertag".equals(notification.getN_type())) {
            	//被点评
            	it = new Intent(context, EstimateActivity.class);
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else if ("rankinggame".equals(notification.getN_type())) {
            	//技巧排行
            	it = new Intent(context, RankingAcitvity.class);
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else if ("gamelist".equals(notification.getN_type())) {
            	//开赛消息
            	it = new Intent(context, ReleaseRecordActivity.class);
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else if ("gameshare".equals(notification.getN_type())) {
            	//广场
            	it = new Intent(context, GameDetailShareListActivity.class);
            	it.putExtra("itemid", notification.getN_id());
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            } else {
            	// Unknown, empty or missing types open the splash screen rather than a detail
            	// page.
            	it = new Intent(context, SplashActivity.class);
            	it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	context.startActivity(it);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
        	// Defaults to false when the extra is missing, so an absent value is logged as
        	// disconnected.
        	boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        	Log.w(TAG, "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
        	Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
	}

	/**
	 * 自定义消息
	 * @param context
	 * @param bundle
	 */
    private void processCustomMessage(Context context, Bundle bundle) {
        // The message text is only logged; custom messages produce no notification and start no
        // activity.
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        LogUtils.d(message);
    }
}
