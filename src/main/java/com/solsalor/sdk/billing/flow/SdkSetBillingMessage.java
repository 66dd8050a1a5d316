/*
 * A variant of the billing session message with its own message id. Reading first consumes
 * everything the parent writes. When the reported product version is below V_3_4_21, it then reads
 * an int count followed by that many UTF strings and replaces the parsed SDK set with them.
 * Writing adds nothing to the parent's fields, and visit only delegates.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Counter;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;

public class SdkSetBillingMessage extends SdkBillingMessage implements Counter {

    @Override
    public final Integer getId() {
        return Constants.SDK_SET_BILLING_MESSAGE;
    }

    @Override
    public void visit(RecordStore recordStore) {
        super.visit(recordStore);
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        super.readFrom(dataInputStream);
        if (getProductInfo().getProductVersion().isLowerThan(ProductVersion.V_3_4_21)) {
            sdks = new HashSet<String>();
            final int numberOfItems = dataInputStream.readInt();
            for (int i = 0; i < numberOfItems; i++) {
                final String sdk = dataInputStream.readUTF();
                sdks.add(sdk);
            }
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        super.writeTo(dataOutputStream);
    }

}
