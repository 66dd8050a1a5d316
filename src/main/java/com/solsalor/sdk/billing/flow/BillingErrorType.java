/*
 * Error kinds sent by ordinal, so constant order is part of the wire format.
 */
package com.solsalor.sdk.billing.flow;

public enum BillingErrorType {

    NETWORK_ERROR,
    AUTH_ERROR,
    BILLING_NOT_AVAILABLE
}
