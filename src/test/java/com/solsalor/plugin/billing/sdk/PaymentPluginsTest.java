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
import com.solsalor.plugin.billing.sdk.paymentwall.client.PaymentwallBillingService;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.UserCancelledException;
import com.solsalor.spi.billing.sdk.client.ActivityPurchaseFlowProvider;
import com.solsalor.spi.billing.sdk.client.InitCallback;
import com.solsalor.spi.billing.sdk.client.SdkBillingProvider;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.common.shared.domain.NetworkOperatorId;
import com.solsalor.util.di.Provider;
import com.solsalor.util.di.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Paymentwall plug-in, built by the DI factory as SdkBillingProviderFactory builds it, answers after
 * its init, and a purchase runs through its payment activity (the SDK stand-in): unpaid first, then paid
 * once the test has set the next payment paid. PluginPurchaseTest walks Fortumo and PayPal from the loader.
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
}
