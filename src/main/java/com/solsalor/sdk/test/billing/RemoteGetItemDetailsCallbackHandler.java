package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.OnQueryItemDetailsFinishedCallback;

import java.util.List;

/**
 * Answers getItemDetails from the test data app's items and the local configured responses.
 */
class RemoteGetItemDetailsCallbackHandler implements RemoteDataGateway.IRemoteItemsDataCallback {

	private final ItemType itemType;
	private final List<String> itemIds;
	private final OnQueryItemDetailsFinishedCallback callback;
	private final SimulatedFlexionServerLocal localServer;

	RemoteGetItemDetailsCallbackHandler(ItemType itemType, List<String> itemIds,
			OnQueryItemDetailsFinishedCallback callback, SimulatedFlexionServerLocal localServer,
			RemoteDataGateway remoteDataGateway) {
		this.itemType = itemType;
		this.itemIds = itemIds;
		this.callback = callback;
		this.localServer = localServer;
	}

	@Override
	public void onSuccess(SimulatedItemsDataRemote items) {
		SimulatedResponses responses = localServer.getResponses();
		SimulatedFlexionServerLogic.simulateGetItemDetails(itemType, itemIds,
				responses.onQueryItemDetailsFinishedResponses, responses.onQueryBillingSupportedResponses, items, callback);
	}

	@Override
	public void onError(Exception exception) {
		FSdkTestLog.error("Failed to get items from remote flexion test data app", exception);
		SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.REQUEST_FAILED,
				"Failed to get items from remote flexion test data app", callback);
	}
}
