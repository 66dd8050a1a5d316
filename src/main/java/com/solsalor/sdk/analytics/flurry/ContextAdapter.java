package com.solsalor.sdk.analytics.flurry;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * ContextAdapter provides a decorator to augment the Android context. Intended
 * for use with the Flurry analytics.
 */
class ContextAdapter extends ContextWrapper {
	/**
	 * Create an instance of this adapter by passing in the original context. If
	 * the context is null then this constructor will throw an IllegalArgument.
	 * 
	 * @param adaptee
	 *            the original context
	 */
	ContextAdapter(Context adaptee) {
		// decorate the underlying Context
		super(adaptee);
		// we should not wrap a null value
		if (adaptee == null) {
			// The check can only follow super(), which must be the first statement, so the wrapper
			// is built before a null is rejected.
			throw new IllegalArgumentException("Context adaptee cannot be null!");
		}
	}

	/**
	 * Delegates to the wrapped context, so that every adapter of the same
	 * context returns the same 'toString()'.
	 * 
	 * @return a string representation of the wrapped context
	 */
	@Override
	public String toString() {
		return getBaseContext().toString();
	}
}
