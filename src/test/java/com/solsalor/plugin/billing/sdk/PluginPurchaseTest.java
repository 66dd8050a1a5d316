package com.solsalor.plugin.billing.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.spi.UserServiceLocator;
import com.solsalor.client.sunshine.di.ComponentFactory2;
import com.solsalor.client.sunshine.di.CompositeLocatorService;
import com.solsalor.example.SdkSingletons;
import com.solsalor.plugin.billing.sdk.fortumo.client.FortumoBillingService;
import com.solsalor.plugin.billing.sdk.paypal.client.PayPalBillingService;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.PurchaseResultHandlerActivity;
import com.solsalor.sdk.billing.spi.impl.storeservice.PurchaseConverter;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * A plug-in built as the SDK's loader builds it (SdkBillingProviderFactory with the DI factory over the
 * container's locators) runs a purchase through PurchaseResultHandlerActivity and its payment activity
 * against the backend stand-in: unpaid, then paid and confirmed with the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginPurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private BackendStandIn backend;
    private ClientComponent container;
    private IBillingContext billing;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        // the action factory's handlers are static: drop those of containers earlier tests built
        java.lang.reflect.Field handlers = com.solsalor.shared.flow.DefaultActionFactory.class.getDeclaredField("listeners");
        handlers.setAccessible(true);
        ((java.util.List) handlers.get(null)).clear();
        container = ClientContextImpl.getOrCreate(app);
        container.getSharedConfig().load();
        BackendStandIn.pointAt(container.getSharedConfig(), backend.start(), 5);
        // the session's ids, which the ticket request carries
        container.getSharedConfig().register(new IntegerProperty(PropertyKeys.PURCHASE_TICKET_ID, 0));
        container.getSharedConfig().register(new StringValue(PropertyKeys.TRANSACTION_ID, "tx-1"));
        billing = BillingContext.createInstance(container);
    }

    @After
    public void tearDown() throws Exception {
        billing.getPurchaseFlowService().endPurchase();
        backend.stop();
        // later tests build their own container
        SdkSingletons.clear();
    }

    private BillingProvider plugin(String key, Class<?> type, Map itemExtras) throws Exception {
        Map config = new HashMap();
        config.put("billingServiceClassName", type.getName());
        config.put("minAndroidApiLevel", "19");
        BillingProvider provider = (BillingProvider) new SdkBillingProviderFactory().create(key, config,
                new ComponentFactory2(new CompositeLocatorService(new UserServiceLocator((ClientContextImpl) container))));
        billing.getCache().invalidate();
        billing.getCache().getItems(ItemType.IN_APP);
        billing.getCache().addItem(new CompleteItem(new Item("gold", ItemType.IN_APP, "1 EUR", "Gold", "", 1000000L, "EUR"),
                "7", "EUR", 1000000L, "EUR", key, itemExtras));
        return provider;
    }

    /** Buys "gold": the handler activity starts the plug-in's payment activity, whose result goes back to it. */
    private Object buy(BillingProvider provider) throws Exception {
        Intent intent = provider.startPurchase("gold", ItemType.IN_APP, "payload", new HashMap(), new PurchaseCallback() {
            public void onPurchaseSucceeded(Purchase purchase) { results.add("pending"); }
            public void onPurchaseFailed(Purchase purchase) { results.add(purchase); }
            public void onPurchaseCancelled() { results.add("cancelled"); }
            public void onError(BillingError error) { results.add(error); }
        });
        Activity handler = Robolectric.buildActivity(PurchaseResultHandlerActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult payment = shadowOf(handler).getNextStartedActivityForResult();
        ShadowActivity paid = shadowOf(Robolectric.buildActivity(
                Class.forName(payment.intent.getComponent().getClassName()).asSubclass(Activity.class), payment.intent).setup().get());
        shadowOf(handler).receiveResult(payment.intent, paid.getResultCode(), paid.getResultIntent());
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        billing.getPurchaseFlowService().endPurchase();
        return results.poll(1, TimeUnit.SECONDS);
    }

    @Test
    public void fortumoUnpaidIsCancelledPaidIsConfirmedAndHandedBack() throws Exception {
        Map extras = new HashMap();
        extras.put("serviceId", "svc");
        extras.put("serviceSecret", "secret");
        BillingProvider fortumo = plugin("fortumo", FortumoBillingService.class, extras);
        assertTrue(fortumo.isAvailable(ItemType.IN_APP));
        assertEquals("Gold", ((Item) fortumo.queryItemDetails(ItemType.IN_APP, Collections.singletonList("gold")).get("gold")).getTitle());

        assertEquals("cancelled", buy(fortumo));

        mp.PaymentActivity.payNext();
        backend.setPaid("gold");
        Purchase purchase = (Purchase) buy(fortumo);
        assertEquals("gold", purchase.getItemId());
        // the purchase the stand-in confirmed for the ticket (internal id 7 + 2000)
        assertEquals("token-2007", purchase.getToken());
    }

    @Test
    public void payPalPaymentTheBackendDoesNotConfirmIsAnError() throws Exception {
        Map config = new HashMap();
        config.put("paypal-environment", "sandbox");
        config.put("paypal-client-id", "client");
        BillingProvider payPal = plugin("paypal", PayPalBillingService.class, new HashMap());
        payPal.configure(config);
        assertTrue(payPal.isAvailable(ItemType.IN_APP));

        com.paypal.android.sdk.payments.PaymentActivity.payNext();
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, ((BillingError) buy(payPal)).getResponseType());

        com.paypal.android.sdk.payments.PaymentActivity.payNext();
        backend.setPaid("gold");
        assertEquals("token-2007", ((Purchase) buy(payPal)).getToken());
    }

    /** A store plug-in's purchase is validated by the backend as PurchaseConverter sends it: refused until paid. */
    @Test
    public void storePurchaseIsValidatedByTheBackend() throws Exception {
        PurchaseConverter store = new PurchaseConverter(container, billing, "store");
        PurchaseResponse bought = new PurchaseResponse("store-token", "{\"productId\": \"gold\", \"orderId\": \"o-1\"}", "sig");
        try {
            store.convertPurchase(bought, ItemType.IN_APP);
            fail("not paid");
        } catch (BillingServiceProviderException refused) {
            assertEquals("Purchase validation failed", refused.getBillingError().getDescription());
        }
        backend.setPaid("gold");
        Purchase purchase = store.convertPurchase(bought, ItemType.IN_APP);
        assertEquals("gold", purchase.getItemId());
        assertEquals("store-token", purchase.getToken());
        assertEquals("store-token", ((Purchase) store.convertPurchases(Collections.singletonList(bought), ItemType.IN_APP).get("gold")).getToken());
    }
}
