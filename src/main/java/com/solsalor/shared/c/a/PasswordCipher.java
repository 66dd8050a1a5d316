/*
 * Encrypts and decrypts byte arrays with a key derived from a password, using the algorithm, salt,
 * iteration count and key size from CipherConstants and a JCE Provider supplied by the caller.
 * Both encrypt and decrypt go through crypt, which gets the key from deriveKey and runs a single
 * Cipher pass. The class also builds dash-joined file names from a prefix.
 */
package com.solsalor.shared.c.a;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Password-based encryption and decryption of byte arrays
 */
public final class PasswordCipher {

	/**
	 * Holds the UTF-8 bytes of SALT_ENCODED's characters and is shared by every instance; the
	 * static block below sets it once.
	 */
	private static final byte[] salt;
	
	private final Provider provider;

    static {
        // If UTF-8 were unavailable, the class would fail to initialise with IllegalStateException
        // rather than run without a salt.
        try {
            salt = CipherConstants.SALT_ENCODED.getBytes("UTF-8");
        } catch (UnsupportedEncodingException exception) {
            throw new IllegalStateException(exception);
        }
    }

	public PasswordCipher(final Provider provider) {
		this.provider = provider;
	}
	
	/**
	 * The salt, iteration count and key length are all fixed, so the same password always yields
	 * the same key, which is what lets decrypt undo encrypt.
	 */
	private SecretKey deriveKey(char[] password)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
		PBEKeySpec keySpec = new PBEKeySpec(password, salt,
		        CipherConstants.ITERATIONS, CipherConstants.KEY_BITS);
		SecretKeyFactory factory =  SecretKeyFactory
		        .getInstance(CipherConstants.ALGORITHM, provider);
		return factory.generateSecret(keySpec);
	}

	/**
	 * Synchronised on the instance, so concurrent calls on one PasswordCipher run one at a time.
	 * Each call builds a fresh Cipher and derives the key again, so no cipher state carries
	 * between calls. A wrong password or altered data can fail in doFinal with
	 * BadPaddingException.
	 */
	private synchronized byte[] crypt(final char[] password, final byte[] data, int cipherMode)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance(CipherConstants.ALGORITHM, provider);
		cipher.init(cipherMode, deriveKey(password));
		return cipher.doFinal(data);
	}
	
	/**
	 * For example, "data.bin" gives "DeflectorShield-data.bin"; the builder is sized exactly to
	 * hold the prefix, the dash and the name.
	 */
	public String prefixName(String fileName) {
        final String usedPrefix = CipherConstants.PREFIX;
        StringBuilder builder = new StringBuilder(usedPrefix.length() + 1 + fileName.length());
        return builder.append(usedPrefix).append("-").append(fileName).toString();
    }

    /**
     * Does the same joining with a prefix chosen by the caller; a null prefix or fileName throws
     * NullPointerException at length().
     */
    public String joinName(String prefix, String fileName) {
        final String usedPrefix = prefix;
        StringBuilder builder = new StringBuilder(usedPrefix.length() + 1 + fileName.length());
        return builder.append(usedPrefix).append("-").append(fileName).toString();
    }

    public byte[] decrypt(final String password, final byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return crypt(password.toCharArray(), data, Cipher.DECRYPT_MODE);
	}

	public byte[] encrypt(final String password, final byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return crypt(password.toCharArray(), data, Cipher.ENCRYPT_MODE);
	}
}
