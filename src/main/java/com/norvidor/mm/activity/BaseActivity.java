/*
 * Base class for every screen. onCreate stores the screen itself and the application object, runs
 * xUtils injection, then calls afterViews, so subclasses see their injected views and handlers
 * there. setContentView is overridden so screens that set their own layout are injected after it,
 * and a flag keeps the two paths from injecting twice.
 */
package com.norvidor.mm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.norvidor.mm.support.NorvidorApplication;
import com.lidroid.xutils.ViewUtils;

/**
 * 所有页面的基类：onCreate里注入xUtils注解（@ContentView/@ViewInject/@OnClick/@ResInject），然后调用afterViews()。
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 当前页面本身，给需要Context/Activity的地方用 */
	public BaseActivity mThis;
	/**
	 * The application object. The cast in onCreate throws ClassCastException if getApplication
	 * returns any other class.
	 */
	public NorvidorApplication ddApp;
	/** 正在注入（注入时会按@ContentView调用setContentView） */
	private boolean injecting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both fields are set before injection and afterViews, so subclasses can already use them
		// in either.
		mThis = this;
		ddApp = (NorvidorApplication) getApplication();
		inject();
		afterViews();
	}

	/**
	 * 没有@ContentView、自己setContentView的页面，设置布局之后再注入一次，使其@ViewInject/@OnClick生效。
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		if (!injecting) {
			inject();
		}
	}

	private void inject() {
		// Injection itself calls setContentView for @ContentView screens. Without this flag, that
		// call would start a second, nested injection.
		injecting = true;
		ViewUtils.inject(this);
		injecting = false;
	}

	/** 注入完成后调用，子类在这里初始化页面 */
	protected void afterViews() {
	}

	/** 加载布局，不添加到root中 */
	public View layoutInflater(int layoutId, ViewGroup root) {
		return getLayoutInflater().inflate(layoutId, root, false);
	}

	/** 用fragment替换容器id中的内容 */
	public void replaceFragment(int id, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
	}
}
