package com.norvidor.mm.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PullDownScrollView的下拉头部：箭头/进度圈 + 提示文字 + 最后更新时间
 */
public class PullDownElasticImp implements IPullDownElastic {

	private final LinearLayout headView;
	private final ImageView arrowImg;
	private final ProgressBar progressBar;
	private final TextView tipsText;
	private final TextView lastUpdateText;

	public PullDownElasticImp(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (10 * density);
		int iconSize = (int) (30 * density);

		headView = new LinearLayout(context);
		headView.setOrientation(LinearLayout.HORIZONTAL);
		headView.setGravity(Gravity.CENTER);
		headView.setPadding(padding, padding, padding, padding);

		FrameLayout iconLayout = new FrameLayout(context);
		arrowImg = new ImageView(context);
		arrowImg.setImageResource(android.R.drawable.arrow_down_float);
		iconLayout.addView(arrowImg, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(View.GONE);
		iconLayout.addView(progressBar, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
		headView.addView(iconLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		textLayout.setPadding(padding, 0, 0, 0);
		tipsText = new TextView(context);
		tipsText.setTextColor(Color.GRAY);
		tipsText.setText("下拉可以刷新");
		textLayout.addView(tipsText);
		lastUpdateText = new TextView(context);
		lastUpdateText.setTextColor(Color.GRAY);
		lastUpdateText.setTextSize(12);
		lastUpdateText.setVisibility(View.INVISIBLE);
		textLayout.addView(lastUpdateText);
		headView.addView(textLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void clearAnimation() {
		arrowImg.clearAnimation();
	}

	@Override
	public void showProgressBar(int visibility) {
		progressBar.setVisibility(visibility);
	}

	@Override
	public void showArrow(int visibility) {
		arrowImg.setVisibility(visibility);
	}

	@Override
	public void showLastUpdate(int visibility) {
		lastUpdateText.setVisibility(visibility);
	}

	@Override
	public void setLastUpdateText(String text) {
		lastUpdateText.setText(text);
	}

	@Override
	public void setTips(String text) {
		tipsText.setText(text);
	}

	@Override
	public void changeElasticState(int state, boolean showLastUpdate) {
		switch (state) {
		case PULL_To_REFRESH:
			showProgressBar(View.GONE);
			showArrow(View.VISIBLE);
			setTips("下拉可以刷新");
			break;
		case RELEASE_To_REFRESH:
			showProgressBar(View.GONE);
			showArrow(View.VISIBLE);
			setTips("松开即可刷新");
			break;
		case REFRESHING:
			clearAnimation();
			showArrow(View.GONE);
			showProgressBar(View.VISIBLE);
			setTips("正在刷新...");
			break;
		case DONE:
			clearAnimation();
			showProgressBar(View.GONE);
			showArrow(View.VISIBLE);
			setTips("下拉可以刷新");
			break;
		}
		showLastUpdate(showLastUpdate ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void startAnimation(Animation anim) {
		arrowImg.startAnimation(anim);
	}

	@Override
	public int getElasticHeight() {
		headView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return headView.getMeasuredHeight();
	}

	@Override
	public View getElasticLayout() {
		return headView;
	}
}
