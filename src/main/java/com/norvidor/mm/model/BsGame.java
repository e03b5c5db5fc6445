/*
 * Serializable class with no fields besides its version id.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 比赛.
 */
public class BsGame implements Serializable {

	private static final long serialVersionUID = 1L;

}
