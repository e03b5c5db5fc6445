/*
 * Base class for fragments. onCreateView inflates the layout id from getResource, injects xUtils
 * annotations against that root view, records the host activity and application object, then calls
 * afterViews before returning the view. From afterViews on, subclasses can rely on rootView,
 * baseActivity, ddApp, and dbActivity, where dbActivity is null for hosts that are not
 * BaseDBActivity.
 */
package com.norvidor.mm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.BaseDBActivity;
import com.norvidor.mm.support.NorvidorApplication;
import com.lidroid.xutils.ViewUtils;

/**
 * 所有Fragment的基类：加载getResource()的布局，注入xUtils注解，然后调用afterViews()。
 */
public abstract class BaseFragment extends Fragment {

	protected View rootView;
	/** 所在的页面 */
	protected BaseActivity baseActivity;
	/** 所在的页面是带数据库的页面时，同一个页面；否则为null */
	protected BaseDBActivity dbActivity;
	protected NorvidorApplication ddApp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getResource(), container, false);
		// Injection runs before baseActivity and ddApp are set, so both are still null for
		// anything injection triggers. afterViews sees them set.
		ViewUtils.inject(this, rootView);
		// The cast requires the host activity to extend BaseActivity.
		baseActivity = (BaseActivity) getActivity();
		if (baseActivity instanceof BaseDBActivity) {
			dbActivity = (BaseDBActivity) baseActivity;
		}
		ddApp = NorvidorApplication.getInstance();
		afterViews();
		return rootView;
	}

	/** 布局id */
	protected abstract int getResource();

	/** 注入完成后调用，子类在这里初始化页面 */
	protected void afterViews() {
	}
}
