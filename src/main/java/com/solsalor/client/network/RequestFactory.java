package com.solsalor.client.network;

import com.solsalor.shared.ServiceRegistry;

import java.util.List;

public interface RequestFactory {

    /**
     * Chooses the concrete request type for a batch of actions.
     */
    ResourceStore createRequest(List a, ServerConfig s, ServiceRegistry c);

}
