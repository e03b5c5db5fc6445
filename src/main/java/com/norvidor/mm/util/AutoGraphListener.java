/*
 * Lets the user edit a signature in place and saves it to the server. A click enables the EditText
 * and toggles the soft keyboard, and the editor's done action sends the text to the server. When
 * the reply carries the success flag, the text is stored in the application's personal
 * information. onClick must run first to set et and inputMethodManager, and onEditorAction calls
 * it itself when either is missing. The same field must therefore be registered with this listener
 * for both clicks and editor actions.
 */
package com.norvidor.mm.util;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.mm.support.NorvidorApplication;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class AutoGraphListener implements View.OnClickListener, TextView.OnEditorActionListener {
    private Context context;
    private Handler handler;
    private InputMethodManager inputMethodManager;
    protected CharSequence personalTag;
    private String userId;
    private EditText et;

    public AutoGraphListener(Context context, Handler handler, String Userid) {
        super();
        this.context = context;
        this.handler = handler;
        this.userId=Userid;
    }

    public void onClick(View v) {
        et = (EditText) v;
        et.setEnabled(true);
        et.setInputType(InputType.TYPE_NULL);
        et.setFocusable(true);
        et.requestFocus();
        et.setCursorVisible(true);
        personalTag = et.getText();
        // Setting the selection to the text length puts the cursor after the last character, and
        // only Spannable text can hold a selection.
        if (personalTag instanceof Spannable) {
            Spannable spannableText = (Spannable) personalTag;
            Selection.setSelection(spannableText, personalTag.length());
        }
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        this.inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogUtils.d("onEditorAction");
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // Handles an editor action that arrives before any click; onClick casts v to EditText,
            // so v must be one.
            if (et == null || inputMethodManager==null) {
                onClick(v);
            }
            personalTag = et.getText();
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            String t = "";
            final String nameOrig =personalTag.toString();
            try {
                // URL-encoding makes the text safe inside the query, for example "a b&c" becomes
                // "a+b%26c", and non-ASCII characters become %XX bytes.
                t = URLEncoder.encode(nameOrig, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String url = Config.NORVIDOR_URL+"?app=app&ac=user_edit&ts=signature&userid=" + this.userId + "&signature=" + t;
            NetUtil.httpGetSend(url,  new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Map<String, Object> resMap = Util.parseJSON(responseInfo.result, String.class, false);
                    Util.showToast((String)resMap.get("content"));
                    Integer success = (Integer)resMap.get("success");
                    // success is a boxed Integer compared with an int, so it is unboxed before the
                    // comparison.
                    if(success==Config.SERVER_SUCCESS_FLAG){
                        NorvidorApplication.getInstance().getPersonalinformation().setSignature(nameOrig);
                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    Util.showToast(msg);
                }
            });
           
            // Makes the field unfocusable again, so it stays out of editing until the next click
            // restores focusability.
            et.setFocusable(false);

        }
        Log.i("info", "goon");
        // Returning false leaves the action unconsumed, so the default editor handling runs as
        // well.
        return false;
    }

}
