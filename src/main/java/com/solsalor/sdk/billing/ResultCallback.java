package com.solsalor.sdk.billing;

/**
 * Single-method callback with an untyped result, which the receiver must cast itself.
 */
public interface ResultCallback {
	void onResult(Object result);
}
