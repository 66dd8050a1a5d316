/*
 * Read-only view exposing a ProductVersion and a Platform value.
 */
package com.solsalor.shared;

public interface ProductInfo {
	
	public ProductVersion getProductVersion();
	
	public Platform getPlatform();
	
}
