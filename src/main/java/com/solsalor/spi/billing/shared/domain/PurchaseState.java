package com.solsalor.spi.billing.shared.domain;

public enum PurchaseState {
	PURCHASED, CANCELED, REFUNDED, EXPIRED, PENDING
}
