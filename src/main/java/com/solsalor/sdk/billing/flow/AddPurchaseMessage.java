package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.StepKeys;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A purchase the backend adds to the billing cache; item type and state travel by enum name.
 */
public class AddPurchaseMessage extends AbstractAction {

    private String itemType;
    private String productId;
    private String orderId;
    private long purchaseTime;
    private String purchaseState;
    private String developerPayload;
    private String signature;
    private String token;

    @Override
    public Integer getId() {
        return StepKeys.ADD_PURCHASE;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        itemType = in.readUTF();
        productId = in.readUTF();
        orderId = in.readUTF();
        purchaseTime = in.readLong();
        purchaseState = in.readUTF();
        developerPayload = in.readUTF();
        signature = in.readUTF();
        token = in.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(itemType);
        out.writeUTF(productId);
        out.writeUTF(orderId);
        out.writeLong(purchaseTime);
        out.writeUTF(purchaseState);
        out.writeUTF(developerPayload);
        out.writeUTF(signature);
        out.writeUTF(token);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_0;
    }

    public String getItemType() {
        return itemType;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }
}
