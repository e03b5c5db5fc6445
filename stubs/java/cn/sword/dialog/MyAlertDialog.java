// Stand-in for cn.sword.dialog.MyAlertDialog (the iOS-style alert): a Dialog with a title, a
// message and negative/positive buttons; a button calls its listener, then closes the dialog.
// Its views are built in code.
package cn.sword.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyAlertDialog {

	private final Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private TextView btn_neg;
	private TextView btn_pos;

	public MyAlertDialog(Context context) {
		this.context = context;
	}

	public MyAlertDialog builder() {
		LinearLayout lLayout_bg = new LinearLayout(context);
		lLayout_bg.setOrientation(LinearLayout.VERTICAL);
		lLayout_bg.setBackgroundColor(Color.WHITE);

		txt_title = newText(18, Color.BLACK);
		txt_msg = newText(16, Color.BLACK);
		lLayout_bg.addView(txt_title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		lLayout_bg.addView(txt_msg, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		btn_neg = newText(16, Color.parseColor("#037BFF"));
		btn_pos = newText(16, Color.parseColor("#037BFF"));
		buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		lLayout_bg.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(lLayout_bg);
		dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				LayoutParams.WRAP_CONTENT);
		return this;
	}

	private TextView newText(int sp, int color) {
		TextView textView = new TextView(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		textView.setTextColor(color);
		textView.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
		textView.setPadding(pad, pad, pad, pad);
		textView.setVisibility(View.GONE);
		return textView;
	}

	public MyAlertDialog setTitle(String title) {
		txt_title.setText(title);
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		txt_msg.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public MyAlertDialog setPositiveButton(String text, final OnClickListener listener) {
		setButton(btn_pos, text, listener);
		return this;
	}

	public MyAlertDialog setNegativeButton(String text, final OnClickListener listener) {
		setButton(btn_neg, text, listener);
		return this;
	}

	private void setButton(TextView button, String text, final OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
	}

	public void show() {
		dialog.show();
	}
}
