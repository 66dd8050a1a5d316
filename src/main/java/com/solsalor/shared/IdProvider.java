package com.solsalor.shared;

/**
 * Provider of an Integer id.
 *
 */
public interface IdProvider {

	/**
	 * The id is a boxed Integer, so compare ids with equals, not ==.
	 */
	public Integer getId();
	
}
