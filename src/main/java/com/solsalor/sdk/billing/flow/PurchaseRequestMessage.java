/*
 * Carries a purchase request as a fixed sequence of modified-UTF strings, followed by a purchase
 * time, a channel id and an extras map when the reported product version is high enough. The full
 * constructor copies the caller's values and pulls serviceId and serviceSecret out of the extra
 * map. readFrom and writeTo use the same field order and the same version thresholds, so a change
 * to one must be made in the other.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.annotation.FieldOptions;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Purchase request message.
 *
 */
public class PurchaseRequestMessage extends AbstractAction {

    public String transactionId;

    public String productId;

    public String developerPayload;

    public String packageName;

    public String orderId;

    public String signature;

    public String serviceId;

    @FieldOptions(level = 8, enabled = true)
    public String serviceSecret;

    public String token;

    public Long purchaseTime;

    public String channelId;

    /**
     * Initialised to an empty map so it is not null for a request built without extras. The
     * constructor copies entries into it rather than keeping the caller's map, and readFrom
     * replaces it.
     */
    public TranscodableHashMap extras = new TranscodableHashMap();

    public PurchaseRequestMessage() {

    }

    public PurchaseRequestMessage(String transactionId, String productId, String orderId, String developerPayload, String packageName, String signature, String token,
                                  Long purchaseTime, String channelId, Map extra) {
        this.transactionId = transactionId;
        this.productId = productId;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
        this.packageName = packageName;
        this.signature = signature;
        this.token = token;
        this.purchaseTime = purchaseTime;
        this.channelId = channelId;


        // A missing map or key gives an empty string, so these two fields are never null after
        // this constructor; for example, extra {serviceId=s1} yields serviceId s1 and an empty
        // serviceSecret.
        this.serviceId = readMapValue(extra, "serviceId", "");
        this.serviceSecret = readMapValue(extra, "serviceSecret", "");

        // All entries, including serviceId and serviceSecret, are also copied into extras.
        if(extra != null){
            this.extras.putAll(extra);
        }

    }

    /**
     * Looks the key up only when the map is present and casts the value to String, so a non-String
     * value throws ClassCastException; a null result falls back to defaultValue.
     */
    private String readMapValue(Map map, String name, String defaultValue){
        String result = null;
        if(map != null){
            result = (String) map.get(name);
        }
        return result != null ? result : defaultValue;
    }

    @Override
    public Integer getId() {
        return Constants.PURCHASE_REQUEST_MESSAGE;
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        // The stream holds no names or tags, so the field order must match writeTo exactly.
        transactionId = dataInputStream.readUTF();
        productId = dataInputStream.readUTF();
        orderId = dataInputStream.readUTF();
        developerPayload = dataInputStream.readUTF();
        packageName = dataInputStream.readUTF();
        signature = dataInputStream.readUTF();
        serviceId = dataInputStream.readUTF();
        serviceSecret = dataInputStream.readUTF();
        token = dataInputStream.readUTF();

        // Below V_3_4_16 no purchase time is on the stream, and the field keeps its previous
        // value, which is null for an instance from the no-argument constructor.
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_16)) {
            purchaseTime = dataInputStream.readLong();
        }

        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_78)) {
            channelId = dataInputStream.readUTF();
            // A fresh map is created before reading so entries already in extras are not merged
            // with the incoming ones.
            extras = new TranscodableHashMap();
            extras.readFrom(dataInputStream);
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeUTF(transactionId);
        dataOutputStream.writeUTF(productId);
        dataOutputStream.writeUTF(orderId);
        dataOutputStream.writeUTF(developerPayload);
        dataOutputStream.writeUTF(packageName);
        dataOutputStream.writeUTF(signature);
        dataOutputStream.writeUTF(serviceId);
        dataOutputStream.writeUTF(serviceSecret);
        dataOutputStream.writeUTF(token);

        // Uses the same thresholds as readFrom so both sides agree on which trailing fields are
        // present.
        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_16)) {
            dataOutputStream.writeLong(purchaseTime);
        }

        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_78)) {
            dataOutputStream.writeUTF(channelId);

            extras.writeTo(dataOutputStream);
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_2;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPackageName() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeveloperPayload() {
        return packageName;
    }

    public String getSignature() {
        return signature;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceSecret() {
        return serviceSecret;
    }

    public String getToken() {
        return token;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns the live extras map, so changes made through it alter what writeTo sends.
     */
    public HashMap getExtras() {
        return extras;
    }

}
