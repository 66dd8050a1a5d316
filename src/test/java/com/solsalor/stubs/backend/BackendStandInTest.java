package com.solsalor.stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.example.SdkSingletons;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's own client, as the container joins it, against the backend stand-in on loopback: a server too slow to answer. */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {

    private BackendStandIn backend;
    private ClientComponent container;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        container = ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication());
        container.getSharedConfig().load();
        BackendStandIn.pointAt(container.getSharedConfig(), backend.start(), 5);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        SdkSingletons.clear();
    }

    @Test
    public void serverTooSlowGivesTheTimeoutCode() {
        backend.setDelayMillis(7000);
        try {
            container.getHttpClient().dispatch(new KeyValueBundle("start", new TranscodableHashMap()));
            fail("no answer in time");
        } catch (ErrorCodeException e) {
            assertEquals(ErrorCodeException.ERROR_CODE_SECONDARY, e.getCode());
        }
    }
}
