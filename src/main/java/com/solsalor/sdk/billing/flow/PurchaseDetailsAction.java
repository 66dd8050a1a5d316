/*
 * Carries purchase details: status code, transaction id, quantity, product code, sequence,
 * operator, timestamp, country, network code and device-related strings. These are filled from
 * three places: accept reads an ActivityResultSource, visit reads a RecordStore, and readFrom
 * reads a stream. writeTo and readFrom share one fixed field order with three version gates
 * (V_3_4_130, V_3_4_134, V_3_4_135) based on getProductInfo(), so both sides must see the same
 * product version to stay aligned.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.ActivityResultSource;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class PurchaseDetailsAction extends BaseFlowElement implements Visitor, ConnectionVisitor {

    /**
     * visit fills this with a ticket id: the stored PURCHASE_TICKET_ID, or PURCHASE_FLOW_TICKET_ID
     * when that is 0 or negative.
     */
    public int statusCode;

    public String productCode;

    public int quantity;

    public String transactionId;

    public int sequence;

    public String operator;

    public String country;

    public long timestamp;

    public String networkCode;

    public String deviceId;

    public String subscriberId;

    public String serialNumber;

    /**
     * Set only by readFrom, and only carried on the stream for V_3_4_130 and later.
     */
    @Deprecated
    private boolean acknowledged = false;

    public PurchaseDetailsAction() {
    }

    public PurchaseDetailsAction(Map props) {
    }

    @Override
    public Integer getId() {
        return PropertyKeys.PURCHASE_DETAILS_ACTION;
    }

    @Override
    public void accept(ActivityResultSource source) {
        // Reset to "" first so that an empty value from the source leaves "" rather than an
        // earlier value; the source's string replaces it only when StringUtil.isNotEmpty holds.
        deviceId = "";
        if (StringUtil.isNotEmpty(source.getMnc())) {
            deviceId = source.getMnc();
        }
        subscriberId = "";
        if (StringUtil.isNotEmpty(source.getMcc())) {
            subscriberId = source.getMcc();
        }
    }

    @Override
    public void visit(RecordStore store) {
        statusCode = store.getListener(PropertyKeys.PURCHASE_TICKET_ID).getValue();
        // fall back to the purchase flow ticket when no purchase ticket is stored
        if (statusCode <= 0) {
            IntegerProperty purchaseFlowTicketId = store.getStatusListener(PropertyKeys.PURCHASE_FLOW_TICKET_ID, IntegerProperty.DEFAULT);
            statusCode = purchaseFlowTicketId.getValue();
        }
        StringValue transactionIdProp = store.getNetworkType(PropertyKeys.TRANSACTION_ID);
        transactionId = transactionIdProp.getValue();

        // Reset to "" and replaced only when the store holds a COUNTRY property, so a missing
        // property yields "".
        country = "";
        StringValue countryProp = store.getNetworkType(PropertyKeys.COUNTRY);
        if (countryProp != null) {
            country = countryProp.getValue();
        }

    }

    @Override
    public void readFrom(DataInputStream dataInput) throws IOException {
        // Read order must mirror writeTo: status code, transaction id, quantity, product code,
        // sequence, then the gated blocks.
        statusCode = dataInput.readInt();
        transactionId = dataInput.readUTF();
        quantity = dataInput.readInt();
        productCode = dataInput.readUTF();
        sequence = dataInput.readInt();

        // Below V_3_4_130 none of these are read, so the fields keep their current values (null
        // strings, 0 timestamp and false on a fresh instance).
        if (this.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_130)) {
            operator = dataInput.readUTF();
            timestamp = dataInput.readLong();
            country = dataInput.readUTF();
            networkCode = dataInput.readUTF();
            acknowledged = dataInput.readBoolean();
        }
        if (this.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_134)) {
            deviceId = dataInput.readUTF();
            subscriberId = dataInput.readUTF();
        }
        // The serial number is the last field on the stream and only appears from V_3_4_135.
        if (this.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_135)) {
            serialNumber = dataInput.readUTF();
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutput) throws IOException {
        // Every string passed to writeUTF here must be non-null, because none of them are coerced
        // to "" as the other action classes do.
        dataOutput.writeInt(statusCode);
        dataOutput.writeUTF(transactionId);
        dataOutput.writeInt(quantity);
        dataOutput.writeUTF(productCode);
        dataOutput.writeInt(sequence);

        if (this.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_130)) {
            dataOutput.writeUTF(operator);
            dataOutput.writeLong(timestamp);
            dataOutput.writeUTF(country);
            dataOutput.writeUTF(networkCode);
            dataOutput.writeBoolean(acknowledged);
        }
        if (this.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_134)) {
            dataOutput.writeUTF(deviceId);
            dataOutput.writeUTF(subscriberId);
        }
        if (this.getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_135)) {
            dataOutput.writeUTF(serialNumber);
        }
    }

    @Override
    public ProductVersion getVersion() {
        // Fixed at V_3_4_5, independent of the product version that gates the stream blocks.
        return ProductVersion.V_3_4_5;
    }
}
