// Stand-in for android-wheel (kankan.wheel.widget) WheelView, as modified in the app's copy
// (setShadowColor): a vertical picker showing visibleItems rows of its adapter around the current
// item in the middle; dragging moves the current item one row per row height and tells the
// changing listeners.
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A LinearLayout of row views here; android-wheel's WheelView is a View that draws its items on a
 * canvas.
 */
public class WheelView extends LinearLayout {

	private int visibleItems = 5;
	private int currentItem = 0;
	private ArrayWheelAdapter<?> viewAdapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private int[] shadowsColors = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	private float lastTouchY;
	private float scrollingOffset;

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuildItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to index (kept within the items) and tells the listeners if it changed; no-op without items. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamped here (9 on 5 items gives 4); android-wheel's WheelView ignores an out-of-range
		// index unless the wheel is cyclic.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	/** Colours of the shading from the top and bottom edges towards the middle. */
	public void setShadowColor(int start, int middle, int end) {
		shadowsColors = new int[] { start, middle, end };
		invalidate();
	}

	/** One row per visible item, the current one in the middle. */
	private void rebuildItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int first = currentItem - visibleItems / 2;
		for (int i = 0; i < visibleItems; i++) {
			View item = viewAdapter.getItem(first + i, null, this);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int height = getHeight() / visibleItems;
		GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowsColors);
		top.setBounds(0, 0, getWidth(), height);
		top.draw(canvas);
		GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowsColors);
		bottom.setBounds(0, getHeight() - height, getWidth(), getHeight());
		bottom.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scrollingOffset = 0;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollingOffset += event.getY() - lastTouchY;
			lastTouchY = event.getY();
			// Moves in whole rows, with no pixel offset, fling or snap on release, unlike
			// android-wheel's smooth scrolling.
			float itemHeight = Math.max(1, getHeight() / visibleItems);
			// Dragging down brings the earlier items into the middle.
			while (scrollingOffset >= itemHeight) {
				scrollingOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollingOffset <= -itemHeight) {
				scrollingOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollingOffset = 0;
			return true;
		}
		return false;
	}
}
