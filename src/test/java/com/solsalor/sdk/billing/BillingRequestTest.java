package com.solsalor.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request pipeline between the app's calls and a billing provider, without a backend. */
@RunWith(RobolectricTestRunner.class)
public class BillingRequestTest {

    private final BillingProvider provider = mock(BillingProvider.class);
    private final FlexionAnalytics analytics = mock(FlexionAnalytics.class);
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile BillingError error;
    private volatile Map<String, Purchase> purchases;

    private final OnQueryBillingSupportedCallback supported = new OnQueryBillingSupportedCallback() {
        @Override public void onSuccess(ItemType itemType) { done.countDown(); }
        @Override public void onError(BillingError e) { error = e; done.countDown(); }
    };

    @Test
    public void requestOverTheTimeoutFailsWithRequestFailed() throws Exception {
        when(provider.isAvailable(any())).thenAnswer(invocation -> {
            Thread.sleep(10000);
            return true;
        });
        RequestRunner runner = new RequestRunner();
        runner.setTimeout(1);
        runner.runAsync(new SupportedCheckTask(provider, ItemType.IN_APP, supported, analytics));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, error.getResponseType());
        runner.shutdown();
    }

    @Test
    public void providerErrorReachesTheAppAsItsResponseType() throws Exception {
        when(provider.isAvailable(any())).thenThrow(new BillingServiceProviderException(
                com.solsalor.spi.billing.common.client.BillingError.itemNotOwned()));
        new RequestRunner().runSync(new SupportedCheckTask(provider, ItemType.IN_APP, supported, analytics));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(BillingError.ResponseType.ITEM_NOT_OWNED, error.getResponseType());
    }

    @Test
    public void getPurchasesKeepsOnlyPurchased() throws Exception {
        Map<String, com.solsalor.spi.billing.shared.domain.Purchase> fromProvider = new HashMap<>();
        for (PurchaseState state : new PurchaseState[] {PurchaseState.PURCHASED, PurchaseState.CANCELED,
                PurchaseState.REFUNDED, PurchaseState.EXPIRED}) {
            fromProvider.put(state.name(), new com.solsalor.spi.billing.shared.domain.Purchase(
                    com.solsalor.spi.billing.shared.domain.ItemType.IN_APP, "order", state.name(), new Date(),
                    state, "", "token-" + state, "test"));
        }
        when(provider.fetchItemDetails(any(), anyList())).thenReturn(fromProvider);
        OnQueryGetPurchasesFinishedCallback app = new OnQueryGetPurchasesFinishedCallback() {
            @Override public void onSuccess(ItemType itemType, Map<String, Purchase> result) { purchases = result; done.countDown(); }
            @Override public void onError(BillingError e) { error = e; done.countDown(); }
        };
        new RequestRunner().runSync(new GetPurchasesTask(provider, ItemType.IN_APP, Collections.emptyList(), app,
                mock(PurchaseStateTranslator.class), mock(TranslationSettingChecker.class), null, analytics));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Collections.singleton("PURCHASED"), purchases.keySet());
        assertEquals(com.solsalor.sdk.billing.PurchaseState.PURCHASED, purchases.get("PURCHASED").getState());
    }
}
