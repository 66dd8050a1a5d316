package com.solsalor.sdk.test.billing;

import android.util.Log;

class FSdkTestLog {

	private static final String TAG = "FlexionSdkTest";

	static void debug(String message) {
		Log.d(TAG, message);
	}

	static void error(String message, Throwable error) {
		Log.e(TAG, message, error);
	}
}
