/*
 * Turns SDK billing errors into integer response codes. A null error, a null type or an unlisted
 * type all fall back to 6.
 */
package com.calraren.vending.billing.common;

import com.solsalor.sdk.billing.BillingError;

public class ErrorCodeMapper {

    // Maps an SDK response type to a numeric billing response code; 6 covers null and unmapped types.
    public static int toErrorCode(BillingError.ResponseType responseType) {
        // The null check must come first, because a switch on a null enum reference throws
        // NullPointerException.
        if (responseType != null) {
            switch (responseType) {
                // SIM_ERROR has no return of its own, so it falls through and shares code 3 with
                // BILLING_UNAVAILABLE.
                case SIM_ERROR:
                case BILLING_UNAVAILABLE:
                    return 3;
                case ITEM_UNAVAILABLE:
                    return 4;
                case DEVELOPER_ERROR:
                    return 5;
                case ITEM_ALREADY_OWNED:
                    return 7;
                case ITEM_NOT_OWNED:
                    return 8;
            }
        }

        return 6;
    }

    public static int errorCodeOf(BillingError billingError) {
        return billingError == null ? 6 : toErrorCode(billingError.getResponseType());
    }

}
