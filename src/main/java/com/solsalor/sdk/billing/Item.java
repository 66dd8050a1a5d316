package com.solsalor.sdk.billing;

public interface Item {
	String getDescription();
	String getId();
	String getPrice();
	Long getPriceAmountMicros();
	String getPriceCurrencyCode();
	String getTitle();
	ItemType getType();
}
