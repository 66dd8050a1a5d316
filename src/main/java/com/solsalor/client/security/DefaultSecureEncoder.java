/*
 * Signs strings with a key held in the record store and returns the signature as Base64 text, or
 * null when signing is off or fails. encode and encodeBase64 turn the input into bytes, call sign,
 * and Base64-encode what comes back. sign first calls initKey, which dispatches an
 * IntegerValueAction through the callback when no SIGNING_KEY record exists yet, then reads the
 * key, decodes it from Base64 and passes it to the Signer.
 */
package com.solsalor.client.security;

import android.util.Base64;

import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.sdk.billing.flow.IntegerValueAction;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.BooleanValue;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.StringUtil;

public class DefaultSecureEncoder implements SecureEncoder {

	private static final String TAG = "FlexionMSS-" + DefaultSecureEncoder.class.getSimpleName();

	private RecordStore settings;
	private final boolean enabled;
	private ClientActionHandler callback;

	private Signer signer;

	public DefaultSecureEncoder(RecordStore metaInfoStore, ClientActionHandler callback, Signer signer) {
		this.signer = signer;
		this.settings = metaInfoStore;
		this.callback = callback;
		// Read once here, so later changes to ENCRYPTION_ENABLED in the store are not seen; with
		// the flag off, sign always returns null.
		this.enabled = metaInfoStore.getBooleanValue(RecordKeys.ENCRYPTION_ENABLED, BooleanValue.FALSE_VALUE).getFlag();
	}

	private byte[] signDefault(byte[] rawRequest) {
		return sign(rawRequest, null);
	}


	@Override
	public String encode(String rawUserName) {
		return encodeBase64(rawUserName, null, SecureEncoder.DEFAULT_FLAGS);
	}
	
	@Override
	public String encodeBase64(String rawUserName, String encoding, int flags) {
		String result = null;
		try {
			if (encoding != null) {
				byte[] signed = sign(rawUserName.getBytes(encoding), encoding);
				byte[] base64Encoded = Base64.encode(signed, flags);
				result = new String(base64Encoded, encoding);
			} else {
				// Without an encoding the platform default charset is used; if sign returned null,
				// Base64 cannot encode it and the catch leaves result null.
				result = Base64.encodeToString(signDefault(rawUserName.getBytes()), flags);
			}
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public byte[] sign(byte[] rawRequest, String encoding) {
		byte[] sign = null;
		if (isEnabled()) {
			// Runs before the lookup below so that a missing key can be requested and then read in
			// the same call.
			initKey();

			StringValue keyVal = settings.getNetworkType(RecordKeys.SIGNING_KEY);
			String keyBase64 = keyVal == null ? null : keyVal.getValue();
			
			if (!StringUtil.isEmpty(keyBase64)) {
				try {
					byte[] key = encoding != null? Base64.decode(keyBase64.getBytes(encoding), Base64.DEFAULT):Base64.decode(keyBase64, Base64.DEFAULT);
					sign = signer.sign(key, rawRequest);
				} catch (Exception e) {
				}
			}
		}
		return sign;
	}

	@Override
	public void initKey() {
		if (isEnabled() && settings.getNetworkType(RecordKeys.SIGNING_KEY) == null) {
			try {
				callback.dispatch(new IntegerValueAction());
			} catch (ErrorCodeException e) {
			}
		}
	}

}
