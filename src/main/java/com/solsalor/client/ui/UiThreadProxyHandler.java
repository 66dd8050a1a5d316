/*
 * createProxy wraps an object in a java.lang.reflect.Proxy for one interface. Every call on the
 * proxy reaches invoke, which forwards it to invokeTarget either through a UiThreadInvocation
 * posted with runOnUiThread or through an ActivityInvocationTask whose value the caller reads.
 */
package com.solsalor.client.ui;

import com.solsalor.client.context.ClientContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Invocation handler that provides UI Thread based serialization for GUI
 * operations. Getter methods are blocking, action methods are non-blocking
 * (A.K.A. Fire'n'forget).
 * 
 */
public class UiThreadProxyHandler implements InvocationHandler {

	private final Object target;
	private final ClientContext uiBridge;

	public UiThreadProxyHandler(Object target, ClientContext platform) {
		this.target = target;
		this.uiBridge = platform;
	}

	/**
	 * The wrapped object must implement interfaceToImplement, or Method.invoke fails with
	 * IllegalArgumentException; toString, equals and hashCode also come through invoke and take
	 * the non-void path.
	 */
	public static Object createProxy(final Object toWrap, Class interfaceToImplement, ClientContext platform) {
		UiThreadProxyHandler handler = new UiThreadProxyHandler(toWrap, platform);
		return Proxy.newProxyInstance(
			UiThreadProxyHandler.class.getClassLoader(),
			new Class[] { interfaceToImplement }, handler);
	}

	/**
	 * Unwraps InvocationTargetException, rethrowing unchecked exceptions and errors as they are
	 * and wrapping checked ones in RuntimeException; IllegalAccessException becomes
	 * IllegalStateException.
	 */
	final Object invokeTarget(Method method, Object[] args) {
		Object result = null;
		try {
			result = method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
		return result;
	}

	private boolean isVoidMethod(Method method) {
		return method.getReturnType() == void.class;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		Object result;
		// Only the declared return type picks the path, so a void method's exceptions never reach
		// the caller.
		if (isVoidMethod(method)) {
			final UiThreadInvocation runnable = new UiThreadInvocation(this, method, args);
			uiBridge.getActivity().runOnUiThread(runnable); // Fire'n forget method call.
			result = null;
		} else {
			ActivityInvocationTask task = new ActivityInvocationTask(this, uiBridge.getActivity(), method, args);
			result = task.getValue(); // Wait for this result.
		}
		return result;
	}

}
