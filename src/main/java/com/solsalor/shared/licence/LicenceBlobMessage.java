/*
 * Carries a licence entry plus a raw byte payload. name and type come either from accept, which
 * copies a ConnectionStatus label and count, or from readFrom; the other fields come from the
 * constructor or readFrom. writeTo emits name, type, displayOrder, sdkItemId, a length prefix and
 * the bytes, and readFrom consumes them in that order, so the two must change together.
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

public class LicenceBlobMessage extends BaseFlowElement implements com.solsalor.shared.c.StatusListener {

    private String name;
    private int type;
    private int displayOrder;
    private String sdkItemId;
    private byte[] data;

    public LicenceBlobMessage() {
    }

    public LicenceBlobMessage(int displayOrder, String sdkItemId, byte[] data) {
        this.displayOrder = displayOrder;
        this.sdkItemId = sdkItemId;
        this.data = data;
    }

    @Override
    public Integer getId() {
        return com.solsalor.shared.Constants.TYPE_LICENCE_BLOB;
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
        data = readData(in);
    }

    /**
     * Reads a four-byte length, then exactly that many bytes in reads of at most 8192, looping
     * because read may return fewer bytes than asked; a stream that ends early throws
     * EOFException. For length 20000 with full reads the loop takes 8192, 8192 and 3616.
     */
    private static byte[] readData(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid data length: " + length);
        }
        // Initial capacity is capped at 8192 so a large declared length does not reserve its full
        // size before any bytes arrive.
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
     * name, sdkItemId and data must be non-null here, and each string must fit writeUTF's
     * 65535-byte encoded limit.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(type);
        out.writeInt(displayOrder);
        out.writeUTF(sdkItemId);
        out.writeInt(data.length);
        out.write(data);
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_147;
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

    public byte[] getData() {
        return data;
    }

}
