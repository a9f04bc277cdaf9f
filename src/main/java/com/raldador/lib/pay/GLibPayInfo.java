/*
 * A value fixed at construction: a paid flag and a text, neither checked, so the text may be null.
 */
package com.raldador.lib.pay;

/**
 * A provider's answer to getA5PayInfo: whether the fee is paid, and a text about it.
 */
public class GLibPayInfo {

	private final boolean success;
	private final String info;

	public GLibPayInfo(boolean success, String info) {
		this.success = success;
		this.info = info;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getInfo() {
		return info;
	}
}
