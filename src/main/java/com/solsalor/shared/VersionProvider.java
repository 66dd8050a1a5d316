/*
 * Supplies a ProductVersion together with an Integer code.
 */
package com.solsalor.shared;

public interface VersionProvider {

	public ProductVersion getVersion();
	
	public Integer getCode();
	
}
