package com.norvidor.mm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器（竖直LinearLayout，内容放一个ScrollView）：内容在顶部时下拉露出头部，
 * 拉过头部高度后松开开始刷新，调用RefreshListener.onRefresh()，刷新完成后调用finishRefresh()。
 */
public class PullDownScrollView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh(PullDownScrollView view);
	}

	/** 手指移动距离与头部露出距离之比 */
	private static final float RATIO = 2f;

	private RefreshListener refreshListener;
	private IPullDownElastic elastic;
	private View headView;
	private int headHeight;
	private int state = IPullDownElastic.DONE;
	private boolean showLastUpdate;
	private float startY;
	private final int touchSlop;
	private final RotateAnimation animation;
	private final RotateAnimation reverseAnimation;

	public PullDownScrollView(Context context) {
		this(context, null);
	}

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);
		reverseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
	}

	public void setRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	/** 设置下拉头部，放在最上面并隐藏 */
	public void setPullDownElastic(IPullDownElastic elastic) {
		this.elastic = elastic;
		headView = elastic.getElasticLayout();
		headHeight = elastic.getElasticHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headHeight);
		lp.topMargin = -headHeight;
		addView(headView, 0, lp);
	}

	/** 刷新完成，收起头部并显示最后更新时间 */
	public void finishRefresh(String lastUpdateText) {
		if (elastic == null) {
			return;
		}
		showLastUpdate = true;
		elastic.setLastUpdateText(lastUpdateText);
		changeState(IPullDownElastic.DONE);
		setHeadMargin(-headHeight);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (elastic == null || state == IPullDownElastic.REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - startY > touchSlop && isContentTop()) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (elastic == null || state == IPullDownElastic.REFRESHING) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int offset = (int) Math.max(0, (ev.getY() - startY) / RATIO);
			setHeadMargin(offset - headHeight);
			changeState(offset >= headHeight ? IPullDownElastic.RELEASE_To_REFRESH
					: IPullDownElastic.PULL_To_REFRESH);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == IPullDownElastic.RELEASE_To_REFRESH) {
				changeState(IPullDownElastic.REFRESHING);
				setHeadMargin(0);
				if (refreshListener != null) {
					refreshListener.onRefresh(this);
				}
			} else {
				changeState(IPullDownElastic.DONE);
				setHeadMargin(-headHeight);
			}
			break;
		}
		return true;
	}

	private void changeState(int newState) {
		if (newState == state) {
			return;
		}
		if (newState == IPullDownElastic.RELEASE_To_REFRESH) {
			elastic.clearAnimation();
			elastic.startAnimation(animation);
		} else if (newState == IPullDownElastic.PULL_To_REFRESH && state == IPullDownElastic.RELEASE_To_REFRESH) {
			elastic.clearAnimation();
			elastic.startAnimation(reverseAnimation);
		}
		state = newState;
		elastic.changeElasticState(newState, showLastUpdate);
	}

	/** 内容（头部下面的第一个View）是否已滚动到顶部 */
	private boolean isContentTop() {
		View content = getChildAt(1);
		return content == null || !content.canScrollVertically(-1);
	}

	private void setHeadMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) headView.getLayoutParams();
		lp.topMargin = topMargin;
		headView.setLayoutParams(lp);
	}
}
