package com.solsalor.client.network;

import com.solsalor.shared.ProductDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class ActionSerializer {
    private static final String logTag = "AcmeACS-" + ActionSerializer.class.getSimpleName();

    /**
     * flush moves every written byte into the array before it is copied.
     */
    private byte[] serializeAction(ProductDescriptor action) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
        // Each action is framed as its 4-byte big-endian id followed by its own body.
        dataOutputStream.writeInt(action.getId());
        action.writeTo(dataOutputStream);
        dataOutputStream.flush();
        return outputStream.toByteArray();
    }

    public byte[] serialize(final List actions) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // the action count is written as a single byte
        outputStream.write(actions.size());
        // Actions are written in list order; each element must be a ProductDescriptor.
        for (Object obj : actions) {
            ProductDescriptor action = (ProductDescriptor) obj;
            outputStream.write(serializeAction(action));
        }
        return outputStream.toByteArray();
    }

}
