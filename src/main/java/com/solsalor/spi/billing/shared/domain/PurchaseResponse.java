package com.solsalor.spi.billing.shared.domain;

/**
 * What a store returns for one purchase: its token, the purchase data and the store's signature.
 */
public class PurchaseResponse {

	private final String purchaseToken;
	private final String purchaseData;
	private final String signature;

	public PurchaseResponse(String purchaseToken, String purchaseData, String signature) {
		this.purchaseToken = purchaseToken;
		this.purchaseData = purchaseData;
		this.signature = signature;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public String getPurchaseData() {
		return purchaseData;
	}

	public String getSignature() {
		return signature;
	}
}
