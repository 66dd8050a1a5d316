package com.solsalor.sdk.test.billing;

class Utils {

	static String className(Object object) {
		return object == null ? "null" : object.getClass().getSimpleName();
	}
}
