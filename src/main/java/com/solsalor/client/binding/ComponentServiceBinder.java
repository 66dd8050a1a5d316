/*
 * Binds to a remote service by explicit component, built from the given package and class name,
 * and creates the service if needed.
 */
package com.solsalor.client.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class ComponentServiceBinder implements BindStrategy {

	private final String componentClass;
	
	public ComponentServiceBinder(String componentClass) {
		this.componentClass = componentClass;
	}
	
	@Override
	public boolean bind(Context ctx, String pkg, ServiceConnection connection) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(pkg, componentClass));
		intent.setPackage(pkg);
		// Returns the bindService result unchanged, so false means the bind request failed.
		return ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
}
