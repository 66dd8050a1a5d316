package com.solsalor.sdk.test.billing;

import java.util.UUID;

class IDGenerator {

	static String newOrderID() {
		return "test-order-" + UUID.randomUUID();
	}

	static String newTokenID() {
		return "test-token-" + UUID.randomUUID();
	}
}
