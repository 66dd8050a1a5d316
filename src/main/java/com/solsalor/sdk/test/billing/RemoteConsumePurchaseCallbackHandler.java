package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.OnConsumeFinishedCallback;

/**
 * Consumes a purchase in the test data app's purchases; the game's callback is answered once the
 * change is written back.
 */
class RemoteConsumePurchaseCallbackHandler implements RemoteDataGateway.IRemotePurchasesDataCallback {

	private final String purchaseToken;
	private final SimulatedResponses simulatedResponses;
	private final RemoteDataGateway remoteDataGateway;
	private final OnConsumeFinishedCallback callback;
	private Runnable answer;

	RemoteConsumePurchaseCallbackHandler(String purchaseToken, SimulatedResponses simulatedResponses,
			RemoteDataGateway remoteDataGateway, OnConsumeFinishedCallback callback) {
		this.purchaseToken = purchaseToken;
		this.simulatedResponses = simulatedResponses;
		this.remoteDataGateway = remoteDataGateway;
		this.callback = callback;
	}

	@Override
	public void onSuccess(SimulatedPurchasesDataRemote purchases) {
		SimulatedFlexionServerLogic.simulateConsumePurchase(purchaseToken, simulatedResponses.onConsumeFinishedResponses,
				purchases, new OnConsumeFinishedCallback() {
					@Override
					public void onSuccess() {
						answer = callback::onSuccess;
					}

					@Override
					public void onError(BillingError error) {
						answer = () -> callback.onError(error);
					}
				});
		RemoteGetPurchasesCallbackHandler.persistThenAnswer(remoteDataGateway, purchases, answer, callback);
	}

	@Override
	public void onError(Exception exception) {
		FSdkTestLog.error("Failed to get purchases from remote flexion test data app", exception);
		SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.REQUEST_FAILED,
				"Failed to get purchases from remote flexion test data app", callback);
	}
}
