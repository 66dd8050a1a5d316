/*
 * Wraps a purchase and, in the constructor, builds a JSON string from its fields and then a Base64
 * encoding of that string made by the encoder. Both strings are fixed at that moment and returned
 * by toJson and getSignature. The other getters read the wrapped purchase on every call.
 */
package com.solsalor.sdk.billing;

import android.util.Base64;

import com.solsalor.client.security.SecureEncoder;

import java.util.Date;

/**
 * {@link Purchase} with added signature and JSON representation.
 *
 * This is a decorator of the {@link Purchase} that just exposes the original data plus some
 * cached and signed JSON.
 */
public class SignedPurchase implements Purchase {

    private final Purchase purchase;
    private final SecureEncoder encoder;
    private final String json;
    private final String signature;

    public SignedPurchase(Purchase purchase, SecureEncoder encoder) {
        this.purchase = purchase;
        this.encoder = encoder;
        // buildJson reads through the getters, which use the purchase field, so purchase must be
        // assigned before this line.
        json = buildJson();
        // The signature is derived from json, so it has to be computed after it.
        signature = encodePayload(encoder, json);
    }

    private String buildJson() {
        final StringBuilder sb = new StringBuilder();
        // String values are appended between quotes as they are, so a null shows up as the text
        // null. purchaseState is written as the enum ordinal, which is 0 for its first constant.
        // purchaseTime is written in milliseconds via getTime, so a Date 1500 ms after the epoch
        // gives 1500, and a null state or time throws here.
        sb.append("{")
                .append("\"").append("developerPayload").append("\":").append("\"").append(getDeveloperPayload())
                    .append("\"").append(",")
                .append("\"").append("orderId").append("\":").append("\"").append(getOrderId()).append("\"")
                    .append(",")
                .append("\"").append("productId").append("\":").append("\"").append(getItemId()).append("\"")
                    .append(",")
                .append("\"").append("purchaseState").append("\":").append(getState().ordinal())
                    .append(",")
                .append("\"").append("purchaseTime").append("\":").append(getPurchaseTime().getTime())
                    .append(",")
                .append("\"").append("purchaseToken").append("\":").append("\"").append(getToken()).append("\"")
            .append("}");
        return sb.toString();
    }

    private String encodePayload(SecureEncoder encoder, String jsonPayload) {
        // Passes the UTF-8 charset name and Android's NO_WRAP flag, which asks for Base64 output
        // without line breaks.
        return (jsonPayload != null) ? encoder.encodeBase64(jsonPayload, "UTF-8", Base64.NO_WRAP) : null;
    }

    @Override
    public String getDeveloperPayload() {
        return purchase.getDeveloperPayload();
    }

    @Override
    public String getItemId() {
        return purchase.getItemId();
    }

    @Override
    public com.solsalor.sdk.billing.ItemType getItemType() {
        return purchase.getItemType();
    }

    @Override
    public String getOrderId() {
        return purchase.getOrderId();
    }

    @Override
    public Date getPurchaseTime() {
        return purchase.getPurchaseTime();
    }

    @Override
    public String getSignature() {
        // This is the encoded JSON from construction, not a value taken from the wrapped purchase.
        return signature;
    }

    @Override
    public PurchaseState getState() {
        return purchase.getState();
    }

    @Override
    public String getToken() {
        return purchase.getToken();
    }

    @Override
    public String toJson() {
        return json;
    }
}
