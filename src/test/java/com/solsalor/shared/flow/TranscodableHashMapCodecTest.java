package com.solsalor.shared.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solsalor.client.context.SetSerializer;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** TranscodableHashMap inside a message and inside a stored value, written and read back. */
public class TranscodableHashMapCodecTest {

    @Test
    public void analyticsBundleKeepsItsEntriesAndANullValueReadsBackEmpty() throws Exception {
        TranscodableHashMap<String, String> params = new TranscodableHashMap<>();
        params.put("sku", "gold");
        params.put("price", null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new KeyValueBundle("purchase", params).writeTo(new DataOutputStream(bytes));

        KeyValueBundle read = new KeyValueBundle();
        read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals("purchase", read.key);
        assertEquals("gold", read.bundle.get("sku"));
        assertEquals("", read.bundle.get("price"));
    }

    @Test
    public void storedMapValueComesBackAndSharedInstancesStayShared() throws Exception {
        TranscodableHashMap<String, String> excluded = new TranscodableHashMap<>();
        excluded.put("adjust", "true");
        SetSerializer serializer = new SetSerializer(DefaultActionFactory.getInstance());
        Set<Object> values = new HashSet<>(Arrays.asList(new HashMapValue(0x30005, excluded), IntegerProperty.ZERO));

        Set read = serializer.deserialize(serializer.serialize(values));
        assertEquals(2, read.size());
        for (Object value : read) {
            if (value instanceof HashMapValue) {
                assertEquals(Integer.valueOf(0x30005), ((HashMapValue) value).getId());
                assertEquals(excluded, ((HashMapValue) value).getMap());
            } else {
                assertSame(IntegerProperty.ZERO, value);
            }
        }
    }
}
