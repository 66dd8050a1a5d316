/*
 * Stand-in for the PayPal Android SDK's payment confirmation (com.paypal.android.sdk.payments.PaymentConfirmation):
 * toJSONObject, which PayPalBillingService sends on, gives the confirmed payment's fields. It is handed
 * back in a result intent within the process and is not written to a parcel.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {

    private final PayPalPayment payment;

    PaymentConfirmation(PayPalPayment payment) {
        this.payment = payment;
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject()
                .put("amount", payment.amount.toPlainString())
                .put("currency_code", payment.currencyCode)
                .put("short_description", payment.description)
                .put("intent", payment.intent)
                .put("invoice_number", payment.invoiceNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
