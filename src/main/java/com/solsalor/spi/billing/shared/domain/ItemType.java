package com.solsalor.spi.billing.shared.domain;

public enum ItemType {
	IN_APP, SUBSCRIPTION
}
