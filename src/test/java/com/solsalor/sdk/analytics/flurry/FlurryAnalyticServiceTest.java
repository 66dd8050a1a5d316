package com.solsalor.sdk.analytics.flurry;

import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.solsalor.client.analytics.AnalyticsException;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Flurry provider in a host whose manifest has no flurryApiKey. */
@RunWith(RobolectricTestRunner.class)
public class FlurryAnalyticServiceTest {

    @Test
    public void withoutTheManifestKeyInitialiseFailsAndTheSessionStillRuns() {
        Context app = RuntimeEnvironment.getApplication();
        FlurryAnalyticService flurry = new FlurryAnalyticService();

        assertThrows(AnalyticsException.class, () -> flurry.initialise(app));
        flurry.startSession(app);
        flurry.logEvent("purchase", Collections.singletonMap("itemId", "gems"), true);
        flurry.endTimedEvent("purchase");
        flurry.endSession(app);
    }
}
