package com.solsalor.sdk.clientupdate;

import static org.junit.Assert.assertEquals;

import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.sdk.clientupdate.flow.AvailabilityStatusCheck;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The backend's availabilityStatus picks the update dialog; without one the module is skipped. */
public class AvailabilityStatusCheckTest {

    @Test
    public void serverStatusSelectsMandatoryDialogAndAbsentStatusSkips() {
        final List<String> ids = new ArrayList<String>();
        FlowListener listener = new FlowListener() {
            public void onStateHandled(StateHandler handler) { }
            public void onLifecycleEvent(Identifiable event, Object... parameters) { ids.add(event.getId()); }
            public void onStart() { }
            public Class getStateClass() { return null; }
        };
        AvailabilityStatusCheck check = new AvailabilityStatusCheck();

        check.handle(null, new ValueStore(), new ParameterizedScreen("client-update", null,
                Collections.singletonMap("availabilityStatus", "mandatoryUpdate")), listener);
        check.handle(null, new ValueStore(), new ParameterizedScreen("client-update", null,
                Collections.emptyMap()), listener);

        assertEquals(InterstitialEvent.MANDATORY_UPDATE.getId(), ids.get(0));
        assertEquals(InterstitialEvent.SKIP_INTERSTITIAL.getId(), ids.get(1));
    }
}
