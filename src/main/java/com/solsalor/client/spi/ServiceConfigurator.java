/*
 * Applies server-supplied settings to Service instances. The first configure call fetches the
 * registry's config groups from the server and caches the nested map that the shared ValueStore
 * then holds. Each instance then receives the value map stored for its service name and provider.
 */
package com.solsalor.client.spi;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.GroupedStrings;
import com.solsalor.spi.common.client.Service;
import com.solsalor.util.LogTag;

import java.util.Map;

public class ServiceConfigurator {

    private static final String TAG = LogTag.COMMON.getTag(ServiceConfigurator.class);

    private final ServiceRegistry registry;
    private final ClientActionHandler client;
    private final ValueStore store;

    /**
     * Stays null until a load succeeds in producing a map, and every configure call attempts the
     * fetch again while it is null.
     */
    private Map config; // service name -> provider name -> config

    public ServiceConfigurator(ServiceRegistry registry, ClientActionHandler client, ValueStore store) {
        this.registry = registry;
        this.client = client;
        this.store = store;
    }

    private void loadConfig() throws ServiceLoaderException {
        GroupedStrings groupsToFetch = new GroupedStrings();
        groupsToFetch.groups = this.registry.getConfig();
        try {
            client.dispatch(groupsToFetch);
            // The cached map is whatever the store holds under serviceConfig once the dispatch
            // returns.
            this.config = (Map) store.get("serviceConfig");
        } catch (ErrorCodeException e) {
            throw new ServiceLoaderException("Could not retrieve service config from server", e);
        }

    }

    @SuppressWarnings("unchecked")
    public void configure(String clazz, Service instance) throws ServiceLoaderException {

        if (config == null) {
            loadConfig();
        }

        Map serviceConfig = (Map) config.get(clazz);
        // A missing entry for the service, or for the instance's provider, leaves the instance
        // unconfigured without raising an error.
        if (serviceConfig == null) {
            return;
        }

        Map valueMap = (Map) serviceConfig.get(instance.getProvider());
        if (valueMap == null) {
            return;
        }

        instance.configure(valueMap);

    }
}
