/*
 * Supplies the shared half of every event's parameter map: subclasses build their own entries in
 * getEventParameters, and getParameters then adds the product type and version on top. The two
 * product fields come either from a ProductInfo at construction or later from the setters, and the
 * no-argument constructor leaves them null until a setter runs. Two date helpers give subclasses a
 * fixed "yyyy-MM-dd HH:mm:ss" text form.
 */
package com.solsalor.client.analytics.event;

import com.solsalor.shared.ProductInfo;
import com.solsalor.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Base class for analytics events. It adds the product type and version to the parameters
 * of each event.
 */
public abstract class AbstractProductEvent implements AnalyticsEvent {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String UTC_TIME_ZONE = "UTC";

    protected static final String ITEM_TYPE = "itemType";
    protected static final String CONFIGURED_TIMEOUT = "configuredTimeout";
    protected static final String TIME_TAKEN_IN_MILLISECONDS = "timeTakenInMilliseconds";
    protected static final String ITEM_ID = "itemId";
    protected static final String PAYLOAD = "payload";
    protected static final String RESULT = "result";
    protected static final String PURCHASE_TOKEN = "purchaseToken";
    protected static final String BILLING_SUPPORTED = "billingSupported";
    protected static final String GPS_VERSION = "googlePlayServicesVersion";

    private String productType;
    private String productVersion;

    protected AbstractProductEvent() {
    }

    /**
     * Takes the product type and version from the given product info.
     * @param info the product info
     */
    protected AbstractProductEvent(ProductInfo info) {
        productType = info.getPlatform().name();
        productVersion = info.getProductVersion().toVersionString();
    }

    /**
     * Current time in the UTC zone.
     */
    protected String getCurrentTimeInUTC() {
        // A new formatter is built on every call, so no SimpleDateFormat is shared, and its zone
        // is set to UTC so the text does not follow the device zone.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

        TimeZone timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE);
        dateFormat.setTimeZone(timeZone);

        return dateFormat.format(date);
    }

    /**
     * Must return a mutable map, because getParameters puts two more entries into it.
     */
    abstract Map getEventParameters();

    @Override
    public Map getParameters() {
        Map parameters = getEventParameters();

        // The product entries are put after the event's own, so they replace any event entry that
        // uses the key productType or productVersion.
        parameters.put("productType", StringUtil.coerceToEmptyIfNull(productType));
        parameters.put("productVersion", StringUtil.coerceToEmptyIfNull(productVersion));

        return parameters;
    }

    protected String getSimpleDateFormat(Date date) {
        // A null date falls back to the current time; no zone is set here, so the text uses the
        // JVM default zone, not UTC.
        Date realDate = (date == null) ? new Date() : date;

        return new SimpleDateFormat(AbstractProductEvent.DATE_FORMAT).format(realDate);
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }
}
