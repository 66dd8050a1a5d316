/*
 * Checks package signatures in three ways. verifyRequest and checkSignatures ask the
 * PackageInfoSource directly and log the answer. verifySignatures sends the signatures out as an
 * action and collects the answer from pendingResults, which ValidationResponseHandler fills
 * through storeResult, keyed by the request id that verifySignatures generated.
 */
package com.solsalor.client.validation;

import android.content.pm.Signature;

import com.solsalor.client.context.PackageInfoSource;
import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.logging.Logger;
import com.solsalor.shared.validation.CertificateValidationAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CertificateValidator implements SignatureValidator {

	/**
	 * Maps a request id to its Boolean result; each entry is removed as soon as it is read.
	 */
	private final Map pendingResults;
	private final Logger logger;
	private final PackageInfoSource signatureSource;
	private final ClientActionHandler callback;
	private int requestCounter;

	public CertificateValidator(Logger logger, PackageInfoSource packageInfoSource, ClientActionHandler callback) {
		this.logger = logger;
		this.signatureSource = packageInfoSource;
		this.callback = callback;
		this.pendingResults = new LinkedHashMap();
		requestCounter = 0;
	}

	void storeResult(int requestId, boolean isValid) {
		pendingResults.put(requestId, isValid);
	}

	@Override
	public boolean verifyRequest(int uid) {
		boolean isValid = signatureSource.checkSignaturesWithUid(uid);
		logger.trace("Validation signatures for '" + uid + "' : " + isValid);
		return isValid;
	}

	@Override
	public boolean verifySignatures(String packageName) {
		// Pre-increment, so the first request id is 1.
		int requestId = ++requestCounter;
		try {
			Collection signatures = signatureSource.getSignaturesFor(packageName);
			Collection encoded = new ArrayList();
			Iterator iterator = signatures.iterator();
			while (iterator.hasNext()) {
				Signature signature = (Signature)iterator.next();
				// Each signature travels as its encoded bytes.
				encoded.add(signature.toByteArray());
			}
			callback.dispatch(new CertificateValidationAction(requestId, encoded));
			// Requires storeResult for this id to have run before dispatch returned; otherwise get
			// yields null, unboxing it throws, and the catch below turns that into a
			// ValidationException.
			Boolean isValid = (Boolean)pendingResults.get(requestId);
			pendingResults.remove(requestId);
			return isValid;
		} catch (Exception ex) {
			logger.debug("Failed to verify signature for '" + packageName + "'", ex);
			throw new ValidationException("Unable to validate certificate!", ex);
		}
	}

	@Override
	public boolean checkSignatures(String packageName) {
		boolean isValid = signatureSource.checkSignatures(packageName);
		logger.trace("Validation signatures for '" + packageName + "' : " + isValid);
		return isValid;
	}

}
