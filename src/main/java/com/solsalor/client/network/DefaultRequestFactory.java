package com.solsalor.client.network;

import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.state.FlowStatus;

import java.util.List;

public class DefaultRequestFactory implements RequestFactory {
    private static final String logTag = "AcmeACS-" + DefaultRequestFactory.class.getSimpleName();

    private static boolean isGetRequest(final List a) {
        // GET only when the first action is enabled; later actions are not checked, and an empty
        // list always becomes a POST.
        return a.isEmpty() ? false : ((FlowStatus) a.get(0)).isEnabled();
    }

    @Override
    public ResourceStore createRequest(final List a, final ServerConfig s, final ServiceRegistry c) {
        return isGetRequest(a)
                ? new GetRequest(a, s, c)
                : new PostRequest(a, s, c);
    }

}
