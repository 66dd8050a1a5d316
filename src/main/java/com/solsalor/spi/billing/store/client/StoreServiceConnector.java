package com.solsalor.spi.billing.store.client;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * Binds a store's service in the store's own way.
 */
public interface StoreServiceConnector {

	boolean connect(Context context, String serviceIntent, ServiceConnection connection);
}
