/*
 * Holds string constants for two deprecated service type names.
 */
package com.solsalor.client.spi;

public class ServiceTypes {

    @Deprecated
    public static final String SUBSCRIPTION = "subscription";

    @Deprecated
    public static final String BILLING = "billing";
}
