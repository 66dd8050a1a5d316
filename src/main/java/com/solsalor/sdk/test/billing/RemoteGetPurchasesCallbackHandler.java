package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.FlexionBillingCallback;
import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.OnPurchaseFinishedCallback;
import com.solsalor.sdk.billing.Purchase;

/**
 * Runs a purchase step on the test data app's purchases. The step answers TEMP_CALL_BACK; the game's
 * callback gets that answer once a changed data set is written back.
 */
abstract class RemoteGetPurchasesCallbackHandler implements RemoteDataGateway.IRemotePurchasesDataCallback {

	final String payload;
	final SimulatedResponses simulatedResponses;
	private final RemoteDataGateway remoteDataGateway;
	private final OnPurchaseFinishedCallback callback;
	private Runnable answer;

	final OnPurchaseFinishedCallback TEMP_CALL_BACK = new OnPurchaseFinishedCallback() {
		@Override
		public void onSuccess(Purchase purchase) {
			answer = () -> callback.onSuccess(purchase);
		}

		@Override
		public void onPending(Purchase purchase) {
			answer = () -> callback.onPending(purchase);
		}

		@Override
		public void onUserCanceled() {
			answer = callback::onUserCanceled;
		}

		@Override
		public void onError(BillingError error) {
			answer = () -> callback.onError(error);
		}
	};

	RemoteGetPurchasesCallbackHandler(Item item, String payload, RemoteDataGateway remoteDataGateway,
			SimulatedResponses simulatedResponses, OnPurchaseFinishedCallback callback) {
		this.payload = payload;
		this.remoteDataGateway = remoteDataGateway;
		this.simulatedResponses = simulatedResponses;
		this.callback = callback;
	}

	abstract void executeLogicAfterGetFromRemote(SimulatedPurchasesDataRemote purchases);

	@Override
	public void onSuccess(SimulatedPurchasesDataRemote purchases) {
		executeLogicAfterGetFromRemote(purchases);
		persistThenAnswer(remoteDataGateway, purchases, answer, callback);
	}

	@Override
	public void onError(Exception exception) {
		FSdkTestLog.error("Failed to get purchases from remote flexion test data app", exception);
		SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.REQUEST_FAILED,
				"Failed to get purchases from remote flexion test data app", callback);
	}

	/** Writes changed purchases back to the test data app, then runs the answer. */
	static void persistThenAnswer(RemoteDataGateway gateway, SimulatedPurchasesDataRemote purchases,
			final Runnable answer, final FlexionBillingCallback callback) {
		if (!purchases.needToPersist()) {
			answer.run();
			return;
		}
		gateway.setRemotePurchasesData(purchases, new RemoteDataGateway.IRemotePurchasesDataCallback() {
			@Override
			public void onSuccess(SimulatedPurchasesDataRemote data) {
				answer.run();
			}

			@Override
			public void onError(Exception exception) {
				FSdkTestLog.error("Failed to store purchases in remote flexion test data app", exception);
				SimulatedFlexionServerLogic.simulateBillingError(BillingError.ResponseType.REQUEST_FAILED,
						"Failed to store purchases in remote flexion test data app", callback);
			}
		});
	}
}
