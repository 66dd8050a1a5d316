package com.solsalor.client.network;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.FlowStatus;

import java.util.List;

public interface ActionClient {

    List sendActions(List args, EventListener listener) throws ErrorCodeException;

    List fetchActions(FlowStatus object, int timeout, EventListener analyticsListener) throws ErrorCodeException;

    /**
     * The result and any error arrive through the callback, not through a return value or
     * exception.
     */
    void fetchActionsAsync(FlowStatus acsRequest, ResponseCallback acsResponseHandler, EventListener analyticsListener);
}
