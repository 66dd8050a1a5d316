package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * On connect, the provider is bound before the receiver gets the service. Both take it from
 * serviceConnector rather than from the callback's IBinder.
 */
class ServiceConnectionListener implements ServiceConnection {

    final ConnectionListener owner;

    ServiceConnectionListener(ConnectionListener connectionListener) {
        owner = connectionListener;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        ((StoreServiceProviderBinder) owner.decoratedProvider).bindService(owner.serviceConnector.getService());
        owner.binder.bind(owner.serviceConnector.getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
