package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.client.binding.ActionServiceBinder;
import com.solsalor.client.binding.ServiceConnector;

/**
 * A bound service of another app, reached through a ServiceConnector. Blocking: call it off the
 * UI thread, which delivers the connection.
 */
abstract class AbsRemoteServiceConnection<T> {

	interface IRemoteConnection<T> {
		void onTimeout();

		void onConnected(T service);
	}

	private final ServiceConnector connector;

	AbsRemoteServiceConnection(Context context, String packageName, String action, Class<T> type) {
		connector = new ServiceConnector(context.getApplicationContext(), new ActionServiceBinder(action), packageName,
				type.getName());
	}

	/** The callback runs outside the lock, so it may itself make another call. */
	void connect(IRemoteConnection<T> remoteConnection) {
		T service;
		try {
			service = open();
		} catch (Exception e) {
			FSdkTestLog.error("No connection to the remote service", e);
			remoteConnection.onTimeout();
			return;
		}
		remoteConnection.onConnected(service);
	}

	@SuppressWarnings("unchecked")
	private synchronized T open() {
		connector.connect();
		return (T) connector.getService();
	}

	synchronized void closeConnection() {
		connector.disconnect();
	}
}
