package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * On connect, the provider is bound before the receiver gets the service. Both take it from
 * serviceHolder rather than from the callback's IBinder.
 */
class ServiceConnectionListener implements ServiceConnection {

    final ConnectionListener owner;

    ServiceConnectionListener(ConnectionListener connectionListener) {
        owner = connectionListener;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        ((StoreServiceProviderBinder) owner.provider).bindService(owner.serviceHolder.getService());
        owner.receiver.receive(owner.serviceHolder.getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
