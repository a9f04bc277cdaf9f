/*
 * The contract GLib drives: it forwards each activity lifecycle call, reads getOper to choose its
 * pay flags, and passes pay requests and info queries by fee index.
 */
package com.raldador.lib.pay;

import android.content.Intent;

/**
 * A pay provider. GLib creates one and hands lifecycle calls and pay requests to it.
 */
public interface GLibPay {

	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void check();

	void pay(int feeIndex, GLibPayCallback callback);

	/**
	 * 0 for an SDK that shows its own pay screens; non-zero for a carrier's SMS pay.
	 */
	int getOper();

	String getName();

	/**
	 * null when the provider has no pay info.
	 */
	GLibPayInfo getA5PayInfo(int index);
}
