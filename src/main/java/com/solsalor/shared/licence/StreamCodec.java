/*
 * Converts licence records to and from binary data streams. writeList writes an int count and then
 * each record through writeSubscription. readList reads the count and then that many records
 * through readSubscription. Each record is seven fields in a fixed order: two ints, a modified-UTF
 * string, two longs and two ints. The write and read sequences must therefore match field for
 * field, or every later value is misread.
 */
package com.solsalor.shared.licence;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Codec, which encodes and decodes a subscription transport data.
 * 
 */
public class StreamCodec {

    static List readList(DataInputStream stream) throws IOException {
        int size = stream.readInt();
        // A negative count is rejected with IOException, while a count of zero yields an empty
        // list.
        if (size < 0) {
            throw new IOException("Invalid list size: " + size);
        }
        List result = new ArrayList();
        for (int i = 0; i < size; i++) {
            result.add(readSubscription(stream));
        }
        return result;
    }

    static void writeSubscription(DataOutputStream stream, LicenceData subscription) throws IOException {
        stream.writeInt(subscription.getId());
        stream.writeInt(subscription.getType());
        // writeUTF throws UTFDataFormatException if the description encodes to more than 65535
        // bytes, leaving the two ints already written.
        stream.writeUTF(subscription.getDescription());
        stream.writeLong(subscription.getExpiryTime());
        stream.writeLong(subscription.getDuration());
        stream.writeInt(subscription.getOfflineAccess());
        stream.writeInt(subscription.getTicketId());
    }

    static void writeList(DataOutputStream stream, Collection subscriptionsList) throws IOException {
        stream.writeInt(subscriptionsList.size());
        for (Iterator it = subscriptionsList.iterator(); it.hasNext();) {
            // Every element must be a LicenceData, otherwise a ClassCastException is thrown after
            // the count and earlier records have already gone to the stream.
            LicenceData data = (LicenceData) it.next();
            writeSubscription(stream, data);
        }
    }

    static LicenceData readSubscription(DataInputStream stream) throws IOException {
        int id = stream.readInt();
        // This second int is the value written from getType.
        int productId = stream.readInt();
        String description = stream.readUTF();
        long expiryTime = stream.readLong();
        long duration = stream.readLong();
        int offlineAccess = stream.readInt();
        int ticketId = stream.readInt();
        return new LicenceData(id, productId, description, expiryTime, duration, offlineAccess, ticketId);
    }

}
