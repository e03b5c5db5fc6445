// Stand-in for xUtils 2.x (com.lidroid.xutils) @OnItemClick: ViewUtils.inject binds the method to the views
// with these ids (AdapterView.OnItemClickListener, method void m(AdapterView<?> parent, View view, int position, long id)).
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
	int[] value();
}
