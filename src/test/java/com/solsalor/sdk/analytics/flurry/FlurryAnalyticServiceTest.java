package com.solsalor.sdk.analytics.flurry;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.solsalor.client.analytics.AnalyticsException;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The Flurry provider reads its key from the host's manifest (the example host's has one). */
@RunWith(RobolectricTestRunner.class)
public class FlurryAnalyticServiceTest {

    @Test
    public void theKeyComesFromTheHostsManifest() throws Exception {
        new FlurryAnalyticService().initialise(RuntimeEnvironment.getApplication());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("flurry api key from manifest: example-flurry-key")));
    }

    @Test
    public void withoutTheManifestKeyInitialiseFailsAndTheSessionStillRuns() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("flurryApiKey");
        FlurryAnalyticService flurry = new FlurryAnalyticService();

        assertThrows(AnalyticsException.class, () -> flurry.initialise(app));
        flurry.startSession(app);
        flurry.logEvent("purchase", Collections.singletonMap("itemId", "gems"), true);
        flurry.endTimedEvent("purchase");
        flurry.endSession(app);
    }
}
