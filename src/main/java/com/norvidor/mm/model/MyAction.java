/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class MyAction implements Serializable {

	private static final long serialVersionUID = -1218857960591617537L;

}
