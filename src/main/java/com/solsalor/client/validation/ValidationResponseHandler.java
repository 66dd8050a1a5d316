/*
 * Client action that records the request id and verdict from a ValidationResultAction in the
 * CertificateValidator obtained from the provider, and returns no items.
 */
package com.solsalor.client.validation;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.validation.ValidationResultAction;
import com.solsalor.util.di.InstanceProvider;

import java.util.Collections;
import java.util.List;

public class ValidationResponseHandler extends AbstractClientAction {

	private final InstanceProvider provider;

	public ValidationResponseHandler(final InstanceProvider provider) {
		this.provider = provider;
	}

	@Override
	public List queryList(ProductDescriptor action) {
		// Throws ClassCastException for any descriptor that is not a ValidationResultAction.
		return processResponse((ValidationResultAction) action);
	}

	public List processResponse(ValidationResultAction action) {
		// The result reaches a waiting verifySignatures only if the provider returns the same
		// validator instance that dispatched the request.
		CertificateValidator validator = (CertificateValidator)provider.get();
		validator.storeResult(action.getRequestId(), action.isValid());
		return Collections.EMPTY_LIST;
	}

}
