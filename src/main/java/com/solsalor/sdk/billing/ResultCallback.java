package com.solsalor.sdk.billing;

/**
 * Told when a billing service is disposed, so whoever holds it can release it.
 */
public interface ResultCallback<T> {
	void release(T result);
}
