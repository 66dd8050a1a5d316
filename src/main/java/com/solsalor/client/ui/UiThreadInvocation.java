/*
 * Runnable posted to the UI thread for void proxy calls, discarding the target's return value.
 */
package com.solsalor.client.ui;

import java.lang.reflect.Method;

/**
 * The Runnable Task that invokes the method with the given Arguments.
 * 
 */
class UiThreadInvocation implements Runnable {
	final UiThreadProxyHandler owner;
	final Method method;
	final Object[] args;

	UiThreadInvocation(UiThreadProxyHandler owner, Method method, Object[] args) {
		this.owner = owner;
		this.method = method;
		this.args = args;
	}

	@Override
	public void run() {
		// Exceptions from the target surface on the UI thread, not to the proxy's caller.
		owner.invokeTarget(method, args);
	}
}
