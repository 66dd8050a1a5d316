package com.solsalor.sdk.analytics.flexion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.client.spi.DefaultServiceLoader;
import com.solsalor.example.SdkSingletons;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FlexionAnalytics over the hard-coded providers (flexion, flurry); the backend is the client's action handler. */
@RunWith(RobolectricTestRunner.class)
public class FlexionAnalyticsProvidersTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<KeyValueBundle> sent = new ArrayList<>();

    /** The analytics built in a client whose shared config excludes the given providers. */
    private FlexionAnalytics analyticsExcluding(Map<String, String> excluded) throws Exception {
        HashMapValue exclusions = new HashMapValue(0, new TranscodableHashMap(excluded));
        RecordStore config = (RecordStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {RecordStore.class}, (p, m, a) -> "getMap".equals(m.getName()) ? exclusions : null);
        ClientActionHandler backend = action -> sent.add((KeyValueBundle) action);
        SdkSingletons.setClient(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ClientComponent.class},
                (p, m, a) -> "getSharedConfig".equals(m.getName()) ? config
                        : "getHttpClient".equals(m.getName()) ? backend : null));
        return new FlexionAnalytics(app, new DefaultServiceLoader());
    }

    @After
    public void dropClient() throws Exception {
        SdkSingletons.setClient(null);
    }

    @Test
    public void onlyEventsWithThePriorityReachTheBackend() throws Exception {
        FlexionAnalytics analytics = analyticsExcluding(Collections.emptyMap());
        analytics.logEvent("purchase", Collections.singletonMap("fas-priority", "HIGH"), false);
        analytics.logEvent("request", Collections.singletonMap("result", "ok"), false);
        analytics.logEvent("skipped", Collections.singletonMap("fas-priority", "SKIP"), false);

        assertEquals(1, sent.size());
        assertEquals("purchase", sent.get(0).key);
        assertEquals("HIGH", sent.get(0).bundle.get("fas-priority"));
    }

    @Test
    public void anExcludedProviderGetsNothing() throws Exception {
        FlexionAnalytics analytics = analyticsExcluding(Collections.singletonMap("0", "flexion"));
        analytics.logEvent("purchase", Collections.singletonMap("fas-priority", "HIGH"), false);

        assertTrue(sent.isEmpty());
    }
}
