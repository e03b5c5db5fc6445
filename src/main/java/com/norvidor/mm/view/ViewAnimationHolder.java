package com.norvidor.mm.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 让ObjectAnimator可以改变View的高度：ObjectAnimator.ofInt(holder, "height", ...)
 */
public class ViewAnimationHolder {

	private final View view;

	public ViewAnimationHolder(View view) {
		this.view = view;
	}

	public int getHeight() {
		return view.getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}
}
