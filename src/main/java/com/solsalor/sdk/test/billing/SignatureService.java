/*
 * Produces Base64 RSA signatures over strings, using a PKCS#8 private key stored as Base64 text.
 * The public sign turns the payload into UTF-8 bytes. The byte-level overload decodes the key, and
 * the innermost overload builds the RSA key and signs with SHA1withRSA. The signature is then
 * Base64 encoded without line breaks.
 */
package com.solsalor.sdk.test.billing;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Basic signature test class
 */
public class SignatureService {

    private String privateKey;

    public SignatureService(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Returns null when decoding the key throws, because the exception is swallowed. charsetName
     * only controls how the key string becomes bytes before decoding.
     */
    private byte[] sign(byte[] payload, String charsetName) {
        byte[] signature = null;
        try {
            byte[] keyBytes;
            if (charsetName != null) {
                keyBytes = Base64.decode(this.privateKey.getBytes(charsetName), Base64.DEFAULT);
            } else {
                keyBytes = Base64.decode(this.privateKey, Base64.DEFAULT);
            }
            signature = sign(keyBytes, payload);
        } catch (Exception e) {
            // ignore
        }
        return signature;
    }

    /**
     * Returns null if any step throws, after logging the payload and the error message.
     */
    public String sign(String payload) {
        String base64EncodedSignature = null;
        try {
            byte[] payloadBytes = payload.getBytes("UTF-8");
            byte[] signature = sign(payloadBytes, "UTF-8");
            base64EncodedSignature = new String(Base64.encode(signature, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            Log.d("SignatureService", "Unable to sign data: " + payload + "\n" + e.getMessage());
        }
        return base64EncodedSignature;
    }

    /**
     * Despite its name, the first argument holds key bytes that are already decoded. On any
     * failure this returns an empty array rather than null.
     */
    private byte[] sign(byte[] keyBytesBase64Encoded, byte[] payload) {

        byte[] signature = new byte[0];
        try {
            // generate private key
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytesBase64Encoded);
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            // generate signature
            Signature sig = Signature.getInstance("SHA1WithRSA");
            sig.initSign(privateKey);
            sig.update(payload);
            signature = sig.sign();
        } catch (Exception e) {
            Log.d("FlexionDefSig", "Signing purchase failed.");
        }
        return signature;
    }
}
