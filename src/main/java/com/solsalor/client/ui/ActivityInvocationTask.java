/*
 * A UiThreadValue whose value is the result of calling a proxied method on the handler's target;
 * UiThreadProxyHandler builds one for each non-void call and reads it with getValue.
 */
package com.solsalor.client.ui;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * The Value Producer that invokes the method on the activity's UI Thread and
 * returns the result.
 * 
 */
class ActivityInvocationTask extends UiThreadValue {
	final UiThreadProxyHandler owner;
	final Method method;
	final Object[] args;

	ActivityInvocationTask(UiThreadProxyHandler owner, Activity view, Method method, Object[] args) {
		super(view);
		this.owner = owner;
		this.method = method;
		this.args = args;
	}

	@Override
	public Object createValue() {
		// Goes through invokeTarget, so exceptions from the target arrive unwrapped.
		return owner.invokeTarget(method, args);
	}
}
