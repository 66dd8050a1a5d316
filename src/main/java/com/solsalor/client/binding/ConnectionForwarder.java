/*
 * Keeps the connector's service field in step with the binding: on connect it stores the binder
 * converted by the connector, and on disconnect it clears the field. After each update it passes
 * the event on to the delegate when one was given.
 */
package com.solsalor.client.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Forward serviceConnected/serviceDisconnected events to the ServiceConnector
 * and an optional external observer.
 */
class ConnectionForwarder implements ServiceConnection {

    final ServiceConnector connector;
    ServiceConnection delegate;

    public ConnectionForwarder(ServiceConnector connector, ServiceConnection delegate) {
        this.connector = connector;
        this.delegate = delegate;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // Runs before the delegate, so the delegate can already read the converted service.
        // toInterface yields null when conversion fails, which leaves the connector treating the
        // service as missing.
        this.connector.service = connector.toInterface(service);
        if (this.delegate != null) {
            this.delegate.onServiceConnected(className, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.connector.service = null;
        if (this.delegate != null) {
            this.delegate.onServiceDisconnected(name);
        }
    }
}
