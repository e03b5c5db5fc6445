/*
 * Serializable pair of versionName and versionCode strings; Common.getVerCode yields an int, so
 * versionCode must be parsed before the two are compared.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 版本.
 */
public class Version implements Serializable {

	private static final long serialVersionUID = 1L;

	private String versionName;
	private String versionCode;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
}
