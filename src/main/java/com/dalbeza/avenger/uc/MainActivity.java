/*
 * Loads the native game library once, when the class is first used, then forwards each lifecycle
 * call of the activity to A5LibCpp.
 */
package com.dalbeza.avenger.uc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.brivotor.lib.cpp.A5LibCpp;

/**
 * The launcher: loads the game's native code and hands the lifecycle to A5LibCpp.
 */
public class MainActivity extends Activity {

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only an Exception from A5LibCpp.onCreate is caught: it is logged and the activity
		// finishes, while an Error still propagates.
		try {
			A5LibCpp.onCreate(this);
		} catch (Exception e) {
			Log.e("MainActivity", "A5LibCpp.onCreate failed", e);
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		A5LibCpp.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		A5LibCpp.onResume();
	}

	@Override
	protected void onPause() {
		// Pause, stop and destroy reach A5LibCpp before the framework callback; start and resume
		// reach it after.
		A5LibCpp.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		A5LibCpp.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		A5LibCpp.onDestroy();
		super.onDestroy();
	}
}
