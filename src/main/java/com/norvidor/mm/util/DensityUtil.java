/*
 * Converts dp values to pixels using the screen density.
 */
package com.norvidor.mm.util;

import android.content.Context;

/**
 * 尺寸单位转换
 */
public class DensityUtil {

	/** dp → px */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds half up: at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
