/*
 * First step of the promotion flow: turns the screen's availabilityStatus attribute into a status
 * event for the flow listener.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import android.app.Activity;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.shared.sunshine.status.FreeItemStatus;

public class AvailabilityCheckAction implements FlowHandler {

    @Override
    public void handle(Activity activity, ValueStore params, Screen screen, FlowListener listener, Object... args) {
        final String availabilityStatus = (String) screen.getAttribute("availabilityStatus");
        // A missing attribute becomes NO_FREE_ITEM; any other string is wrapped as a StatusId,
        // whose id TransitionList matches against FreeItemStatus ids.
        final Identifiable result = availabilityStatus == null ? FreeItemStatus.NO_FREE_ITEM : new StatusId(this, availabilityStatus);
        listener.onLifecycleEvent(result);
    }
}
