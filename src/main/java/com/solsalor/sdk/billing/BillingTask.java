/*
 * Base for billing requests tied to one item type, which it adds to the provider, callback and
 * analytics held by BillingRequestBase.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.sdk.billing.adapter.ItemTypeMapper;
import com.solsalor.sdk.billing.spi.BillingProvider;

abstract class BillingTask extends BillingRequestBase {

	private final ItemType itemType;

	BillingTask(BillingProvider billing,
			ItemType itemType, FlexionBillingCallback callback, FlexionAnalytics analytics) {
		super(billing, callback, analytics);
		this.itemType = itemType;
	}
	
	/**
	 * Converts the caller-facing ItemType to the SPI ItemType on each call, and subclasses pass
	 * this converted type to the provider.
	 */
	public com.solsalor.spi.billing.shared.domain.ItemType getSdkItemType() {
		return ItemTypeMapper.toSpiItemType(itemType);
	}

	public ItemType getItemType() {
		return itemType;
	}

	public FlexionBillingCallback getCallback() {
		return callback;
	}
	
}
