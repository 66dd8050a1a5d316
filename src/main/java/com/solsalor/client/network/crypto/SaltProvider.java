package com.solsalor.client.network.crypto;

import android.content.Context;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;

/**
 * Picks the JCA provider that PasswordCipher uses for its password-based cipher: the platform's
 * Bouncy Castle ("BC") where it has one, else the bundled Bouncy Castle provider.
 */
public final class SaltProvider {

    private SaltProvider() {
    }

    public static Provider getSalt(Context context) {
        Provider provider = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
        return provider != null ? provider : new BouncyCastleProvider();
    }
}
