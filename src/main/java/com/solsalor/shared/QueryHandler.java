/*
 * Query contract on a ProductDescriptor: raw List results, optionally with string parameters,
 * failing via ErrorCodeException, plus message logging.
 */
package com.solsalor.shared;

import java.util.List;
import java.util.Map;

/**
 * Handles queries for a product descriptor.
 *
 */
public interface QueryHandler {

	public List queryList(ProductDescriptor pDtor) throws ErrorCodeException;
	
	public List queryListWithParams(Map<String, String> params, ProductDescriptor pDtor) throws ErrorCodeException;
	
	public void logMessage(final String message);
	
}
