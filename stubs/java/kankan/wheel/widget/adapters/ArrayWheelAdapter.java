// Stand-in for android-wheel (kankan.wheel.widget.adapters) ArrayWheelAdapter: the items of a
// WheelView from an array, each shown through toString() in a TextView of the set colour and size.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands alone here; android-wheel's ArrayWheelAdapter extends AbstractWheelTextAdapter.
 */
public class ArrayWheelAdapter<T> {

	private final Context context;
	private final T[] items;
	private int textColor = 0xFF101010;
	/** In sp. */
	private int textSize = 24;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	/** The row of item index (an empty row outside the items). */
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setSingleLine(true);
		view.setTextColor(textColor);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		// Outside the items this gives an empty row; android-wheel's text adapter returns null
		// there.
		CharSequence text = getItemText(index);
		view.setText(text == null ? "" : text);
		return view;
	}
}
