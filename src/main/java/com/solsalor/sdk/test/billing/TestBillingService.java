package com.solsalor.sdk.test.billing;

import android.content.Context;

import com.solsalor.sdk.billing.FlexionBillingServiceAsync;

/**
 * Test mode: a billing service answered by the simulator instead of the store. It keeps its data in
 * the test data app when that app is installed, in the game otherwise.
 */
public final class TestBillingService {

	private TestBillingService() {
	}

	public static FlexionBillingServiceAsync create(Context context) {
		return RemoteBillingServiceConnection.isAvailable(context) ? new SimulatedFlexionServerRemote(context)
				: new SimulatedFlexionServerLocal(context);
	}
}
