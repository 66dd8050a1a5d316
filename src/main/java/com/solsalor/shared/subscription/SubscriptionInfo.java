/*
 * Carries subscription details as a flow element. The ticket and consumer IDs come from a
 * ConnectionStatus passed to accept, and the product and activation fields come from the
 * constructor. writeTo serializes all seven fields in a fixed order, and readFrom reads them back
 * in the same order, overwriting every field. The element reports ElementIds.SUBSCRIPTION_INFO as
 * its id and a fixed product version.
 */
package com.solsalor.shared.subscription;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ElementIds;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.c.StatusListener;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @see ElementIds#SUBSCRIPTION_INFO
 * 
 */
public class SubscriptionInfo extends BaseFlowElement implements StatusListener {

    private String ticketId;

    private String consumerId;

    private String productCode;

    private String productName;

    private int messageIndex;

    private int maxIndex;

    private String activationCode;

    public SubscriptionInfo() {
    }

    /**
     * This constructor leaves ticketId and consumerId null, so accept or readFrom must run before
     * writeTo.
     */
    public SubscriptionInfo(String productCode, String productName, int messageIndex, int maxIndex, String activationCode) {
        this.productCode = productCode;
        this.productName = productName;
        this.messageIndex = messageIndex;
        this.maxIndex = maxIndex;
        this.activationCode = activationCode;
    }

    @Override
    public Integer getId() {
        return ElementIds.SUBSCRIPTION_INFO;
    }

    @Override
    public void accept(ConnectionStatus connectionStatus) {
        // The status label becomes the ticket ID and its count text becomes the consumer ID,
        // replacing any earlier values.
        this.ticketId = connectionStatus.getLabel();
        this.consumerId = connectionStatus.getCountText();
    }

    /**
     * The read order must stay identical to writeTo, or every later field shifts.
     */
    @Override
    public void readFrom(DataInputStream is) throws IOException {
        ticketId = is.readUTF();
        consumerId = is.readUTF();
        productCode = is.readUTF();
        productName = is.readUTF();
        messageIndex = is.readInt();
        maxIndex = is.readInt();
        activationCode = is.readUTF();
    }

    @Override
    public void writeTo(DataOutputStream os) throws IOException {
        // writeUTF cannot write a null string, so every string field must be set before this call,
        // including the two set only by accept or readFrom.
        os.writeUTF(ticketId);
        os.writeUTF(consumerId);
        os.writeUTF(productCode);
        os.writeUTF(productName);
        os.writeInt(messageIndex);
        os.writeInt(maxIndex);
        os.writeUTF(activationCode);
    }

    @Override
    public ProductVersion getVersion() {
        // The same version constant is returned whatever the field values are.
        return ProductVersion.V_3_4_147;
    }

    /*
     * Getters
     */

    public String getTicketId() {
        return ticketId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getProductCode() {
        return productCode;
    }

    /**
     * Returns the productName field despite its suffixed name.
     */
    public String getProductName2() {
        return productName;
    }

    public int getMessageIndex() {
        return messageIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public String getActivationCode() {
        return activationCode;
    }

}
