/*
 * Lets a StoreServiceConnector serve where a BindStrategy is expected, by forwarding bind calls to
 * it unchanged.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.Context;
import android.content.ServiceConnection;

import com.solsalor.client.binding.BindStrategy;
import com.solsalor.spi.billing.store.client.StoreServiceConnector;

/**
 * adapts connector to {@link BindStrategy} interface
 */
public class ServiceConnectorAdapter implements BindStrategy {

    private final StoreServiceConnector connector;

    public ServiceConnectorAdapter(StoreServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public boolean bind(Context context, String serviceIntent, ServiceConnection connection) {
        // The boolean is whatever the connector's connect returns, and the adapter adds no checks
        // or state.
        return connector.connect(context, serviceIntent, connection);
    }
}
