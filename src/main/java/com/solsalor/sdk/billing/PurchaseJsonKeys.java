/*
 * Holds the JSON field names for purchase data as public string constants.
 */
package com.solsalor.sdk.billing;

class PurchaseJsonKeys {
	
	public static final String PRODUCT_ID = "productId";
	
	public static final String ORDER_ID = "orderId";
	
	public static final String PURCHASE_TIME = "purchaseTime";
	
	public static final String PURCHASE_STATE = "purchaseState";
	
	public static final String DEVELOPER_PAYLOAD = "developerPayload";
	
	public static final String PURCHASE_TOKEN = "purchaseToken";
	
	final SignedPurchase purchase;

	/**
	 * The constructor is private, so only this class itself can create an instance, and the
	 * purchase field is set only here.
	 */
	private PurchaseJsonKeys(SignedPurchase purchase) {
		this.purchase = purchase;
	}
}
