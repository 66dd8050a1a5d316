/*
 * Holds the fixed parameters that PasswordCipher uses; changing the algorithm, salt, iterations or
 * key size changes every derived key, so existing ciphertext no longer decrypts.
 */
package com.solsalor.shared.c.a;

public final class CipherConstants {
    public static final String PREFIX = "DeflectorShield";
    public static final String ALGORITHM = "PBEWITHSHA256AND128BITAES-CBC-BC";
    public static final String SALT_ENCODED =
            "YjIxUFkzVTBlVE4wWWpFeGIzRjNhbk0xTlRWNFlYQnZPSEl3Y1RN";
    public static final int ITERATIONS = 53;
    public static final int KEY_BITS = 128;
}
