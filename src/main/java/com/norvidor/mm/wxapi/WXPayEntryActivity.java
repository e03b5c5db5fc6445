/*
 * Receives the WeChat payment result. handleIntent passes it to onResp. On success, onResp decodes
 * extData, saves a paid flag, reports the payment to the server and then shows the exit controls.
 * On failure it shows an error at once. goBack then opens the paid item's detail screen or just
 * closes.
 */
package com.norvidor.mm.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@ContentView(R.layout.act_game_signup_pay_result)
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in afterViews. onNewIntent uses it, so afterViews must have run first.
     */
    private IWXAPI api;

    @ViewInject(R.id.imgGoBack)
    private ImageView imgGoBack;
    @ViewInject(R.id.imgPayResult)
    private ImageView imgPayResult;
    @ViewInject(R.id.txtPayResult)
    private TextView txtPayResult;
    @ViewInject(R.id.btnPayResult)
    private Button btnPayResult;
    
    /**
     * Both are filled from extData in onResp. goBack uses them: gameType 0 opens VSDetailActivity,
     * and any other value opens GameDetailActivity.
     */
    private int gameType;
    private String itemid;

    /**
     * Becomes true only after the server call succeeds. Otherwise goBack just finishes the
     * activity.
     */
    private boolean paySuccess = false;

    @Override
    protected void afterViews() {
    	super.afterViews();
    	
    	// Both exits stay hidden until a result is handled, so the user cannot leave before the
    	// outcome is shown.
    	imgGoBack.setVisibility(View.INVISIBLE);
    	btnPayResult.setVisibility(View.INVISIBLE);
    	
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("onPayFinish, errCode = " + resp.errCode);
        // 5: WeChat pay command
        if (resp.getType() == 5) {
        	PayResp payResp = (PayResp)resp;
        	if (resp.errCode == 0) {
        		// extData needs at least three comma-separated fields: uid, itemid, gameType. For
        		// example, "42,7,1" gives uid 42, item 7 and gameType 1.
        		String[] ext = payResp.extData.split(",");
        		String uid = ext[0];
        		itemid = ext[1];
        		this.gameType = Integer.valueOf(ext[2]);
        		// The paid flag is stored before the server call, so it stays set even if that
        		// request fails.
        		PreferencesUtil.putBoolean(Util.getVSGamePayKey(this.gameType , uid, itemid), true);
        		
        		// ts stays empty for any gameType other than 0 or 1.
        		String ts = "";//先支付动作
        		if (this.gameType==0) {
					ts="pay";
				}else if (this.gameType==1) {
					ts="gamepay";
				}
        		String url = NetUtil.getAppUrl() + "&ac=game&ts="+ts+"&userid="+uid+"&itemid="+itemid+"&type=android";
        		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						paySuccess = true;
				        imgGoBack.setVisibility(View.VISIBLE);
						btnPayResult.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the exit controls stay hidden and paySuccess stays false.
						Util.showToast(msg);
						LogUtils.e(msg);
					}
				});
			} else {
				paySuccess = false;
		        imgGoBack.setVisibility(View.VISIBLE);
				btnPayResult.setVisibility(View.VISIBLE);
				imgPayResult.setImageResource(R.drawable.pay_error);
				txtPayResult.setText("抱歉，你支付失败了！");
			}
        }
    }
    
    @OnClick(R.id.imgGoBack)
    private void clickImgGoBack(View v) {
    	goBack();
    }
    
    @OnClick(R.id.btnPayResult)
    private void btnPayResult(View v) {
    	goBack();
    }
    
    private void goBack(){
    	// The user leaves through a detail screen only when the server call succeeded. Otherwise
    	// this screen simply closes.
    	if (paySuccess) {
    		if(this.gameType==0){
    			startActivity(new Intent(mThis, VSDetailActivity.class).putExtra("itemid", itemid));
    		}else {
    			startActivity(new Intent(mThis, GameDetailActivity.class).putExtra("itemid", itemid));
			}
		} else {
			mThis.finish();
		}
    }
}
