package com.solsalor.sdk.billing.operator.common.purchaseflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.telephony.SmsManager;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.StateMachineFactory;
import com.solsalor.client.sunshine.di.LocatorBinder;
import com.solsalor.client.sunshine.dialog.ScreenSwitcherProxyTest;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.flow.LifecycleEvent;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.client.sunshine.state.StateDefinition;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.operator.common.request.ErrorCodeMapper;
import com.solsalor.sdk.billing.operator.common.request.PurchaseResponse2;
import com.solsalor.sdk.billing.operator.common.theme.OperatorSkinTheme;
import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.PrefKeys;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.SettingKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.PurchaseState;
import com.solsalor.stubs.backend.BackendStandIn;
import com.solsalor.util.di.ServiceLocator;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The operator purchase flow ("operator-billing-purchaseflow") run by the SDK's state machine against
 * the backend stand-in: its steps advance on the backend's answers and on the SMS sent report the
 * test fires, as Robolectric fires none.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorPurchaseTest {

    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();
    private BackendStandIn backend;
    private IBillingContext billing;
    private Activity activity;
    private StateHandler machine;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        String url = backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        ClientComponent client = ClientContextImpl.getOrCreate(app);
        billing = BillingContext.createInstance(client);
        // the settings the client reads from its stored memory, which the test does not load
        RecordStore settings = client.getSharedConfig();
        Method reset = settings.getClass().getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(settings);
        settings.register(new StringValue(ConfigKeys.SERVER_URL_KEY, url));
        settings.register(new StringValue(PrefKeys.USER_LANG, "en"));
        settings.register(new StringValue(SettingKeys.CONSUMER_ID, "c1"));
        settings.register(new IntegerProperty(SettingKeys.CHANNEL_ID, 5));
        settings.register(new IntegerProperty(PropertyKeys.SDK_CACHE_TTL, 600));
        // the item as the sync would give it: internal id 7, which data.json maps back to "gold"
        billing.getCache().invalidate();
        billing.getCache().getItems(ItemType.IN_APP);
        billing.getCache().addItem(new CompleteItem(new Item("gold", ItemType.IN_APP, "1 EUR", "Gold", "", 1000000L, "EUR"),
                "7", "EUR", 1000000L, "EUR", "operator", null));

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client.onActivity(activity);
        billing.getPurchaseFlowService().beginPurchase("gold", ItemType.IN_APP, "payload-1", null, null);
        Skin skin = new ScreenSwitcherProxyTest.TextSkin();
        billing.getPurchaseFlowService().getContext().setSkinTheme(new OperatorSkinTheme(skin));
        final Screen screen = new ParameterizedScreen(PurchaseFlow.FLOW_NAME, skin, Collections.emptyMap());
        FlowListener listener = new FlowListener() {
            public void onStateHandled(StateHandler handler) { }
            public void onLifecycleEvent(Identifiable event, Object... parameters) { events.add(new Object[] { event, parameters }); }
            public void onStart() { }
            public Class getStateClass() { return null; }
        };
        ClientModuleConfig config = new ClientModuleConfig() {
            public String getId() { return PurchaseFlow.FLOW_NAME; }
            public StateDefinition getFlow() { return new PurchaseFlow(); }
            public Screen getScreen() { return screen; }
            public LocatorBinder getScreenRegistry() { return null; }
        };
        machine = new StateMachineFactory((ServiceLocator) client, client, client.getSunshineModule(), listener).create(config, null);
    }

    @After
    public void tearDown() {
        billing.getPurchaseFlowService().endPurchase();
        backend.stop();
    }

    /** Hands the next event a step raised (on any thread) to the state machine, as the client's EventHandler does. */
    private Identifiable next() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            Object[] event = events.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (event != null) {
                machine.process((Identifiable) event[0], (Object[]) event[1]);
                return (Identifiable) event[0];
            }
        }
        return null;
    }

    /** Runs the flow to the purchase details screen, then buys: the SMS goes out and its sent report is fired. */
    private void buy() throws InterruptedException {
        machine.reset();
        assertEquals(FlowEvent.CONNECTED, next());
        assertEquals(FlowEvent.IDENTIFICATION_DONE, next());
        assertEquals(FlowEvent.PREPARE_PURCHASE_SUCCESS, next());
        events.add(new Object[] { FlowEvent.BUY, new Object[0] });
        assertEquals(FlowEvent.BUY, next());
        assertEquals(FlowEvent.DO_MO_IDENTIFICATION, next());
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("12345", sms.getDestinationAddress());
        assertEquals("BUY c1-5", sms.getText());
        activity.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        assertEquals(FlowEvent.MO_IDENTIFICATION_SUCCESS, next());
    }

    /** The result code the flow's last step hands back in the activity's result. */
    private int resultCode() {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return PurchaseResponse2.fromIntent(shadowOf(activity).getResultIntent()).getResponseCode();
    }

    @Test
    public void paidPurchaseEndsInThePurchase() throws Exception {
        backend.setPaid("gold");
        buy();
        assertEquals(FlowEvent.PURCHASE_SUCCESS, next());
        assertEquals(FlowEvent.DISMISS_PURCHASE_CONFIRMATION, next());
        assertEquals(ErrorCodeMapper.CODE_NONE, resultCode());
        assertEquals(PurchaseState.PURCHASED, ((com.solsalor.spi.billing.shared.domain.Purchase)
                billing.getCache().getPurchases(ItemType.IN_APP).get("gold")).getState());
    }

    @Test
    public void unpaidPurchaseEndsInAnError() throws Exception {
        buy();
        assertEquals(FlowEvent.PURCHASE_ERROR, next());
        assertEquals(FlowEvent.DISMISS_PURCHASE_CONFIRMATION, next());
        assertEquals(ErrorCodeMapper.CODE_ERROR, resultCode());
    }

    @Test
    public void backOnTheDetailsCancels() throws Exception {
        machine.reset();
        assertEquals(FlowEvent.CONNECTED, next());
        assertEquals(FlowEvent.IDENTIFICATION_DONE, next());
        assertEquals(FlowEvent.PREPARE_PURCHASE_SUCCESS, next());
        machine.process(LifecycleEvent.BACK);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
