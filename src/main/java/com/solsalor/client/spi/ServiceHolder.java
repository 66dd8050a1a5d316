/*
 * Declares a single accessor that returns a Service, and the interface is marked deprecated.
 */
package com.solsalor.client.spi;

import com.solsalor.spi.common.client.Service;

@Deprecated
public interface ServiceHolder {
    Service getService();
}
