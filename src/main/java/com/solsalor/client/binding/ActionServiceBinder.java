/*
 * Binds to a remote service by intent action, limited to one package, and creates the service if
 * it is not running.
 */
package com.solsalor.client.binding;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class ActionServiceBinder implements BindStrategy {

	private final String action;
	
	public ActionServiceBinder(String action) {
		this.action = action;
	}
	
	@Override
	public boolean bind(Context ctx, String pkg, ServiceConnection connection) {
		Intent intent = new Intent(action);
		// Restricts the implicit action intent to the target package.
		intent.setPackage(pkg);
		return ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
}
