package com.solsalor.client.context;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process-wide container built from the app context. */
@RunWith(RobolectricTestRunner.class)
public class ClientContainerTest {

    /** Getters that build or read afresh on each call, as their documentation says. */
    private static final List<String> UNCACHED = Arrays.asList(
            "getSharedStore", "getClipboardManager", "getCacheManager", "getActivity", "getAppId");

    @After
    public void dropContainer() {
        ClientContextImpl.instance = null;
    }

    @Test
    public void theContainerAnswersEachServiceGetterWithOneInstance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClientComponent container = ClientContextImpl.getOrCreate(app);
        assertSame(container, ClientContextImpl.getOrCreate(app));
        assertSame(container, ClientContextImpl.requireInstance());

        for (Method getter : ClientComponent.class.getMethods()) {
            if (getter.getParameterTypes().length > 0 || UNCACHED.contains(getter.getName())) {
                continue;
            }
            Object service = getter.invoke(container);
            assertNotNull(getter.getName(), service);
            assertSame(getter.getName(), service, getter.invoke(container));
        }
    }
}
