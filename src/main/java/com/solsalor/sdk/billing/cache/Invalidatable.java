package com.solsalor.sdk.billing.cache;

/**
 * Interface that provides the invalidate method. Classes implementing this
 * interface can be invalidated, which basically means that they cannot be
 * trusted anymore.
 */
public interface Invalidatable {
	
	/**
	 * Invalidates this object. 
	 * <p>
	 * In case of a cache for example, this means that a new sync with the server
	 * needs to be made in order to retrieve the newest data.
	 */
	public void invalidate();

}
