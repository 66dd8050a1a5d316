/*
 * Lists the store kinds a provider reports. It supports lookup by constant name, which throws
 * IllegalArgumentException for unknown names.
 */
package com.solsalor.sdk.billing.spi;

public enum StoreType {

	EXTERNAL_STORE,
	FLEXION_MANAGED_ITEMS,
	UNDEFINED;

	public static StoreType fromName(String typeName){
		return valueOf(StoreType.class, typeName);
	}

	public static StoreType[] copyValues(){
		return (StoreType[])values().clone();
	}
}
