package com.solsalor.client.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.c.a.PasswordCipher;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.core.serial.MapSerializer;
import com.solsalor.shared.flow.DefaultActionFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The encrypted record store: flushed to its file and loaded back. */
@RunWith(RobolectricTestRunner.class)
public class MemoryStoreTest {

    private static final Integer NAME = 0x70001;
    private static final Integer COUNT = 0x50001;

    private final PasswordCipher crypto = new PasswordCipher(new BouncyCastleProvider());
    private final Map<String, byte[]> files = new HashMap<>();

    private final FileStore storage = new FileStore() {
        @Override public byte[] read(String name) { return files.get(name); }
        @Override public byte[] readAsset(String name) { return files.get("asset:" + name); }
        @Override public void write(byte[] data, String name) { files.put(name, data); }
        @Override public boolean exists(String name) { return files.containsKey(name); }
    };

    private final DeviceIdentity identity = new DeviceIdentity() {
        @Override public String getAccountKey() { return "310260123"; }
        @Override public String getImei() { return ""; }
        @Override public String getDeviceId() { return "android-1"; }
        @Override public boolean hasImeiPermission() { return false; }
    };

    private MemoryStore open(String packageKey) throws TransportException {
        MemoryStore store = new MemoryStore(crypto, new SetSerializer(DefaultActionFactory.getInstance()),
                storage, packageKey, identity);
        store.load();
        return store;
    }

    @Before
    public void shipAsset() throws Exception {
        // the bundled asset: an empty store under the package key
        files.put("asset:memory", crypto.encrypt(crypto.prefixName("com.example.app"),
                MapSerializer.serialize(new HashMap())));
    }

    @Test
    public void flushedValuesComeBackAfterReload() throws Exception {
        MemoryStore store = open("com.example.app");
        store.register(new StringValue(NAME, "alpha"));
        store.register(new IntegerProperty(COUNT, 7));
        store.flush();

        MemoryStore reloaded = open("com.example.app");
        assertEquals("alpha", reloaded.getStringValue(NAME, StringValue.EMPTY).getValue());
        assertEquals(Integer.valueOf(7), reloaded.getProperty(COUNT, IntegerProperty.ZERO).getValue());
    }

    @Test
    public void sessionOnlyKeysStayOutOfTheFile() throws Exception {
        MemoryStore store = open("com.example.app");
        store.register(new StringValue(PropertyKeys.SAVED_TEXT, "session"));
        assertEquals("session", store.getNetworkType(PropertyKeys.SAVED_TEXT).getValue());
        store.flush();

        assertNull(open("com.example.app").getMapValue(PropertyKeys.SAVED_TEXT));
    }

    @Test
    public void removeRemoves() throws Exception {
        MemoryStore store = open("com.example.app");
        store.register(new StringValue(NAME, "alpha"));
        store.remove(NAME);
        assertNull(store.getMapValue(NAME));
    }

    @Test
    public void aFileOfOnePackageDoesNotReadUnderAnother() throws Exception {
        open("com.example.app").flush();
        assertThrows(TransportException.class, () -> open("com.other.app"));
    }
}
