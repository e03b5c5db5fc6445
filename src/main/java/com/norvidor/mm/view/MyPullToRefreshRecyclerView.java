/*
 * A pull-to-refresh RecyclerView that allows the pull-from-end gesture only once the adapter's
 * last item is laid out and its bottom has scrolled into the list. The constructors only pass
 * through to the library class.
 */
package com.norvidor.mm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class MyPullToRefreshRecyclerView extends PullToRefreshRecyclerView {

	public MyPullToRefreshRecyclerView(Context context) {
		super(context);
	}

	public MyPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyPullToRefreshRecyclerView(Context context, Mode mode) {
		super(context, mode);
	}

	public MyPullToRefreshRecyclerView(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// The last attached child is the lowest laid-out view. Its adapter position shows whether
		// it is the final item.
		View endView = mRefreshableView.getChildAt(mRefreshableView.getChildCount()-1);
		int position = mRefreshableView.getChildAdapterPosition(endView);
		
		// With 20 items, a last child at position 18 means item 19 is not laid out yet, so the
		// pull is refused.
		if (position < mRefreshableView.getAdapter().getItemCount()-1) {
			return false;
		}

		if (endView != null) {
			// Even when the final item is present, it must be scrolled fully in, with its bottom
			// not past the list's bottom.
			if (endView.getBottom() <= mRefreshableView.getBottom()) {
				return true;
			}
		}
		return false;
	}

}
