package com.solsalor.spi.billing.shared.domain;

import java.util.Date;

/**
 * A purchase as a provider reports it; provider is the id of the provider that made it.
 */
public class Purchase {

	private final ItemType itemType;
	private final String orderId;
	private final String itemId;
	private final Date purchaseTime;
	private final PurchaseState state;
	private final String developerPayload;
	private final String token;
	private final String provider;

	public Purchase(ItemType itemType, String orderId, String itemId, Date purchaseTime, PurchaseState state,
			String developerPayload, String token, String provider) {
		this.itemType = itemType;
		this.orderId = orderId;
		this.itemId = itemId;
		this.purchaseTime = purchaseTime;
		this.state = state;
		this.developerPayload = developerPayload;
		this.token = token;
		this.provider = provider;
	}

	public ItemType getItemType() {
		return itemType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getItemId() {
		return itemId;
	}

	public Date getPurchaseTime() {
		return purchaseTime;
	}

	public PurchaseState getState() {
		return state;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	public String getProvider() {
		return provider;
	}

	@Override
	public String toString() {
		return "Purchase [itemType=" + itemType + ", orderId=" + orderId + ", itemId=" + itemId + ", purchaseTime="
				+ purchaseTime + ", state=" + state + ", token=" + token + ", provider=" + provider + "]";
	}
}
