package com.solsalor.shared;

/**
 * Here defining the handle method 
 *
 */
public interface ObjectHandler {

	/**
	 * Any Object may arrive here. Implementations such as ProductDispatcher filter by type
	 * themselves.
	 */
	public void handle(final Object object);
	
}
