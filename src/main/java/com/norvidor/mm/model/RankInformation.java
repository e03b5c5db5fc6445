/*
 * Serializable view of a name, information text and an int rank, offered through getters only; the
 * class itself never assigns these fields.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 排名信息.
 */
public class RankInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String information;
	private int rank;// 名次

	public String getName() {
		return name;
	}

	public String getInformation() {
		return information;
	}

	public int getRank() {
		return rank;
	}
}
