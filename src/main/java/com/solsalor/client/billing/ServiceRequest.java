/*
 * Supplies the service timeout from the record store's SERVICE_TIMEOUT value, which is read in
 * seconds and converted to milliseconds.
 */
package com.solsalor.client.billing;

import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;

public class ServiceRequest implements TimeoutSource
{
    private static int defaultTimeoutSeconds;
    private final RecordStore service;
    
    static {
        ServiceRequest.defaultTimeoutSeconds = 60;
    }
    
    public ServiceRequest(final RecordStore service) {
        super();
        this.service = service;
    }
    
    @Override
	public int getTimeoutMillis() {
        // Falls back to 60 seconds when unset, giving 60000 ms. The value is read on every call,
        // so a changed setting applies to the next wait.
        return this.service.getStatusListener(SharedKeys.SERVICE_TIMEOUT, new IntegerProperty(SharedKeys.SERVICE_TIMEOUT, Integer.valueOf(ServiceRequest.defaultTimeoutSeconds))).getValue().intValue() * 1000;
    }
}
