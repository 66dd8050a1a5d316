/*
 * Converts an ErrorCodeException into a BillingServiceProviderException by its code. The secondary
 * code becomes a connection failure and the primary code a server error that includes the
 * exception message, both as REQUEST_FAILED. Any other code becomes BillingError.error().
 */
package com.solsalor.sdk.billing.spi.impl;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingError.ResponseType;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

public class FlexionErrorMapper {

	public BillingServiceProviderException mapError(ErrorCodeException e)
	{
		BillingError error;
		if(e.getCode() == com.solsalor.shared.ErrorCodeException.ERROR_CODE_SECONDARY)
		{
			error = new BillingError(ResponseType.REQUEST_FAILED, "Could not connect to Nimbus Platform");
		}
		else if(e.getCode() == com.solsalor.shared.ErrorCodeException.ERROR_CODE_PRIMARY)
		{
			error = new BillingError(ResponseType.REQUEST_FAILED, "Server error: " + e.getMessage());
		}
		else
		{
			error = BillingError.error();
		}
		return new BillingServiceProviderException(error);
	}
}
