/*
 * Contract for the state object of one purchase flow. The activity, item identity, ticket, payload
 * and pending result can be both set and read. The callback, screen model, parameters map and
 * ticket body can only be read, and the subscription choice and skin theme can only be set.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;

import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Map;

/**
 * Accessors for the settings of one purchase flow. The string constants are parameter key names.
 * The parameters map holds the values under those keys.
 */
public interface PurchaseFlowParams {

    public static final String PAYMENT_PARTNER_ID = "paymentPartnerId";
    public static final String KEYWORDS = "keywords";
    public static final String SHORTCODES = "shortcodes";
    public static final String PURCHASE_METHOD = "purchaseMethod";
    public static final String CHILD_CHALLENGE_ENABLED = "childChallengeEnabled";
    public static final String PURCHASES_PER_CHILD_CHALLENGE = "purchasesPerChildChallenge";
    public static final String APPLICATION_NAME = "applicationName";
    public static final String PUBLISHER_NAME = "publisherName";

    /**
     * These two keys are declared apart from the settings above, under the same parameter-key
     * convention.
     */
    public static final String PURCHASE_RESULT = "purchaseResult";
    public static final String OPERATOR_USER_IDENTIFIED = "operatorUserIdentified";

    public abstract void setActivity(Activity activity);

    public abstract void setSkinTheme(Skin skin);

    public abstract void setItemType(ItemType itemType);

    /**
     * Ticket, internal item, subscription choice and pending result take Integer rather than int,
     * so null can be passed in.
     */
    public abstract void setPurchaseTicketId(Integer purchaseTicketId);

    public abstract void setInternalItemId(Integer internalItemId);

    /**
     * Write-only here, since no matching getter exists for the subscription choice or, below it in
     * kind, the skin theme.
     */
    public abstract void setSubscriptionChoiceId(Integer subscriptionChoiceId);

    public abstract void setItemId(String itemId);

    public abstract void setPayload(String payload);

    public abstract void setPendingResult(Integer pendingResult);

    public abstract Activity getActivity();

    /**
     * Callback, screen model, parameters and ticket body have no setters, so implementations must
     * obtain them some other way, such as at construction.
     */
    public abstract PurchaseCallback getCallback();

    public abstract Integer getPurchaseTicketId();

    public abstract String getItemId();

    public abstract ItemType getItemType();

    public abstract String getPayload();

    public abstract Integer getInternalItemId();

    public abstract Integer getPendingResult();

    public abstract Skin getScreenModel();

    public abstract Map getParameters();

    public abstract String getTicketBody();
}
