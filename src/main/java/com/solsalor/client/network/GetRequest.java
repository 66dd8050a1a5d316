package com.solsalor.client.network;

import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.state.FlowStatus;

import java.net.ProtocolException;
import java.util.List;

public class GetRequest extends AbstractRequest {

    private FlowStatus action;

    public GetRequest(List list, ServerConfig config, ServiceRegistry serviceRegistry) {
        super(list, config, serviceRegistry);
        // The first element must be a FlowStatus; an empty list throws IndexOutOfBoundsException
        // here.
        this.action = (FlowStatus) list.get(0);
    }

    @Override
    public void configure() throws ProtocolException {
        connection.setRequestMethod("GET");
        final boolean isSynced = action.isSynced();
        // download has already turned redirects off; this runs later and turns them on only for
        // synced actions.
        connection.setInstanceFollowRedirects(isSynced);
    }

    @Override
    public String getUrl() {
        return buildActionUrl(action, config);
    }

}
