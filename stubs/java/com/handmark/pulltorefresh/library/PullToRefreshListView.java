// Stand-in for Handmark Android-PullToRefresh PullToRefreshListView: pull to refresh around a
// ListView. As in the library, the loading header and footer are the ListView's own header and
// footer rows, so item positions seen by click listeners count the header row (position 0).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		// attrs carry this widget's own id; the inner list gets the library's one.
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	void addViewsToLayout(View header, ListView refreshableView, View footer) {
		FrameLayout headerFrame = new FrameLayout(getContext());
		headerFrame.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView.addHeaderView(headerFrame, null, false);
		FrameLayout footerFrame = new FrameLayout(getContext());
		footerFrame.addView(footer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView.addFooterView(footerFrame, null, false);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// This stub sets the listener straight on the list. The library keeps it and forwards
		// scroll events from its own scroll listener, which also drives its last-item-visible
		// callback.
		mRefreshableView.setOnScrollListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// Position 0 is the loading header row.
		if (mRefreshableView.getFirstVisiblePosition() <= 1) {
			View first = mRefreshableView.getChildAt(0);
			if (first != null) {
				return first.getTop() >= 0;
			}
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// The last position is the loading footer row.
		int lastItemPosition = mRefreshableView.getCount() - 1;
		int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
		if (lastVisiblePosition >= lastItemPosition - 1) {
			View last = mRefreshableView.getChildAt(lastVisiblePosition - mRefreshableView.getFirstVisiblePosition());
			if (last != null) {
				return last.getBottom() <= mRefreshableView.getHeight();
			}
		}
		return false;
	}
}
