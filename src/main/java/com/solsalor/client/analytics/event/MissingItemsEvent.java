/*
 * Reports which item ids a consumer lacks in a channel. The ids, the item type and the current
 * time are fixed at construction, and getEventParameters turns them all into text, so repeated
 * calls give the same event-specific values.
 */
package com.solsalor.client.analytics.event;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Event for items missing for a consumer in a channel. It holds the missing item ids,
 * the item type and the time the event was created.
 */
public class MissingItemsEvent extends AbstractProductEvent {
    private final String consumerId;
    private final int channelId;
    private final Set missingItemIds;
    private final String itemType;
    private final Date requestTime;

    public MissingItemsEvent(String consumerId, int channelId, Set missingItemIds, String itemType) {
        this.consumerId = consumerId;
        this.channelId = channelId;

        // A null set becomes an empty one, so toString later gives "[]" instead of throwing.
        missingItemIds = (missingItemIds == null) ? Collections.emptySet() : missingItemIds;

        this.missingItemIds = missingItemIds;
        this.itemType = itemType;
        this.requestTime = new Date();
    }

    @Override
    public String getName() {
        return "missingItems";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        parameters.put("consumerId", consumerId);
        // The int channel id is sent as decimal text; for example, 7 becomes "7".
        parameters.put("channelId", String.valueOf(channelId));
        // The whole set becomes one string, such as "[a, b]", in the set's iteration order.
        parameters.put("missingDeveloperItemIds", missingItemIds.toString());
        parameters.put("itemType", itemType);
        // requestTime is never null here, so the current-time fallback is not used; the text is in
        // the JVM default zone.
        parameters.put("requestTime", getSimpleDateFormat(requestTime));

        return parameters;
    }
}
