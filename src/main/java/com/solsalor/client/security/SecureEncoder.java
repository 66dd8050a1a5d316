/*
 * Contract for signing text and Base64-encoding the signature, with shared Base64 flag and charset
 * constants.
 */
package com.solsalor.client.security;

import android.util.Base64;

public interface SecureEncoder {

	/**
	 * 0 equals Base64.DEFAULT, which wraps output lines, while BASE64_FLAGS omits line
	 * terminators.
	 */
	int DEFAULT_FLAGS = 0;
	int BASE64_FLAGS = Base64.NO_WRAP;

	String CHARSET_NAME = "UTF-8";

	String encode(String rawUserName);

	String encodeBase64(String rawUserName, String encoding, int flags);

	boolean isEnabled();

	byte[] sign(byte[] rawRequest, String encoding);

	/**
	 * Requests the signing key if it is not stored yet.
	 */
	void initKey();
}
