package com.solsalor.shared.core.serial;

import com.solsalor.client.context.SetSerializer;
import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.flow.DefaultActionFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Byte form of the record store: an int count of sub maps, then per sub map its int id, an int
 * length and the SetSerializer form of its values. Each value is keyed back by its own id.
 */
public final class MapSerializer {

    private static final SetSerializer SETS = new SetSerializer(DefaultActionFactory.getInstance());

    private MapSerializer() {
    }

    public static byte[] serialize(Map store) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(bytes);
        output.writeInt(store.size());
        for (Iterator it = store.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            byte[] values = SETS.serialize(new HashSet(((Map) entry.getValue()).values()));
            output.writeInt(((Integer) entry.getKey()).intValue());
            output.writeInt(values.length);
            output.write(values);
        }
        output.flush();
        return bytes.toByteArray();
    }

    public static Map deserialize(byte[] data) throws IOException, ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
        Map store = new HashMap();
        for (int n = input.readInt(); n > 0; n--) {
            Integer subId = Integer.valueOf(input.readInt());
            byte[] values = new byte[input.readInt()];
            input.readFully(values);
            Map subMap = new HashMap();
            for (Iterator it = SETS.deserialize(values).iterator(); it.hasNext(); ) {
                ProductTranscodable value = (ProductTranscodable) it.next();
                subMap.put(value.getId(), value);
            }
            store.put(subId, subMap);
        }
        return store;
    }
}
