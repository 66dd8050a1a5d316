package com.solsalor.sdk.billing.spi.impl.storeservice;

/**
 * Where a store's billing service is found: its package and the service interface to bind.
 */
class ClientInfoHolder {

	private final String packageName;
	private final String serviceInterface;

	ClientInfoHolder(String packageName, String serviceInterface) {
		this.packageName = packageName;
		this.serviceInterface = serviceInterface;
	}

	String getPackageName() {
		return packageName;
	}

	String getServiceInterface() {
		return serviceInterface;
	}
}
