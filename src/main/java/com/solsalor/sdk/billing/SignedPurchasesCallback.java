/*
 * Sits in front of a purchases callback. When the checker reports enabled, each purchase is
 * wrapped in a SignedPurchase under its same key before forwarding; otherwise the map goes on
 * unchanged. Errors pass straight through.
 */
package com.solsalor.sdk.billing;

import com.solsalor.client.security.SecureEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link Purchase} signing wrapper for {@link OnQueryGetPurchasesFinishedCallback}.
 */
public class SignedPurchasesCallback implements OnQueryGetPurchasesFinishedCallback {

    private final OnQueryGetPurchasesFinishedCallback delegate;
    private final TranslationSettingChecker config;
    private final SecureEncoder encoder;

    public SignedPurchasesCallback(OnQueryGetPurchasesFinishedCallback delegate, TranslationSettingChecker config,
            SecureEncoder encoder) {
        this.delegate = delegate;
        this.config = config;
        this.encoder = encoder;
    }

    @Override
    public void onSuccess(ItemType itemType, Map purchases) {
        if (config.isEnabled()) {
            // A new map is filled, so the caller's map is left as it was. A null map throws here,
            // and a value that is not a Purchase throws ClassCastException.
            final Map signed = new HashMap(purchases.size());
            for (Object o : purchases.entrySet()) {
                final Map.Entry entry = (Map.Entry) o;
                signed.put(entry.getKey(), new SignedPurchase((Purchase) entry.getValue(), encoder));
            }
            delegate.onSuccess(itemType, signed);
        } else {
            delegate.onSuccess(itemType, purchases);
        }
    }

    @Override
    public void onError(BillingError error) {
        delegate.onError(error);
    }
}
