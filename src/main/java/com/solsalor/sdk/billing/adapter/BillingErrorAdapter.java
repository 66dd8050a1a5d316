/*
 * Presents an SPI billing error through the SDK BillingError interface, forwarding the description
 * and text straight to the wrapped error and converting its response type through
 * ResponseTypeMapper.
 */
package com.solsalor.sdk.billing.adapter;

import com.solsalor.sdk.billing.BillingError;

public class BillingErrorAdapter implements BillingError {

	private final com.solsalor.spi.billing.common.client.BillingError error;

	public BillingErrorAdapter(com.solsalor.spi.billing.common.client.BillingError error) {
		this.error = error;
	}

	@Override
	public String getDescription() {
		return this.error.getDescription();
	}

	@Override
	public ResponseType getResponseType() {
		com.solsalor.spi.billing.common.client.BillingError.ResponseType spiResponseType = this.error.getResponseType();
		// A null SPI type, or one with no entry in ResponseTypeMapper, yields null here rather
		// than an exception.
		return ResponseTypeMapper.toSdkResponseType(spiResponseType);
	}

	@Override
	public String toString() {
		return this.error.toString();
	}

}
