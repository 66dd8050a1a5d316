/*
 * Transition table for the in-app item promotion flow, filled in its constructor and keyed by
 * source step and status id.
 */
package com.solsalor.sdk.promotion.inappitem.flow;

import com.solsalor.client.sunshine.LaunchTarget;
import com.solsalor.shared.sunshine.status.FreeItemStatus;

import java.util.ArrayList;

class TransitionList extends ArrayList {

    final InAppItemPromotionFlow flow;

    TransitionList(InAppItemPromotionFlow flow) {
        this.flow = flow;
        // No free item leads to NoOpAction, an available item to PromotionScreenAction, and OK
        // from that screen ends at NoOpAction.
        add(new LaunchTarget(AvailabilityCheckAction.class, FreeItemStatus.NO_FREE_ITEM.getId(), NoOpAction.class));
        add(new LaunchTarget(AvailabilityCheckAction.class, FreeItemStatus.FREE_ITEM_AVAILABLE.getId(), PromotionScreenAction.class));
        add(new LaunchTarget(PromotionScreenAction.class, FreeItemStatus.OK.getId(), NoOpAction.class));
    }
}
