// Stand-in for xUtils 2.x (com.lidroid.xutils) @ResInject: a field ViewUtils.inject fills from resources.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.lidroid.xutils.view.ResType;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResInject {
	int id();

	ResType type();
}
