/*
 * Converts the integer billing status of a purchase result into a status text. 2, 1 and 3 map to
 * ok, pending and failed; 0 raises UserCancelledException, and any other value raises
 * BillingServiceProviderException naming the status.
 */
package com.solsalor.plugin.billing.sdk.fortumo.client;

import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.common.client.UserCancelledException;

import java.util.HashMap;
import java.util.Map;

class PurchaseStatusMapper {

	private static final Map STATUS_NAMES = new HashMap();
	
	static 
	{
		STATUS_NAMES.put(2, "ok");
		STATUS_NAMES.put(1, "pending");
		STATUS_NAMES.put(3, "failed");
	}
	
	static String toStatusText(int billingStatus) throws BillingServiceProviderException {
		// 0 means the purchase was cancelled
		if(billingStatus == 0) {
			throw new UserCancelledException();
		}
		
		// The int is boxed to an Integer, which matches the boxed keys.
		String statusText = (String) STATUS_NAMES.get(billingStatus);
		if(statusText == null) {
			throw new BillingServiceProviderException(BillingError.error("unknown message status: " + billingStatus));
		}

		return statusText;
	}

}
