/*
 * Holds the state of one purchase and acts as both the callback given to the purchase flow and its
 * parameter holder. Setters let the flow record the ticket id, item id, item type, payload,
 * activity, skin and other values, and the synchronized getters read them back. Each of the four
 * outcome callbacks (cancel, success, failure, error) logs an analytics event, finishes the
 * activity, marks the flow inactive and then notifies the wrapped callback. Once inactive, later
 * outcome calls are only logged as warnings, so the wrapped callback hears at most one outcome.
 * Prices and currencies for events come from the ticket cache first and from the third-party item
 * cache otherwise.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.PurchaseEvent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.context.ClientInfo;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.cache.ItemCache;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class PurchaseFlow implements PurchaseCallback, PurchaseFlowParams {

    /**
     * The same mutable instance is handed out by getParameters, so every caller shares it.
     */
    private final Map extras = new HashMap();
    /**
     * Read for the app version, app id and client id placed in every analytics event.
     */
    private final RecordStore config;
    private final IBillingContext billingContext;
    private final FlexionAnalytics analytics;
    private final ClientInfo clientInfo;

    /**
     * Serves as the item id: setItemId and getItemId write and read this field.
     */
    private String productId;
    private ItemType itemType;
    private Integer ticketId;
    private String payload;
    private Integer pendingResult;
    private Integer internalItemId;
    private Integer subscriptionChoiceId;
    private Activity activity;
    private Skin skin;

    private final PurchaseCallback callback;
    /**
     * True from construction until finishActivity runs; each outcome callback checks it under the
     * instance lock before acting.
     */
    private boolean active;
    private String extraData;


    /**
     * Config, analytics and device info are taken from the client context once, here; the flow
     * starts active with no activity, ticket id or skin set.
     */
    PurchaseFlow(final String productId, final ItemType itemType, final String payload,
                 final PurchaseCallback callback, final String ticketExtraData) {
        super();
        this.config = ClientContextImpl.requireInstance().getSharedConfig();
        this.billingContext = BillingContext.getInstance();
        this.analytics = ClientContextImpl.requireInstance().getAnalytics();
        this.clientInfo = ClientContextImpl.requireInstance().getDeviceInfo();
        this.productId = productId;
        this.itemType = itemType;
        this.payload = payload;
        this.callback = callback;
        this.active = true;
        this.extraData = ticketExtraData;
    }

    /**
     * Searches the cache's items for the flow's current item type, so a later setItemType changes
     * which items are searched.
     */
    private Object lookupCached(ItemCache it, String key) {
        return it.getItems(getItemType()).get(key);
    }

    /**
     * Builds the event from a reported purchase: time, provider, item id, state name and order id
     * come from the purchase, price and currency from the caches, app and locale fields from
     * config and device info, with nulls turned into empty strings.
     */
    private PurchaseEvent createPurchaseEvent(Purchase p) {
        return new PurchaseEvent(
                getPurchaseDate(p),
                StringUtil.coerceToEmptyIfNull(
                        getAppVersion()),
                StringUtil.coerceToEmptyIfNull(p.getProvider()),
                StringUtil.coerceToEmptyIfNull(getAppId()),
                StringUtil.coerceToEmptyIfNull(getClientId()),
                StringUtil.coerceToEmptyIfNull(p.getItemId()),
                StringUtil.coerceToEmptyIfNull(getPurchasePrice(p.getItemId())),
                StringUtil.coerceToEmptyIfNull(getPriceCurrency(p.getItemId())),
                p.getState().name(),
                ProductVersion.CURRENT.toVersionString(),
                StringUtil.coerceToEmptyIfNull(p.getOrderId()),
                StringUtil.coerceToEmptyIfNull(clientInfo.getLocale().getCountry()),
                StringUtil.coerceToEmptyIfNull(clientInfo.getLocale().getLanguage()));
    }

    /**
     * A non-blank price on the cached ticket item wins; otherwise the third-party item's price is
     * used, or an empty string when neither cache has the item. For example, a ticket item with a
     * blank price falls through to the third-party item.
     */
    private String getPurchasePrice(String itemId) {

        String ret;
        CompleteItem ticketItem = findTicket(itemId);
        if (ticketItem != null && !StringUtil.isBlank(ticketItem.getPrice())) {
            ret = ticketItem.getPrice();
        } else {
            // Fall back to the item resolved by the third-party provider
            Item item = findItem(itemId);
            ret = item != null ? item.getPrice() : "";
        }
        return ret;
    }



    private Date getPurchaseDate(Purchase p) {
        // A purchase with no recorded time is stamped with the current time.
        return (p.getPurchaseTime() == null) ? new Date() : p.getPurchaseTime();
    }


    /**
     * Same lookup order as getPurchasePrice, applied to the currency code.
     */
    private String getPriceCurrency(String itemId) {

        String ret;
        CompleteItem ticketItem = findTicket(itemId);
        if (ticketItem != null && !StringUtil.isBlank(ticketItem.getPriceCurrencyCode())) {
            ret = ticketItem.getPriceCurrencyCode();
        } else {
            // Fall back to the item resolved by the third-party provider
            Item item = findItem(itemId);
            ret = item != null ? item.getPriceCurrencyCode() : "";
        }
        return ret;
    }



    private CompleteItem findTicket(String itemId) {
        return (CompleteItem) lookupCached(billingContext.getCache(),
                itemId);
    }



    private Item findItem(String itemId) {
        return (Item) lookupCached(billingContext.getThirdPartyProvidedItemCache(),
                itemId);
    }

    private String getAppVersion() {
        int value = config.getStatusListener(
                RecordKeys.APP_VERSION_KEY, IntegerProperty.EMPTY).getValue();
        // A value of zero or below under the main key switches to the fallback key, whose value is
        // used as is, so the result can still be "0" or negative.
        if (value <= 0) {
            value = config.getStatusListener(RecordKeys.FALLBACK_APP_VERSION_KEY,
                    IntegerProperty.EMPTY).getValue();
        }
        return Integer.toString(value);
    }

    private String getAppId() {
        return config.getStringValue(RecordKeys.APP_ID_KEY, StringValue.EMPTY).getValue();
    }

    private String getClientId() {
        return config.getStringValue(RecordKeys.CLIENT_ID_KEY, StringValue.EMPTY).getValue();
    }

    /**
     * Logs a CANCELED event through createEvent, since a cancel carries no purchase, then ends the
     * flow before telling the wrapped callback.
     */
    @Override
    public synchronized void onPurchaseCancelled() {
        if (active) {
            analytics.log(createEvent("CANCELED"));
            finishActivity();
            callback.onPurchaseCancelled();
        } else {
            Log.w(getClass().getName(),
                    "Ignoring PurchaseFlowCallback.onUserCanceled() as purchase flow has ended!");
        }
    }

    /**
     * The activity is stored so finishActivity can close it, and is also handed on when the
     * wrapped callback implements ActivityConsumer.
     */
    @Override
    public synchronized void setActivity(Activity a) {
        this.activity = a;
        if (callback instanceof ActivityConsumer) {
            ((ActivityConsumer) callback).onActivity(a);
        } else {
            Log.i(getClass().getName(), "Callback has not activity aware");
        }
    }

    @Override
    public synchronized void setSkinTheme(Skin s) {
        this.skin = s;
    }

    @Override
    public synchronized void setItemType(ItemType t) {
        this.itemType = t;
    }

    @Override
    public synchronized void onPurchaseSucceeded(Purchase purchase) {
        // Success and failure events use the purchase's own state name and order id, unlike cancel
        // and error events, which use a fixed state and the ticket id.
        if (active) {
            analytics.log(createPurchaseEvent(purchase));
            finishActivity();
            callback.onPurchaseSucceeded(purchase);
        } else {
            Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onPending(" + purchase
                    + ") as purchase flow has ended!");
        }

    }

    @Override
    public synchronized void setPurchaseTicketId(Integer t) {
        this.ticketId = t;
    }

    @Override
    public synchronized void setItemId(String p) {
        this.productId = p;
    }

    @Override
    public synchronized Activity getActivity() {
        return activity;
    }

    @Override
    public synchronized void onPurchaseFailed(Purchase purchase) {
        if (active) {
            analytics.log(createPurchaseEvent(purchase));
            finishActivity();
            callback.onPurchaseFailed(purchase);
        } else {
            Log.w(getClass().getName(), "Ignoring PurchaseFlowCallback.onSuccess(" + purchase
                    + ") as purchase flow has ended!");
        }
    }

    @Override
    public synchronized void setInternalItemId(Integer internalItemId) {
        this.internalItemId = internalItemId;
    }

    @Override
    public synchronized void setPayload(String type) {
        this.payload = type;
    }

    /**
     * Builds an event for outcomes without a purchase object: the current time, the provider from
     * the cached ticket item if present, and the ticket id in the slot where purchase events carry
     * the order id; a null ticketId gives an empty string there.
     */
    PurchaseEvent createEvent(String state) {
        CompleteItem ticketItem = findTicket(getItemId());
        return new PurchaseEvent(
                new Date(),
                StringUtil.coerceToEmptyIfNull(getAppVersion()),
                StringUtil.coerceToEmptyIfNull(ticketItem == null ? "" : ticketItem.getProvider()),
                StringUtil.coerceToEmptyIfNull(getAppId()),
                StringUtil.coerceToEmptyIfNull(getClientId()),
                StringUtil.coerceToEmptyIfNull(getItemId()),
                StringUtil.coerceToEmptyIfNull(getPurchasePrice(getItemId())),
                StringUtil.coerceToEmptyIfNull(getPriceCurrency(getItemId())),
                state,
                ProductVersion.CURRENT.toVersionString(),
                StringUtil.coerceToEmptyIfNull(ticketId == null ? "" : ticketId.toString()),
                StringUtil.coerceToEmptyIfNull(clientInfo.getLocale().getCountry()),
                StringUtil.coerceToEmptyIfNull(clientInfo.getLocale().getLanguage()));
    }

    /**
     * Returns this flow, not the wrapped callback, so results pass through the active check and
     * analytics logging first.
     */
    @Override
    public PurchaseCallback getCallback() {
        return this;
    }

    @Override
    public synchronized void setPendingResult(Integer pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public synchronized Integer getPurchaseTicketId() {
        return ticketId;
    }

    @Override
    public synchronized String getItemId() {
        return productId;
    }

    @Override
    public synchronized ItemType getItemType() {
        return itemType;
    }

    @Override
    public synchronized String getPayload() {
        return payload;
    }

    @Override
    public synchronized Integer getInternalItemId() {
        return internalItemId;
    }

    @Override
    public synchronized Integer getPendingResult() {
        return pendingResult;
    }

    @Override
    public synchronized Skin getScreenModel() {
        return skin;
    }

    @Override
    public synchronized Map getParameters() {
        return extras;
    }

    @Override
    public String getTicketBody() {
        return extraData;
    }

    @Override
    public synchronized void setSubscriptionChoiceId(Integer subscriptionChoiceId) {
        this.subscriptionChoiceId = subscriptionChoiceId;
    }

    synchronized boolean isActive() {
        return active;
    }

    /**
     * Finishes the activity only if one was set, but marks the flow ended either way; calling it
     * directly also makes every later outcome callback be ignored.
     */
    synchronized void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
        active = false;
    }

    /**
     * Logs a FAILED event through createEvent, since an error carries no purchase, before passing
     * the error to the wrapped callback.
     */
    @Override
    public synchronized void onError(BillingError e) {
        if (active) {
            analytics.log(createEvent("FAILED"));
            finishActivity();
            callback.onError(e);
        } else {
            Log.w(getClass().getName(),
                    "Ignoring PurchaseFlowCallback.onError(" + e + ") as purchase flow has ended!");
        }
    }
}
