package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;

/**
 * The answers configured in the test data, per billing call.
 */
class SimulatedResponses {

	private static final OutputResponse OK = new OutputResponse();

	public final IResponses.IIsBillingSupportedResponses onQueryBillingSupportedResponses;
	public final IResponses.IOnQueryItemFilterResponses onQueryPurchasedFinishedResponses;
	public final IResponses.IOnQueryItemFilterResponses onQueryItemDetailsFinishedResponses;
	public final IResponses.IOnConsumePurchaseResponses onConsumeFinishedResponses;

	SimulatedResponses(final BillingTestData testData) {
		onQueryBillingSupportedResponses = itemType -> {
			OutputResponse response = find(testData, "isBillingSupported", itemType, null, null);
			return response != null ? response : OK;
		};
		onQueryPurchasedFinishedResponses = filter -> find(testData, "getPurchases", null, filter, null);
		onQueryItemDetailsFinishedResponses = filter -> find(testData, "getItemDetails", null, filter, null);
		onConsumeFinishedResponses = token -> find(testData, "consumePurchase", null, null, token);
	}

	/** The first response configured for the call whose given key matches. */
	private static OutputResponse find(BillingTestData testData, String call, ItemType type,
			OnQueryItemFilter filter, String token) {
		for (OutputResponse response : testData.responses) {
			if (call.equals(response.call) && (type == null || type == response.type)
					&& (filter == null || filter.equals(response.filter))
					&& (token == null || token.equals(response.token))) {
				return response;
			}
		}
		return null;
	}
}
