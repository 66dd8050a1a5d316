package com.solsalor.client.network;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable wrapper so RequestManager can run executeRequest on its executor and bound the wait
 * with Future.get.
 */
class RequestTask implements Callable {

    final RequestManager manager;
    final List args;
    final int timeout;
    final ResourceStore request;
    final String productType;
    final String productVersion;

    RequestTask(final RequestManager manager, List a, final int tm, final ResourceStore r, final String productType, final String productVersion) {
        this.manager = manager;
        args = a;
        timeout = tm;
        request = r;
        this.productType = productType;
        this.productVersion = productVersion;
    }

    /**
     * timeout is in seconds; download turns it into milliseconds for the connection.
     */
    public List execute() throws IOException {
        return manager.executeRequest(args, timeout, request, productType, productVersion);
    }

    @Override
    public Object call() throws IOException {
        return execute();
    }
}
