/*
 * Bundles an Item with data the Item itself lacks: an internal id, currency, a price amount, a
 * currency code, a provider and an extras map. Id, type, price, title and description are read
 * from the wrapped item on each call, and the other values come from fields set once in the
 * constructor.
 */
package com.solsalor.sdk.billing;

import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Map;

public class CompleteItem {

    private final Item item;
    private final String internalItemId;
    private final String currency;
    /**
     * Boxed Long, so it may be null.
     */
    private final Long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String provider;
    /**
     * The map reference passed in is stored and returned as is, so a change made through either
     * reference shows in both.
     */
    private final Map extras;

    public CompleteItem(Item item, final String internalItemId, String currency, Long priceAmountMicros,
            String priceCurrencyCode, String provider, final Map extras) {
        this.item = item;
        this.internalItemId = internalItemId;
        this.currency = currency;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.provider = provider;
        this.extras = extras;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Throws NullPointerException when item is null; getNullSafeItemId returns null in that case
     * instead.
     */
    public String getItemId() {
        return item.getId();
    }

    public String getInternalItemId() {
        return internalItemId;
    }

    public String getNullSafeItemId() {
        return item != null ? item.getId() : null;
    }

    public String getCurrency() {
        return currency;
    }

    public String getProvider() {
        return provider;
    }

    public Map getExtras() {
        return extras;
    }

    /**
     * Like the other getters that read the item, this needs a non-null item.
     */
    public ItemType getItemType() {
        return item.getType();
    }

    public String getPrice() {
        return item.getPrice();
    }

    public String getTitle() {
        return item.getTitle();
    }

    public String getDescription() {
        return item.getDescription();
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        // Leaves out extras, and prints the item through its own toString, or as null.
        return "CompleteItem [item=" + item + ", internalItemId=" + internalItemId + ", currency=" + currency
                + ", priceAmountMicros=" + priceAmountMicros + ", priceCurrencyCode=" + priceCurrencyCode
                + ", provider=" + provider + "]";
    }
}
