package com.solsalor.client.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.solsalor.client.network.crypto.SaltProvider;
import com.solsalor.client.security.DefaultSecureEncoder;
import com.solsalor.client.security.RsaSigner;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.c.a.PasswordCipher;
import com.solsalor.shared.c.b.BooleanValue;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.DefaultActionFactory;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests are signed with the key the store holds; a missing key is asked of the server. */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ProductDescriptor> sent = new ArrayList<>();
    private final MemoryStore store = new MemoryStore(new PasswordCipher(SaltProvider.getSalt(app)),
            new SetSerializer(DefaultActionFactory.getInstance()), new FileStorage(app), app.getPackageName(),
            new SharedConfig(false, "", "310260123", "android-1"));

    private DefaultSecureEncoder encoder() {
        store.reset();
        store.register(new BooleanValue(RecordKeys.ENCRYPTION_ENABLED, Boolean.TRUE));
        return new DefaultSecureEncoder(store, sent::add, new RsaSigner());
    }

    @Test
    public void signsAndTheSignatureVerifies() throws Exception {
        DefaultSecureEncoder encoder = encoder();
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        store.register(new StringValue(RecordKeys.SIGNING_KEY, Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP)));
        byte[] request = "purchase 4711".getBytes(StandardCharsets.UTF_8);

        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(request);
        assertTrue(verifier.verify(encoder.sign(request, "UTF-8")));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void missingKeyIsRequestedAndNothingSigned() {
        assertNull(encoder().sign(new byte[] {1, 2}, "UTF-8"));
        assertEquals(1, sent.size());
    }
}
