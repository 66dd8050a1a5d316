package com.solsalor.plugin.billing.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.paymentwall.sdk.pwlocal.message.CustomRequest;
import com.paymentwall.sdk.pwlocal.ui.PwLocalActivity;
import com.solsalor.api.common.client.UserService;
import com.solsalor.client.sunshine.di.ComponentFactory2;
import com.solsalor.client.sunshine.di.CompositeLocatorService;
import com.solsalor.plugin.billing.sdk.fortumo.client.FortumoBillingService;
import com.solsalor.plugin.billing.sdk.paymentwall.client.PaymentwallBillingService;
import com.solsalor.plugin.billing.sdk.paypal.client.PayPalBillingService;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.common.client.UserCancelledException;
import com.solsalor.spi.billing.sdk.client.ActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.InitCallback;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.common.shared.domain.NetworkOperatorId;
import com.solsalor.util.di.Provider;
import com.solsalor.util.di.ServiceLocator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each payment plug-in, built by the DI factory as SdkBillingProviderFactory builds it, answers after
 * its init, and a purchase runs through its payment activity (the SDK stand-ins): unpaid first, then
 * paid once the test has set the next payment paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPluginsTest {

    public static class UserLocator implements ServiceLocator {
        @Provider
        public UserService provideUserService() {
            return new UserService() {
                public String getUserId() {
                    return "user-7";
                }

                public String getLanguageCode() {
                    return "en";
                }

                public NetworkOperatorId getOperatorId() {
                    return null;
                }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Item item = new Item("gems", ItemType.IN_APP, "1.99", "Gems", "100 gems", 1_990_000L, "EUR");

    private <T extends SdkBillingProvider & ActivityPurchaseFlowProvider> T plugin(Class<T> type, Map config)
            throws Exception {
        T plugin = type.cast(new ComponentFactory2(new CompositeLocatorService(new UserLocator())).create(type));
        plugin.configure(config);
        boolean[] answers = new boolean[2];
        plugin.init(app, new InitCallback() {
            public void onInit(boolean initialized) {
                answers[0] = initialized;
            }

            public void onError(BillingError error) {
            }
        });
        plugin.isBillingSupported(null, supported -> answers[1] = supported);
        assertTrue(answers[0] && answers[1]);
        return plugin;
    }

    /** Runs the plug-in's payment activity for its intent and returns the activity's result. */
    private ShadowActivity pay(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return shadowOf(Robolectric.buildActivity(type, intent).setup().get());
    }

    @Test
    public void fortumoCancelledThenOk() throws Exception {
        FortumoBillingService fortumo = plugin(FortumoBillingService.class, new HashMap());
        Map extras = new HashMap();
        extras.put("serviceId", "svc");
        extras.put("serviceSecret", "secret");

        ShadowActivity result = pay(fortumo.getPurchaseFlowIntent(item, extras, "42", app));
        assertThrows(UserCancelledException.class,
                () -> fortumo.processPurchaseResult(result.getResultCode(), result.getResultIntent()));

        mp.PaymentActivity.payNext();
        ShadowActivity paid = pay(fortumo.getPurchaseFlowIntent(item, extras, "42", app));
        assertEquals("ok", fortumo.processPurchaseResult(paid.getResultCode(), paid.getResultIntent()).get("purchaseStatus"));
    }

    @Test
    public void paymentwallRequestCancelledThenPaid() throws Exception {
        Map config = new HashMap();
        config.put("secret-key", "s3cret");
        config.put("project-key", "proj");
        PaymentwallBillingService paymentwall = plugin(PaymentwallBillingService.class, config);

        Intent intent = paymentwall.getPurchaseFlowIntent(item, new HashMap(), "42", app);
        CustomRequest request = (CustomRequest) intent.getSerializableExtra("custom_request_map");
        assertEquals("user-7", request.get("uid"));
        assertEquals("1.99", request.get("amount"));
        assertEquals("42", request.get("ticket_id"));
        ShadowActivity result = pay(intent);
        assertThrows(UserCancelledException.class,
                () -> paymentwall.processPurchaseResult(result.getResultCode(), result.getResultIntent()));

        PwLocalActivity.payNext();
        ShadowActivity paid = pay(intent);
        assertEquals(String.valueOf(Activity.RESULT_OK),
                paymentwall.processPurchaseResult(paid.getResultCode(), paid.getResultIntent()).get("paymentwallPurchaseResult"));
    }

    @Test
    public void payPalWithoutConfirmationFailsThenConfirmationJson() throws Exception {
        Map config = new HashMap();
        config.put("paypal-environment", "sandbox");
        config.put("paypal-client-id", "client");
        PayPalBillingService payPal = plugin(PayPalBillingService.class, config);

        ShadowActivity result = pay(payPal.getPurchaseFlowIntent(item, new HashMap(), "42", app));
        assertThrows(BillingServiceProviderException.class,
                () -> payPal.processPurchaseResult(result.getResultCode(), result.getResultIntent()));

        com.paypal.android.sdk.payments.PaymentActivity.payNext();
        ShadowActivity paid = pay(payPal.getPurchaseFlowIntent(item, new HashMap(), "42", app));
        JSONObject json = new JSONObject((String) payPal.processPurchaseResult(paid.getResultCode(), paid.getResultIntent()).get("payment_json"));
        assertTrue(json.getString("invoice_number").startsWith("42-"));
    }
}
