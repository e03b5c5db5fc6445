/*
 * Pauses the given ImageLoader while a RecyclerView is dragged or settling after a fling, each
 * governed by its own flag, and resumes it when scrolling stops.
 */
package com.norvidor.mm.support;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * RecyclerView滚动时暂停加载图片，停止后恢复（同UIL中ListView用的PauseOnScrollListener）。
 */
public class PauseOnScrollListener extends RecyclerView.OnScrollListener {

	private final ImageLoader imageLoader;
	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;

	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		this.imageLoader = imageLoader;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			// Resume runs on every idle state, even if neither flag caused a pause; pausing acts
			// on the whole loader, not just this list.
			imageLoader.resume();
			break;
		case RecyclerView.SCROLL_STATE_DRAGGING:
			if (pauseOnScroll) {
				imageLoader.pause();
			}
			break;
		case RecyclerView.SCROLL_STATE_SETTLING:
			if (pauseOnFling) {
				imageLoader.pause();
			}
			break;
		}
	}
}
