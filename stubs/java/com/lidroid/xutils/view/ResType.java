// Stand-in for xUtils 2.x (com.lidroid.xutils) ResType: the resource kinds @ResInject reads.
package com.lidroid.xutils.view;

public enum ResType {
	/**
	 * Two of the many kinds that xUtils' ResType lists.
	 */
	Color, Dimension
}
