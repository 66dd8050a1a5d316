package com.solsalor.sdk.billing;

/**
 * Callback wrapper for {@link FlexionBillingCallback}.
 */
final class FlexionCallbackAdapter extends CallbackGuard {

    /**
     * Adds nothing to CallbackGuard; only its once-only onError is dispatched.
     */
    FlexionCallbackAdapter(FlexionBillingCallback delegate) {
        super(delegate);
    }
}
