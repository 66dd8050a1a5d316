/*
 * Assembles an outgoing PurchaseRequest from stored settings, the product's catalogue data and the
 * purchase flow's parameter map. createRequest chooses HTTP when the purchaseMethod parameter is
 * exactly "HTTP" and SMS otherwise, then fills the fields both kinds share. Only the SMS helper
 * sets destinations, keywords, activation code, currency, description, license time and timeout,
 * so HTTP requests keep those at their defaults.
 */
package com.solsalor.sdk.billing.operator.common.request;

import com.solsalor.client.util.CodeUtil;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.shared.SettingKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.StringValue;

import java.util.Map;

public class PurchaseRequestBuilder {

    private final RecordStore settings;
    private final CompleteItem product;
    private final PurchaseFlowParams purchaseInfo;
    /**
     * 45000 ms, that is 45 seconds; only SMS requests receive it.
     */
    private final long timeoutMillis = 45000L;
    private final String developerPayload;

    public PurchaseRequestBuilder(RecordStore settings, CompleteItem product, PurchaseFlowParams purchaseInfo, String developerPayload) {
        this.settings = settings;
        this.product = product;
        this.purchaseInfo = purchaseInfo;
        this.developerPayload = developerPayload;
    }

    /**
     * Destinations come from the shortcodes parameter. The license time and the activation code
     * share one clock reading, so each request's code matches its license time.
     */
    private PurchaseRequest createSmsRequest(final String[] keywords, final String[] destinations) {
        final long purchaseTime = System.currentTimeMillis();
        // the activation code is derived from the purchase time
        final String activationCode = CodeUtil.encodeCode(purchaseTime);

        final SmsPurchaseRequest request = new SmsPurchaseRequest();
        request.setDestinations(destinations);
        request.setKeywords(keywords);
        request.setActivationCode(activationCode);
        request.setCurrency(product.getCurrency());
        request.setDescription(product.getDescription());
        request.setLicenseTimeMillis(purchaseTime);
        request.setTimeout(timeoutMillis);
        return request;
    }

    public PurchaseRequest createRequest() {
        final String consumerId = settings.getNetworkType(SettingKeys.CONSUMER_ID).getValue();
        final int channelId = settings.getListener(SettingKeys.CHANNEL_ID).getValue();
        final String country = settings.getStringValue(SettingKeys.COUNTRY, StringValue.DEFAULT).getValue();
        final String language = settings.getStringValue(SettingKeys.LANGUAGE, StringValue.DEFAULT).getValue();

        // Each value below is cast straight from the map. childChallengeEnabled and
        // purchasesPerChildChallenge are unboxed, so both keys must be present. Absent string or
        // array entries just become null.
        final Map<String, Object> additionalData = purchaseInfo.getParameters();

        final String paymentPartnerId = (String) additionalData.get("paymentPartnerId");
        final String purchaseMethod = (String) additionalData.get("purchaseMethod");
        final String[] shortcodes = (String[]) additionalData.get("shortcodes");
        final String[] keywords = (String[]) additionalData.get("keywords");
        final boolean isChildChallengeEnabled = (Boolean) additionalData.get("childChallengeEnabled");
        final int purchasesPerChildChallenge = (Integer) additionalData.get("purchasesPerChildChallenge");

        final PurchaseRequest request;
        // Any other value, including a missing purchaseMethod, takes the SMS path.
        if ("HTTP".equals(purchaseMethod)) {
            request = new HttpPurchaseRequest();
        } else {
            request = createSmsRequest(keywords, shortcodes);
        }
        request.setDeveloperPayload(developerPayload);
        request.setConsumerId(consumerId);
        request.setChannelId(channelId);
        request.setCountry(country);
        request.setLanguage(language);
        request.setItemId(purchaseInfo.getItemId());
        request.setItemType(purchaseInfo.getItemType());
        request.setTitle(product.getTitle());
        request.setPrice(product.getPrice());
        request.setPaymentPartnerId(paymentPartnerId);
        request.setChildChallengeEnabled(isChildChallengeEnabled);
        request.setPurchasesPerChildChallenge(purchasesPerChildChallenge);
        request.setPurchaseTicketId(purchaseInfo.getPurchaseTicketId());
        return request;
    }
}
