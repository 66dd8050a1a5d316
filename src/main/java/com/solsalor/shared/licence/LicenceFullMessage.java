/*
 * Carries a complete licence entry with its descriptive strings, an expiry time and a raw byte
 * payload. As in the other status-listener messages, accept from a ConnectionStatus or readFrom
 * sets name and type, and the constructor or readFrom sets the rest. writeTo and readFrom walk the
 * same fixed sequence of fields, ending with a length-prefixed byte block, so a field added or
 * reordered on one side must be matched on the other.
 */
package com.solsalor.shared.licence;

import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionStatus;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class LicenceFullMessage extends BaseFlowElement implements com.solsalor.shared.c.StatusListener {

    private String name;
    private int type;
    private int displayOrder;
    private String sdkItemId;
    private String description;
    /**
     * Unlike LicenceData, the ticket id here is a string, sent with writeUTF.
     */
    private String ticketId;
    private long expiryTime;
    private String url;
    private String signature;
    private String extra;
    private String payload;
    private byte[] data;

    public LicenceFullMessage() {
    }

    public LicenceFullMessage(int displayOrder, String sdkItemId, String description,
                              String ticketId, long expiryTime, String url, String signature,
                              String extra, String payload, byte[] data) {
        this.displayOrder = displayOrder;
        this.sdkItemId = sdkItemId;
        this.description = description;
        this.ticketId = ticketId;
        this.expiryTime = expiryTime;
        this.url = url;
        this.signature = signature;
        this.extra = extra;
        this.payload = payload;
        this.data = data;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_LICENCE_FULL;
    }

    @Override
    public void accept(ConnectionStatus connectionStatus) {
        this.name = connectionStatus.getLabel();
        this.type = connectionStatus.getCount();
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        this.name = in.readUTF();
        this.type = in.readInt();
        this.displayOrder = in.readInt();
        this.sdkItemId = in.readUTF();
        this.description = in.readUTF();
        this.ticketId = in.readUTF();
        // expiryTime is the only eight-byte field; it sits between ticketId and url on the wire.
        this.expiryTime = in.readLong();

        this.url = in.readUTF();
        this.signature = in.readUTF();
        this.extra = in.readUTF();
        this.payload = in.readUTF();

        data = readData(in);
    }

    /**
     * Reads the length-prefixed block that ends writeTo's output: a negative length throws
     * IOException, and bytes arrive in reads of up to 8192, repeated until the declared length is
     * met because read may return short. A stream that ends first throws EOFException. For
     * example, length 10000 with full reads takes 8192, then 1808.
     */
    private static byte[] readData(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid data length: " + length);
        }
        // Capacity is the smaller of the declared length and 8192, so a large length read from the
        // stream does not reserve that much memory up front.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * All seven strings and data must be non-null, and each string must encode to at most 65535
     * bytes for writeUTF.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(type);
        out.writeInt(displayOrder);
        out.writeUTF(sdkItemId);
        out.writeUTF(description);
        out.writeUTF(ticketId);
        out.writeLong(expiryTime);
        out.writeUTF(url);
        out.writeUTF(signature);
        out.writeUTF(extra);
        out.writeUTF(payload);
        out.writeInt(data.length);
        out.write(data);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_128;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getSdkItemId() {
        return sdkItemId;
    }

    public String getDescription() {
        return description;
    }

    public String getTicketId() {
        return ticketId;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getUrl() {
        return url;
    }

    public String getSignature() {
        return signature;
    }

    public String getExtra() {
        return extra;
    }

    public String getPayload() {
        return payload;
    }

    public byte[] getData() {
        return data;
    }
}
