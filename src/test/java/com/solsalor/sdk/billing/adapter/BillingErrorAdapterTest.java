package com.solsalor.sdk.billing.adapter;

import static org.junit.Assert.assertEquals;

import com.solsalor.sdk.billing.BillingError;

import org.junit.Test;

/** A provider's error reaches the app with the app's response type of the same meaning, and its text. */
public class BillingErrorAdapterTest {

    @Test
    public void everyProviderResponseTypeMapsToTheAppsOwn() {
        for (com.solsalor.spi.billing.common.client.BillingError.ResponseType spi
                : com.solsalor.spi.billing.common.client.BillingError.ResponseType.values()) {
            BillingError app = new BillingErrorAdapter(
                    new com.solsalor.spi.billing.common.client.BillingError(spi, "why"));
            assertEquals(spi.name(), app.getResponseType().name());
            assertEquals("why", app.getDescription());
        }
    }
}
