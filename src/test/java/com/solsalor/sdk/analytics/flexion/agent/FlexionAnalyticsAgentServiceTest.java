package com.solsalor.sdk.analytics.flexion.agent;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.executors.RequestDispatcher;
import com.solsalor.client.network.ResponseCallback;
import com.solsalor.example.SdkSingletons;
import com.solsalor.sdk.analytics.flexion.agent.storage.FileQueueEventStorage;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.FlowStatus;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The agent queues events on disk and sends them in batches through the request dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class FlexionAnalyticsAgentServiceTest {

    /** The backend behind the client's request dispatcher; it fails while down. */
    static class Backend implements RequestDispatcher {
        final List<String> received = new ArrayList<>();
        boolean down = true;

        @Override public void execute(FlowStatus action, ResponseCallback callback) {
        }

        @Override public void executeAll(List<FlowStatus> actions) throws ErrorCodeException {
            if (down) {
                throw new ErrorCodeException(1);
            }
            for (FlowStatus action : actions) {
                received.add(((KeyValueBundle) action).key);
            }
        }
    }

    private final Backend backend = new Backend();

    @After
    public void dropClient() throws Exception {
        SdkSingletons.setClient(null);
    }

    private static Intent event(String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fas-priority", "NORMAL");
        return new Intent().putExtra(FlexionAnalyticsAgentService.EXTRA_NAME, name)
                .putExtra(FlexionAnalyticsAgentService.EXTRA_PARAMS, params);
    }

    @Test
    public void keepsUnsentEventsAcrossARestartAndRemovesThemOnceSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SdkSingletons.setClient(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ClientComponent.class},
                (p, m, a) -> "getRequestFactory".equals(m.getName()) ? backend : null));
        ServiceController<FlexionAnalyticsAgentService> first =
                Robolectric.buildService(FlexionAnalyticsAgentService.class).create();
        first.get().onHandleIntent(event("first"));
        first.get().onHandleIntent(event("second"));
        first.destroy();

        backend.down = false;
        ServiceController<FlexionAnalyticsAgentService> second =
                Robolectric.buildService(FlexionAnalyticsAgentService.class).create();
        second.get().onHandleIntent(new Intent(FlexionAnalyticsAgentService.ACTION_FLUSH));
        second.destroy();

        assertEquals(List.of("first", "second"), backend.received);
        FileQueueEventStorage storage = new FileQueueEventStorage();
        storage.init(app);
        assertEquals(0, storage.size());
    }
}
