// Stand-in for xUtils 2.x (com.lidroid.xutils) ViewUtils: annotation injection of layouts, views,
// resources and event methods (@ContentView, @ViewInject, @ResInject, @OnClick, @OnItemClick,
// @OnFocusChange). Fields and methods of the handler's own classes are injected, superclasses
// included, up to the Android framework classes.
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnFocusChange;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

public class ViewUtils {

	private ViewUtils() {
	}

	/** Sets the layout named by @ContentView (if any), then injects views, resources and events. */
	public static void inject(Activity activity) {
		for (Class<?> c = activity.getClass(); !isFramework(c); c = c.getSuperclass()) {
			ContentView contentView = c.getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
				break;
			}
		}
		injectObject(activity, activity.getWindow().getDecorView(), activity);
	}

	/** Injects the handler (a fragment, a view holder...) with the views found in root. */
	public static void inject(Object handler, View root) {
		injectObject(handler, root, root.getContext());
	}

	private static boolean isFramework(Class<?> c) {
		if (c == null) {
			return true;
		}
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
	}

	private static void injectObject(Object handler, View root, Context context) {
		for (Class<?> c = handler.getClass(); !isFramework(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject != null) {
					View view = root.findViewById(viewInject.value());
					if (view != null) {
						setField(handler, field, view);
					}
				}
				ResInject resInject = field.getAnnotation(ResInject.class);
				if (resInject != null) {
					setField(handler, field, getResource(context.getResources(), resInject.type(), resInject.id()));
				}
			}
			for (Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick != null) {
					for (int id : onClick.value()) {
						View view = root.findViewById(id);
						if (view != null) {
							view.setOnClickListener(new EventListener(handler, method));
						}
					}
				}
				OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
				if (onItemClick != null) {
					for (int id : onItemClick.value()) {
						View view = root.findViewById(id);
						if (view != null) {
							// Found by name so that it works on a ListView as well as on a widget that
							// hands it on (PullToRefreshListView).
							try {
								view.getClass().getMethod("setOnItemClickListener", AdapterView.OnItemClickListener.class)
										.invoke(view, new EventListener(handler, method));
							} catch (Exception e) {
								throw new RuntimeException("@OnItemClick: " + view.getClass().getName()
										+ " has no setOnItemClickListener", e);
							}
						}
					}
				}
				OnFocusChange onFocusChange = method.getAnnotation(OnFocusChange.class);
				if (onFocusChange != null) {
					for (int id : onFocusChange.value()) {
						View view = root.findViewById(id);
						if (view != null) {
							view.setOnFocusChangeListener(new EventListener(handler, method));
						}
					}
				}
			}
		}
	}

	private static Object getResource(Resources res, ResType type, int id) {
		switch (type) {
		case Color:
			return res.getColor(id);
		case Dimension:
			return res.getDimension(id);
		// This stub resolves only Color and Dimension, and any other ResType throws here. xUtils
		// also resolves the other types, such as String, Drawable, Integer and arrays.
		default:
			throw new IllegalArgumentException("ResType " + type);
		}
	}

	private static void setField(Object handler, Field field, Object value) {
		try {
			field.setAccessible(true);
			field.set(handler, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls the annotated method with the listener's arguments. */
	private static class EventListener implements View.OnClickListener, AdapterView.OnItemClickListener,
			View.OnFocusChangeListener {

		private final Object handler;
		private final Method method;

		EventListener(Object handler, Method method) {
			this.handler = handler;
			this.method = method;
			method.setAccessible(true);
		}

		@Override
		public void onClick(View v) {
			call(v);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			call(parent, view, position, id);
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			call(v, hasFocus);
		}

		private void call(Object... args) {
			try {
				if (method.getParameterTypes().length == 0) {
					method.invoke(handler);
				} else {
					method.invoke(handler, args);
				}
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
