package com.solsalor.sdk.billing;

import com.solsalor.client.security.SecureEncoder;

/**
 * Forwards purchase callbacks to the app's callback. When the translation setting checker is
 * enabled, pending and successful purchases are wrapped in a SignedPurchase built with the
 * encoder; otherwise the original purchase is passed. Errors and cancellations pass through
 * unchanged.
 */
public class PurchaseCallbackWrapper implements OnPurchaseFinishedCallback {

	private final OnPurchaseFinishedCallback delegate;
	private final TranslationSettingChecker verifier;
	private final SecureEncoder encoder;

	public PurchaseCallbackWrapper(OnPurchaseFinishedCallback delegate, TranslationSettingChecker verifier,
			SecureEncoder encoder) {
		this.delegate = delegate;
		this.verifier = verifier;
		this.encoder = encoder;
	}

	@Override
	public void onError(BillingError e) {
		delegate.onError(e);
	}

	@Override
	public void onPending(Purchase purchase) {
		// isEnabled() is checked on every callback rather than once at construction.
		Purchase wrapped = verifier.isEnabled()
				? new SignedPurchase(purchase, encoder)
				: purchase;
		delegate.onPending(wrapped);
	}

	@Override
	public void onSuccess(Purchase purchase) {
		Purchase wrapped = verifier.isEnabled()
				? new SignedPurchase(purchase, encoder)
				: purchase;
		delegate.onSuccess(wrapped);
	}

	@Override
	public void onUserCanceled() {
		delegate.onUserCanceled();
	}
}
