package com.solsalor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.FlexionBillingServiceSync;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The billing calls as the example game makes them, through Flexion, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {

    private BackendStandIn backend;
    private ExampleGameActivity game;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication()).getSharedConfig().load();
        BackendStandIn.pointAt(ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication()).getSharedConfig(), backend.start(), 5);
        game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        SdkSingletons.clear();
    }

    @Test
    public void billingIsSupportedAsyncAndSync() throws Exception {
        game.isBillingSupported();
        assertEquals("isBillingSupported -> supported for IN_APP", ExampleRun.next(game));
        assertTrue(game.syncBilling().isBillingSupported(ItemType.IN_APP));
    }

    @Test
    public void theStartupEventReachesTheAnalyticsProviders() {
        // the direct provider logs each event it is handed; without "fas-priority" it sends none to the backend
        assertTrue(ShadowLog.getLogsForTag("FlexionFAS-FlexionAnalyticsService").stream()
                .anyMatch(log -> log.msg.startsWith("directLogEvent called with name: startup ")
                        && log.msg.contains("googlePlayServicesVersion=")));
    }

    @Test
    public void itemDetailsOfTheNamedItems() throws Exception {
        game.getItemDetails(Arrays.asList("gold"));
        assertEquals("getItemDetails -> gold \"Gold\" 1 EUR; ", ExampleRun.next(game));
    }

    @Test
    public void anEmptyIdListAsksForEveryItem() throws Exception {
        game.getItemDetails(Collections.<String>emptyList());
        assertEquals("getItemDetails -> gold \"Gold\" 1 EUR; gift \"Gift\" 0 EUR; silver \"Silver\" 2 EUR; ", ExampleRun.next(game));
    }

    @Test
    public void anUnknownItemIsNotSold() throws Exception {
        game.launchPurchaseFlow("no-such-item");
        assertEquals("launchPurchaseFlow -> error ERROR: Couldn't find item with id 'no-such-item' for type 'IN_APP'", ExampleRun.next(game));
    }

    @Test
    public void disposeReleasesTheInstances() {
        FlexionBillingServiceSync sync = game.syncBilling();
        assertSame(game.billing, Flexion.getBillingServiceInstance());
        assertSame(sync, Flexion.getSyncBillingServiceInstance());
        game.billing.dispose();
        sync.dispose();
        try {
            Flexion.getBillingServiceInstance();
            fail("released");
        } catch (IllegalStateException expected) {
        }
        try {
            Flexion.getSyncBillingServiceInstance();
            fail("released");
        } catch (IllegalStateException expected) {
        }
    }

    @Test(expected = IllegalStateException.class)
    public void aNullContextIsRefused() {
        Flexion.createBillingService(null);
    }
}
