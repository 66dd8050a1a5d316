package com.solsalor.client.network;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.c.RecordStore;

public class ServerConfig {

    private final RecordStore resources;

    public ServerConfig(final RecordStore someResources) {
        this.resources = someResources;
    }

    /**
     * Both URLs are looked up on every call, not cached here.
     */
    public String getServerUrl() {
        return resources.getNetworkType(ConfigKeys.SERVER_URL_KEY).getValue();
    }

    public String getAlternateUrl() {
        return resources.getNetworkType(ConfigKeys.ALTERNATE_URL_KEY).getValue();
    }

}
