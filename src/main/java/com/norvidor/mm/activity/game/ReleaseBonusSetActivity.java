/*
 * Edits three bonus amounts and returns them to the calling screen as one comma-joined string. It
 * pre-fills the fields from the "jjs" extra when one is given, and on save returns the text under
 * "jj" with the bonus result code.
 */
package com.norvidor.mm.activity.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 奖金设置界面
 */
@ContentView(R.layout.act_game_release_bonus_set)
public class ReleaseBonusSetActivity extends BaseActivity {
	@ViewInject(R.id.etJJ1)
	private EditText etJJ1;
	@ViewInject(R.id.etJJ2)
	private EditText etJJ2;
	@ViewInject(R.id.etJJ3)
	private EditText etJJ3;

	private String[] jjs;

	@Override
	protected void afterViews() {
		super.afterViews();
		initView();
		initData();
		etJJ1.requestFocus();
		// When present, "jjs" must hold at least three entries; entries 0 to 2 fill the three
		// fields, with the cursor at the end of each.
		jjs = getIntent().getStringArrayExtra("jjs");
		if (jjs != null) {
			etJJ1.setText(jjs[0]);
			etJJ1.setSelection(jjs[0].length());
			etJJ2.setText(jjs[1]);
			etJJ2.setSelection(jjs[1].length());
			etJJ3.setText(jjs[2]);
			etJJ3.setSelection(jjs[2].length());

		}
	}

	private void initData() {

	}

	private void initView() {

	}

	@OnClick({ R.id.imgBack })
	private void imgGoBack(View v) {
		mThis.finish();
	}

	@OnClick(R.id.txtPageTitleRight)
	private void btnSave(View v) {

		String jj1 = etJJ1.getText().toString();
		String jj2 = etJJ2.getText().toString();
		String jj3 = etJJ3.getText().toString();
		// 可以为0
		if (TextUtils.isEmpty(jj1)) {
			jj1 = "0";
		}
		if (TextUtils.isEmpty(jj2)) {
			jj2 = "0";
		}
		if (TextUtils.isEmpty(jj3)) {
			jj3 = "0";
		}
		// Blank fields count as 0, so entries "100", "" and "" give "100,0,0".
		String jj = "" + jj1 + "," + jj2 + "," + jj3;
		Intent data = new Intent();
		data.putExtra("jj", jj);
		// The caller tells this result apart from its other pickers by
		// ReleaseActivity.RESULT_CODE_BONUS.
		setResult(ReleaseActivity.RESULT_CODE_BONUS, data);
		mThis.finish();

	}

}
