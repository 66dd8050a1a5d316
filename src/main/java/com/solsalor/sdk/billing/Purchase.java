package com.solsalor.sdk.billing;

import java.util.Date;

public interface Purchase {
	String getDeveloperPayload();
	String getItemId();
	ItemType getItemType();
	String getOrderId();
	Date getPurchaseTime();
	String getSignature();
	PurchaseState getState();
	String getToken();
	String toJson();
}
