/*
 * Receiver for a validation result or error, identified by request id.
 */
package com.solsalor.client.validation;

public interface ValidationCallback {

	void onValidationResult(int requestId, boolean isValid);

	void onValidationError(int requestId, ValidationException ex);

}
