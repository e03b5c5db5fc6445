/*
 * Sends the feedback text to the server and closes the screen on success. afterViews finds the
 * text field and submit button and makes this activity the click listener. The back image is bound
 * separately through the OnClick annotation.
 */
package com.norvidor.mm.activity.mine;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.act_mine_report)
public class ReportActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText et_report_content; // 输入反馈内容
	private Button btn_report_commit; // 提交反馈按钮

	@Override
	protected void afterViews() {
		super.afterViews();
		et_report_content = (EditText) findViewById(R.id.editText_report_content);
		btn_report_commit = (Button) findViewById(R.id.button_report_commit);
		btn_report_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_report_commit:
			// Uri.encode percent-encodes the text, so "a b" is sent as a%20b; empty text is still
			// sent, because there is no check.
			String urlPath = String.format("&ac=fankui&content=%s", Uri.encode(et_report_content.getText().toString()));
			NetUtil.httpGetSend2(urlPath, new RequestCallback() {

				@Override
				public Class<?> getResultType() {
					return String.class;
				}

				@Override
				public void error(Object content) {
					// On failure the screen stays open with the text kept, so the user can submit
					// again.
					Util.showToast("提交失败");
				}

				@Override
				public void success(Object content) {
					Util.showToast("提交成功");
					mThis.finish();
				}

				@Override
				public boolean isArray() {
					return false;
				}
			});
			break;
		}
	}

	@OnClick(R.id.imgGoBack)
	protected void clickImgGoBack(View v) {
		mThis.finish();
	}
}
