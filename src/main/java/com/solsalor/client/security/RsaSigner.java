/*
 * Produces a SHA1withRSA signature over the request bytes, using an RSA private key given as
 * PKCS#8-encoded bytes.
 */
package com.solsalor.client.security;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner implements Signer {

	@Override
	public byte[] sign(byte[] key, byte[] rawRequest) {
		// Stays empty if key parsing or signing throws, so callers get a zero-length array rather
		// than null.
		byte[] sign = new byte[0];
		try {
			PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
			Signature signatureInstance = Signature.getInstance("SHA1WithRSA");
			signatureInstance.initSign(privateKey);
			signatureInstance.update(rawRequest);
			sign = signatureInstance.sign();
		} catch(Exception ex) {
		}
		return sign;
	}
}
