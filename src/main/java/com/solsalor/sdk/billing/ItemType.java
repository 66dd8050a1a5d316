package com.solsalor.sdk.billing;

public enum ItemType {
	IN_APP, SUBSCRIPTION
}
