/*
 * Collects Paymentwall request fields through chained setters, each of which returns the same
 * builder. build then copies those fields into a CustomRequest parameter map and attaches the
 * secret and signature version. Fields left unset keep the defaults declared below, so a caller
 * only overrides what it needs.
 */
package com.solsalor.plugin.billing.sdk.paymentwall.client;

import com.solsalor.plugin.billing.sdk.paymentwall.shared.PaymentwallConstants;
import com.paymentwall.sdk.pwlocal.message.CustomRequest;

class PaymentwallRequestBuilder {

    private final String secret;
    private final String projectKey;
    /**
     * Defaults are sent for any field whose setter is not called; pingbackUrl defaults to null and
     * ticketId to 0.
     */
    private String userId = "testuser";
    private String widget = "m2_1";
    private String evaluation = "0";
    private String externalId = "testitem";
    private String itemName = "Test item";
    private String currencyCode = "USD";
    private String amount = "0.5";
    private String itemType = "fixed";
    private String pingbackUrl = null;
    private int ticketId = 0;

    /**
     * secret and projectKey are fixed at construction; only the project key appears among the
     * parameters, under "key".
     */
    PaymentwallRequestBuilder(final String secret, final String projectKey) {

        this.secret = secret;
        this.projectKey = projectKey;
    }

    PaymentwallRequestBuilder setUserId(final String userId) {
        this.userId = userId;
        return this;
    }

    PaymentwallRequestBuilder setWidget(final String widget) {
        this.widget = widget;
        return this;
    }

    PaymentwallRequestBuilder setEvaluation(final String evaluation) {
        this.evaluation = evaluation;
        return this;
    }

    PaymentwallRequestBuilder setExternalId(final String externalId) {
        this.externalId = externalId;
        return this;
    }

    PaymentwallRequestBuilder setItemName(final String itemName) {
        this.itemName = itemName;
        return this;
    }

    PaymentwallRequestBuilder setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    PaymentwallRequestBuilder setAmount(final String amount) {
        this.amount = amount;
        return this;
    }

    PaymentwallRequestBuilder setItemType(final String itemType) {
        this.itemType = itemType;
        return this;
    }

    PaymentwallRequestBuilder setPingbackUrl(final String pingbackUrl) {
        this.pingbackUrl = pingbackUrl;
        return this;
    }

    PaymentwallRequestBuilder setTicketId(final int ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    CustomRequest build() {
        final CustomRequest req = new CustomRequest();

        req.put("key", projectKey);
        req.put("widget", widget);
        req.put("uid", userId);
        req.put("evaluation", evaluation);
        req.put("ag_external_id", externalId);
        req.put("ag_name", itemName);
        req.put("currencyCode", currencyCode);
        req.put("amount", amount);
        req.put("ag_type", itemType);
        // The int ticket id goes out as its decimal text, so 42 becomes "42".
        req.put(PaymentwallConstants.REQUEST_PARAMETER_TICKET_ID, String.valueOf(ticketId));

        // The pingback URL parameter is left out entirely, rather than sent blank, when the URL is
        // null or empty.
        if (pingbackUrl != null && pingbackUrl.length() > 0) {
            req.put("pingback_url", pingbackUrl);
        }

        // The secret is handed to the request itself and not put among its parameters, and 3 is
        // set as its signing version.
        req.setSecret(secret);
        req.setSignVersion(3);

        return req;
    }
}
