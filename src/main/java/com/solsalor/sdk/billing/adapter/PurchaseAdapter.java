/*
 * Exposes an SPI purchase as an SDK Purchase: payload, ids, time and token are read straight from
 * the wrapped object, item type and state are converted by ItemTypeMapper and PurchaseStateMapper,
 * and signature and JSON form always return null.
 */
package com.solsalor.sdk.billing.adapter;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.Date;

/**
 * Wrap the SPI purchase inside an SDK purchase.
 * 
 */
public class PurchaseAdapter implements Purchase {

	/**
	 * Every getter reads from this reference, which is set once in the constructor and never
	 * replaced.
	 */
	private final com.solsalor.spi.billing.shared.domain.Purchase purchase;

	public PurchaseAdapter(
			com.solsalor.spi.billing.shared.domain.Purchase purchase) {
		this.purchase = purchase;
	}

	@Override
	public String getDeveloperPayload() {
		return this.purchase.getDeveloperPayload();
	}

	@Override
	public String getItemId() {
		return this.purchase.getItemId();
	}

	@Override
	public ItemType getItemType() {
		com.solsalor.spi.billing.shared.domain.ItemType spiItemType = this.purchase
				.getItemType();
		// A null or unmapped SPI item type comes back as null.
		return ItemTypeMapper.toSdkItemType(spiItemType);
	}

	@Override
	public String getOrderId() {
		return this.purchase.getOrderId();
	}

	@Override
	public Date getPurchaseTime() {
		return this.purchase.getPurchaseTime();
	}

	@Override
	public String getSignature() {
		return null;
	}

	@Override
	public PurchaseState getState() {
		com.solsalor.spi.billing.shared.domain.PurchaseState spiState = this.purchase
				.getState();
		// A null state, or one missing from PurchaseStateMapper, yields null here.
		return PurchaseStateMapper.toSdkState(spiState);
	}

	@Override
	public String getToken() {
		return this.purchase.getToken();
	}

	@Override
	public String toJson() {
		return null;
	}

	@Override
	public String toString() {
		// The wrapped purchase is rendered by its own toString.
		return "SdkPurchaseAdapter [purchase=" + this.purchase + "]";
	}

}
