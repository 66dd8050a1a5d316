package com.solsalor.client.context;

import com.solsalor.client.validation.CertificateValidator;
import com.solsalor.util.di.InstanceProvider;

/**
 * Provides the certificate validator of the client context.
 */
class StoreInstanceProvider implements InstanceProvider {

    final ClientContextImpl store;

    StoreInstanceProvider(ClientContextImpl store) {
        this.store = store;
    }

    /**
     * Asks the store on each call, so nothing is cached here. get returns the same result.
     */
    public CertificateValidator provide() {
        return store.getCertificateValidator();
    }

    @Override
    public Object get() {
        return provide();
    }
}
