// Stand-in for Handmark Android-PullToRefresh PullToRefreshBase: a vertical LinearLayout holding
// the refreshable view and a loading header/footer. A drag down at the top (or up at the end) past
// the threshold and released starts a refresh and calls the refresh listener; setRefreshing starts
// one from code; onRefreshComplete ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The pull is divided by this before it is compared with the threshold. */
	static final float FRICTION = 2.0f;
	/** Pull length (dp, after friction) from which a release starts the refresh. */
	static final int RELEASE_DISTANCE_DP = 60;

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
	}

	/** Picks the header's indicator animation in the library; no effect here. */
	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
	}

	protected T mRefreshableView;
	// The layouts hold no ptrMode attribute, and the screens page both ways (down reloads, up loads
	// the next page), so both directions are on by default.
	private Mode mMode = Mode.BOTH;
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private State mState = State.RESET;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private OnPullEventListener<T> mOnPullEventListener;

	private int mTouchSlop;
	private float mInitialY;
	private boolean mIsBeingDragged;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		this(context, mode);
	}

	/**
	 * Only the refreshable view gets attrs here. The library also reads its own ptr attributes
	 * from them, such as the mode, the animation style and the header background.
	 */
	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		mRefreshableView = createRefreshableView(context, attrs);
		mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
		mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END);
		mHeaderLayout.setVisibility(View.GONE);
		mFooterLayout.setVisibility(View.GONE);
		addViewsToLayout(mHeaderLayout, mRefreshableView, mFooterLayout);
	}

	/** Places the header, the refreshable view and the footer; list views hold header and footer themselves. */
	void addViewsToLayout(View header, T refreshableView, View footer) {
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its start, so that a pull down may begin. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its end, so that a pull up may begin. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
		mCurrentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
	}

	public final Mode getCurrentMode() {
		return mCurrentMode;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	/** The labels of the header (includeStart) and/or footer (includeEnd). */
	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				if (includeStart) {
					mHeaderLayout.setLastUpdatedLabel(label);
				}
				if (includeEnd) {
					mFooterLayout.setLastUpdatedLabel(label);
				}
			}

			@Override
			public void setPullLabel(CharSequence pullLabel) {
				if (includeStart) {
					mHeaderLayout.setPullLabel(pullLabel);
				}
				if (includeEnd) {
					mFooterLayout.setPullLabel(pullLabel);
				}
			}

			@Override
			public void setRefreshingLabel(CharSequence refreshingLabel) {
				if (includeStart) {
					mHeaderLayout.setRefreshingLabel(refreshingLabel);
				}
				if (includeEnd) {
					mFooterLayout.setRefreshingLabel(refreshingLabel);
				}
			}

			@Override
			public void setReleaseLabel(CharSequence releaseLabel) {
				if (includeStart) {
					mHeaderLayout.setReleaseLabel(releaseLabel);
				}
				if (includeEnd) {
					mFooterLayout.setReleaseLabel(releaseLabel);
				}
			}
		};
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	public final void setOnPullEventListener(OnPullEventListener<T> listener) {
		mOnPullEventListener = listener;
	}

	/** Starts a refresh from code, as a pull from the start would (from the end if only that is allowed). */
	public final void setRefreshing() {
		setRefreshing(true);
	}

	public final void setRefreshing(boolean doScroll) {
		// doScroll is ignored. The loading layout is only made visible, whereas the library
		// scrolls it into view, smoothly when doScroll is true.
		if (!isRefreshing()) {
			mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
			setState(State.MANUAL_REFRESHING);
		}
	}

	/** Ends the refresh: hides the loading header/footer. */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	private LoadingLayout currentLayout() {
		return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
	}

	final void setState(State state) {
		mState = state;
		// This stub only shows or hides the header and footer. The library instead scrolls the
		// whole layout along with the pull, so the loading layout slides in with the finger.
		switch (state) {
		case RESET:
			mHeaderLayout.reset();
			mFooterLayout.reset();
			mHeaderLayout.setVisibility(View.GONE);
			mFooterLayout.setVisibility(View.GONE);
			break;
		case PULL_TO_REFRESH:
			currentLayout().pullToRefresh();
			currentLayout().setVisibility(View.VISIBLE);
			break;
		case RELEASE_TO_REFRESH:
			currentLayout().releaseToRefresh();
			currentLayout().setVisibility(View.VISIBLE);
			break;
		case REFRESHING:
		case MANUAL_REFRESHING:
			currentLayout().refreshing();
			currentLayout().setVisibility(View.VISIBLE);
			break;
		}
		if (mOnPullEventListener != null) {
			mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
		}
		if (isRefreshing()) {
			callRefreshListener();
		}
	}

	private void callRefreshListener() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mCurrentMode == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			} else {
				mOnRefreshListener2.onPullDownToRefresh(this);
			}
		}
	}

	/** Starts a drag when the move goes past the touch slop in a direction the mode and the view allow. */
	private boolean startDrag(float y) {
		float dy = y - mInitialY;
		if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
			mCurrentMode = Mode.PULL_FROM_START;
			mIsBeingDragged = true;
		} else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
			mCurrentMode = Mode.PULL_FROM_END;
			mIsBeingDragged = true;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				startDrag(event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mIsBeingDragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && !startDrag(event.getY())) {
				return true;
			}
			float distance = Math.abs(event.getY() - mInitialY) / FRICTION;
			// This stub uses a fixed 60 dp threshold, whereas the library takes the threshold from
			// the size of the loading layout.
			float threshold = RELEASE_DISTANCE_DP * getResources().getDisplayMetrics().density;
			State state = distance >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			if (state != mState) {
				setState(state);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				// This stub refreshes on any release past the threshold, even when no refresh
				// listener is set. The library refreshes only when a listener is set and otherwise
				// springs back.
				if (mState == State.RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
					setState(State.REFRESHING);
				} else {
					setState(State.RESET);
				}
			}
			return true;
		}
		return false;
	}
}
