package com.solsalor.shared.record;

/**
 * Market, channel, locale and zone of the store a purchase was made in (PurchaseRecord.applyLegacyInfo).
 */
public interface StoreInfo {
    String getMarket();

    String getChannel();

    String getLocale();

    String getZone();
}
