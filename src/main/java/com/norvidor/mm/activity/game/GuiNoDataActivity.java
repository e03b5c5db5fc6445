/*
 * Static empty-state screen that GuiActivity opens when its first request fails; the layout
 * supplies the content, and the back image only finishes the activity.
 */
package com.norvidor.mm.activity.game;

import android.os.Bundle;
import android.view.View;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.act_gui_nodata)
public class GuiNoDataActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View v) {
		mThis.finish();
	}
}
