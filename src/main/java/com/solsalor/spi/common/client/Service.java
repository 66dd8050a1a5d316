package com.solsalor.spi.common.client;

import java.util.Map;

/**
 * A service provided by a plugin: named by its provider and configured with the server's values.
 */
public interface Service {

    String getProvider();

    void configure(Map config);
}
