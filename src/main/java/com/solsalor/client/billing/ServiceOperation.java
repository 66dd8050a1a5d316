/*
 * Starts a billing action whose outcome is later reported on the given ServiceCall.
 */
package com.solsalor.client.billing;

import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

public interface ServiceOperation
{
    void execute(ServiceCall call, Object... parameters) throws BillingServiceProviderException;
}
