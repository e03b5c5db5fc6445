/*
 * Shows a dialog with a date picker above a 24-hour time picker, both starting at the Calendar
 * given to the constructor, and reports the chosen minute through the listener only when the user
 * confirms; cancelling just closes it.
 */
package com.norvidor.mm.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期+时间选择对话框，点确定后把选中的时间交给OnDateTimeSelectedListener。
 */
public class DateTimePickDialogHelper {

	public interface OnDateTimeSelectedListener {
		void onDateTimeSelected(Calendar dateTime);
	}

	private final Activity activity;
	/**
	 * Read for every dialog and never updated, so each new dialog starts here again, not at the
	 * last pick.
	 */
	private final Calendar initDateTime;

	/**
	 * @param initDateTime 初始显示的时间
	 */
	public DateTimePickDialogHelper(Activity activity, Calendar initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePickDialog(final OnDateTimeSelectedListener listener) {
		final DatePicker datePicker = new DatePicker(activity);
		final TimePicker timePicker = new TimePicker(activity);
		// Calendar.MONTH is zero-based, the same as DatePicker's month, so no adjustment is
		// needed.
		datePicker.init(initDateTime.get(Calendar.YEAR), initDateTime.get(Calendar.MONTH),
				initDateTime.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setIs24HourView(true);
		// setHour, setMinute, getHour and getMinute need API level 23 or later.
		timePicker.setHour(initDateTime.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(initDateTime.get(Calendar.MINUTE));

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);

		new AlertDialog.Builder(activity).setTitle("选择时间").setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar dateTime = Calendar.getInstance();
						dateTime.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getHour(), timePicker.getMinute(), 0);
						// Seconds and milliseconds are zeroed so two picks of the same minute
						// compare equal; otherwise getInstance would keep the current time's
						// values.
						dateTime.set(Calendar.MILLISECOND, 0);
						listener.onDateTimeSelected(dateTime);
					}
				}).setNegativeButton("取消", null).show();
	}
}
