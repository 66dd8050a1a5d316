/*
 * Base class for billing requests. run() calls the subclass's execute(), and a
 * BillingServiceProviderException from it is turned into an analytics event plus an error
 * callback. onError, which the runner calls for failures outside that path, logs the exception
 * details and then reports a generic REQUEST_FAILED error through the same reportError route.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.BillingErrorEvent;
import com.solsalor.sdk.billing.adapter.BillingErrorAdapter;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;

public abstract class BillingRequestBase implements BillingRequest {

	protected final BillingProvider spiRequest;

	protected final FlexionBillingCallback callback;

	protected final FlexionAnalytics analytics;

	protected BillingRequestBase(BillingProvider spiRequest, FlexionBillingCallback callback,
			FlexionAnalytics analytics) {
		// The app callback is wrapped once here, and reportError uses only the wrapped copy.
		this.callback = CallbackWrapperFactory.wrap(callback);
		this.spiRequest = spiRequest;
		this.analytics = analytics;
	}

	private void reportError(BillingError error) {
		analytics.log(new BillingErrorEvent(error.getResponseType().name(), error.getDescription()));
		// The provider-side error is adapted before it reaches the callback, whose onError takes
		// the SDK's own error type.
		callback.onError(new BillingErrorAdapter(error));
	}

	protected abstract void execute() throws BillingServiceProviderException;

	@Override
	public void onError(Exception ex) {
		analytics.logError(BillingError.ResponseType.REQUEST_FAILED.toString(), ex.getMessage(), ex.getClass().getName());
		reportError(new BillingError(BillingError.ResponseType.REQUEST_FAILED, "Request failed!"));
	}

	@Override
	public void run() {
		try {
			execute();
		} catch (BillingServiceProviderException ex) {
			// Only provider exceptions are caught here; any other exception propagates to the
			// runner, which passes it to onError.
			reportError(ex.getBillingError());
		}
	}

}
