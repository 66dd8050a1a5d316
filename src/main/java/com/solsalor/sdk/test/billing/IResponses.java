package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;

/**
 * The configured answers per billing call; null means no error is configured for the call.
 */
interface IResponses {

	interface IIsBillingSupportedResponses {
		/** Never null: an item type without a configured error gets an ok response. */
		OutputResponse getResponse(ItemType itemType);
	}

	interface IOnQueryItemFilterResponses {
		OutputResponse getResponse(OnQueryItemFilter filter);
	}

	interface IOnConsumePurchaseResponses {
		OutputResponse getResponse(String purchaseToken);
	}
}
