/*
 * Unchecked exception with a message and cause, thrown when verifySignatures fails.
 */
package com.solsalor.client.validation;

public class ValidationException extends RuntimeException {

	public ValidationException(String msg, Throwable t) {
		super(msg, t);
	}
	
}
