/*
 * Receives a pay outcome, tagged with the fee index that was requested.
 */
package com.raldador.lib.pay;

public interface GLibPayCallback {

	/**
	 * result is 1 for a paid fee and 0 for a failed one.
	 */
	void onPayResult(int result, int feeIndex);
}
