/*
 * Immutable holder for a billing error's response type and description, with factories for
 * unavailable billing and for generic errors.
 */
package com.solsalor.billing.error;

import com.solsalor.sdk.billing.BillingError;

public class BillingErrorImpl implements BillingError {

    private final ResponseType responseType;
    private final String description;

    public BillingErrorImpl(ResponseType responseType, String description) {
        this.responseType = responseType;
        this.description = description;
    }

    public static BillingError billingUnavailable() {
        // The description is empty rather than null, so getDescription on this error never returns
        // null.
        return new BillingErrorImpl(ResponseType.BILLING_UNAVAILABLE, "");
    }

    /**
     * A failure described only by text is given the generic ERROR type.
     */
    public static BillingError ofError(String description) {
        return new BillingErrorImpl(ResponseType.ERROR, description);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public ResponseType getResponseType() {
        return responseType;
    }
}
