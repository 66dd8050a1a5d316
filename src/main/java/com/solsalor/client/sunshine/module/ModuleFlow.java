package com.solsalor.client.sunshine.module;

import com.solsalor.client.context.ClientComponent;

import java.util.Map;

/**
 * Describes a service that initializes the client module with its specific parameters.
 *
 */
public interface ModuleFlow {

    /**
     * Gets data specific to the module, based on the given client info holder.
     * @param clientInfoHolder the client info holder
     * @return the flow specific data
     */
    Map getFlowData(ClientComponent clientInfoHolder);
}
