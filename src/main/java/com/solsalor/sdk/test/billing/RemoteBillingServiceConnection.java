package com.solsalor.sdk.test.billing;

import android.content.Context;
import android.content.Intent;

import com.solsalor.sdk.test.service.billing.FlexionSdkTestBillingApi;

/**
 * The connection to the test data app, one per process.
 */
class RemoteBillingServiceConnection extends AbsRemoteServiceConnection<FlexionSdkTestBillingApi> {

	/** The package of the test data app. */
	static final String PACKAGE = "com.solsalor.sdk.testdata";

	private static RemoteBillingServiceConnection instance;

	private RemoteBillingServiceConnection(Context context) {
		super(context, PACKAGE, FlexionSdkTestBillingApi.ACTION, FlexionSdkTestBillingApi.class);
	}

	static synchronized RemoteBillingServiceConnection getInstance(Context context) {
		if (instance == null) {
			instance = new RemoteBillingServiceConnection(context);
		}
		return instance;
	}

	/** True when the test data app is installed and its service answers the action. */
	static boolean isAvailable(Context context) {
		return context.getPackageManager()
				.resolveService(new Intent(FlexionSdkTestBillingApi.ACTION).setPackage(PACKAGE), 0) != null;
	}
}
