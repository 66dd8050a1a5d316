/*
 * Identifiable holding an availability status string from AvailabilityCheckAction; getId returns
 * that string unchanged.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import com.solsalor.shared.sunshine.identity.Identifiable;

class StatusId implements Identifiable {

    final AvailabilityCheckAction owner;

    final String id;

    StatusId(AvailabilityCheckAction owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
