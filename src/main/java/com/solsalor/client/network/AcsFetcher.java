package com.solsalor.client.network;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.state.FlowStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * ACS plugin implementation
 */
public class AcsFetcher implements ActionClient {
    private static final String TAG = "FlexionACS-" + AcsFetcher.class.getSimpleName();

    final ServerConfig deviceInfo;
    final ServiceRegistry platform;
    final RequestFactory cache;
    private static final int MAX_AGE = 5 * 60;

    /**
     * Max age used by sendActions, whose caller does not supply one.
     */
    public static final int DEFAULT_TIMEOUT = 60;

    public AcsFetcher(ServerConfig deviceInfo, ServiceRegistry platform, RequestFactory cache) {
        this.deviceInfo = deviceInfo;
        this.platform = platform;
        this.cache = cache;
    }

    /**
     * Maps each FlowStatus to its id, keeping list order. An empty list gives an empty list. Any
     * element that is not a FlowStatus throws ClassCastException.
     */
    final List collectIds(List statusList) {
        List ids = new ArrayList();
        for (Iterator iterator = statusList.iterator(); iterator.hasNext(); ) {
            FlowStatus status = (FlowStatus) iterator.next();
            ids.add(status.getId());
        }

        return ids;
    }

    /**
     * Fetches actions
     */
    private List fetchItems(List ids, int maxAge, EventListener eventListener)
            throws ErrorCodeException {
        // Platform name and server version are read on every call, so each request carries the
        // registry's current version.
        String platformName = platform.getVersion().getPlatform().name();
        String serverVersion = platform.getVersion().getProductVersion().toVersionString();

        // A new manager is built per call, and this blocks until it returns the result list.
        return new RequestManager(this).sendAndWait(ids, maxAge,
                eventListener, platformName, serverVersion);
    }

    /**
     * Fetches actions
     */
    @Override
    public List fetchActions(FlowStatus flowStatus, int maxAge, EventListener eventListener)
            throws ErrorCodeException {
        // Wraps the single status in a one-element, fixed-size list.
        List ids = Arrays.asList(flowStatus);
        return this.fetchItems(ids, maxAge, eventListener);
    }

    /**
     * Fetches actions for a list of flows
     */
    @Override
    public List sendActions(List statusList, EventListener eventListener)
            throws ErrorCodeException {
        return this.fetchItems(statusList, DEFAULT_TIMEOUT, eventListener);
    }

    /**
     * Runs on a background task, so the result goes to the callback instead of being returned.
     */
    @Override
    public void fetchActionsAsync(FlowStatus id, ResponseCallback callback,
                                  EventListener eventListener) {
        new SendActionTask(this, callback, eventListener).execute(id);
    }
}
