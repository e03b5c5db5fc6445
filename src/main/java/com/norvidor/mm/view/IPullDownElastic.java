/*
 * Defines the header view that a pull-down refresh list controls: the current state set from the
 * four constants, visibility of its parts, its texts, and its height and layout.
 */
package com.norvidor.mm.view;

import android.view.View;
import android.view.animation.Animation;

public interface IPullDownElastic {

	int PULL_To_REFRESH = 1;
	int RELEASE_To_REFRESH = 0;
	int REFRESHING = 2;
	int DONE = 3;

	public void clearAnimation();

	public void showProgressBar(int visibility);

	public void showArrow(int visibility);

	public void showLastUpdate(int visibility);

	public void setLastUpdateText(String text);

	public void setTips(String text);

	/**
	 * state is expected to be one of the four constants above.
	 */
	public void changeElasticState(int state, boolean showLastUpdate);

	public void startAnimation(Animation anim);

	public int getElasticHeight();

	public View getElasticLayout();
}
