package com.solsalor.client.context;

import com.solsalor.client.executors.RequestExecutor;
import com.solsalor.client.network.AcsFetcher;

/**
 * Provides execution services.
 */
public class ExecutorFactory {

    private AcsFetcher acsFetcher;
    private ClientComponent environment;

    ExecutorFactory(AcsFetcher acsFetcher, ClientComponent environment) {
        this.acsFetcher = acsFetcher;
        this.environment = environment;
    }

    /**
     * Builds a new executor on each call. All of them share the same fetcher and component.
     */
    public RequestExecutor createProvider() {
        return new RequestExecutor(acsFetcher, environment);
    }
}
