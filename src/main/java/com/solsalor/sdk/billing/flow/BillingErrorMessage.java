/*
 * Carries a billing error kind, a message and details, serialized as an int followed by two
 * modified-UTF strings. The no-argument constructor leaves all fields null for readFrom to fill,
 * and writeTo and readFrom must keep the same three-field order.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BillingErrorMessage extends AbstractAction {

    public BillingErrorType errorType;

    public String errorMessage;

    public String errorDetails;

    public BillingErrorMessage() {

    }

    public BillingErrorMessage(BillingErrorType errorType, String errorMessage, String errorDetails) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_3_3;
    }

    @Override
    public final Integer getId() {
        return Constants.BILLING_ERROR_MESSAGE;
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        // The kind travels as its enum ordinal, so AUTH_ERROR is written as 1; reordering the
        // BillingErrorType constants changes what existing streams mean, and an index outside the
        // constants array throws.
        errorType = BillingErrorType.values()[dataInputStream.readInt()];
        errorMessage = dataInputStream.readUTF();
        errorDetails = dataInputStream.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(errorType.ordinal());
        dataOutputStream.writeUTF(errorMessage);
        dataOutputStream.writeUTF(errorDetails);
    }
}
