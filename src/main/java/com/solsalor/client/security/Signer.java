/*
 * Contract for signing raw bytes with a key given as bytes.
 */
package com.solsalor.client.security;

/**
 * Signs data with a private key.
 */
public interface Signer {

	byte[] sign(byte[] key, byte[] rawRequest);
}
