package com.solsalor.sdk.billing.promotion.inappitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static com.solsalor.sdk.promotion.inappitem.FreeGiftTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.StateHandler;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.ScreenSwitcher;
import com.solsalor.client.sunshine.dialog.ScreenSwitcherProxyTest;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.DefaultClientModuleService;
import com.solsalor.client.sunshine.module.ParameterizedScreen;
import com.solsalor.client.ui.UiThreadProxyHandler;
import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.example.SdkSingletons;
import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.sdk.billing.cache.ISDKCache;
import com.solsalor.sdk.billing.flow.PurchaseDetailsAction;
import com.solsalor.sdk.billing.flow.PurchaseTicketAssigner;
import com.solsalor.sdk.billing.flow.ResultCodeMessage;
import com.solsalor.sdk.billing.flow.purchase.response.DeliverPurchaseResultAction;
import com.solsalor.sdk.billing.promotion.inappitem.flow.ActivityFinisher;
import com.solsalor.sdk.billing.promotion.inappitem.flow.DialogResult;
import com.solsalor.sdk.billing.promotion.inappitem.flow.ProgressDialogTransition;
import com.solsalor.sdk.billing.promotion.inappitem.flow.PurchaseSuccessTransition;
import com.solsalor.sdk.billing.spi.impl.FlexionErrorMapper;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowService;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.sunshine.identity.Identifiable;
import com.solsalor.shared.sunshine.ui.Skin;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A promoted item bought through the promotion provider, the backend's answers given as the flow reads them. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPurchaseTest {

    /** Stand-in for an interface: setX keeps its argument for getX, any other method answers from the map. */
    static <T> T stub(Class<T> type, final Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, m, args) -> {
            if (m.getName().startsWith("set") && args != null && args.length == 1) values.put("get" + m.getName().substring(3), args[0]);
            return values.get(m.getName());
        }));
    }

    private final List<ProductDescriptor> sent = new ArrayList<ProductDescriptor>();
    private final Map<String, Object> flowContext = new HashMap<String, Object>();
    private final PromotionPurchaseFlow flow = new PromotionPurchaseFlow();
    private final PromotionBillingService service = new PromotionBillingService(flow);

    /** The backend answers the purchase request with a ResultCodeMessage (the purchase id), or refuses. */
    private void connect(final boolean refuse) {
        Map<String, Object> cache = new HashMap<String, Object>();
        cache.put("getItems", Collections.singletonMap("gift", new CompleteItem(
                new Item("gift", ItemType.IN_APP, "0", "Gift", "", 0L, "EUR"), "7", "EUR", 0L, "EUR", "promotion", null)));
        cache.put("getPurchases", Collections.emptyMap());
        Map<String, Object> billing = new HashMap<String, Object>();
        billing.put("getCache", stub(ISDKCache.class, cache));
        billing.put("getErrorMapper", new FlexionErrorMapper());
        billing.put("getPurchaseFlowService", stub(PurchaseFlowService.class,
                Collections.<String, Object>singletonMap("getContext", stub(PurchaseFlowParams.class, flowContext))));
        final IBillingContext billingContext = stub(IBillingContext.class, billing);
        final PurchaseTicketAssigner assigner = new PurchaseTicketAssigner();
        assigner.attachContext(billingContext);
        ClientActionHandler backend = action -> {
            sent.add(action);
            if (refuse) throw new ErrorCodeException(ErrorCodeException.ERROR_CODE_PRIMARY);
            if (action instanceof PurchaseDetailsAction) assigner.queryList(new ResultCodeMessage(42));
        };
        Map<String, Object> client = new HashMap<String, Object>();
        client.put("getHttpClient", backend);
        client.put("getAppContext", RuntimeEnvironment.getApplication());
        service.receive(stub(ClientComponent.class, client));
        service.attachContext(billingContext);
        // What beginPurchase puts in a fresh flow context.
        flowContext.put("getItemId", "gift");
        flowContext.put("getPayload", "payload");
    }

    @Test
    public void promotedItemIsHandedBackAsPurchase() throws Exception {
        connect(false);
        Intent intent = service.startPurchase("gift", ItemType.IN_APP, "payload", Collections.emptyMap(), null);
        PurchaseDetailsAction request = (PurchaseDetailsAction) sent.get(0);
        assertEquals("promotion", request.operator);
        assertEquals(7, request.quantity);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        flow.launchPurchaseFlow(activity, intent.getParcelableExtra("PURCHASE_FLOW_PARAMS"));
        assertEquals(99999, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Purchase purchase = flow.parsePurchase(99999, new Intent());
        assertEquals(42, ((DeliverPurchaseResultAction) sent.get(1)).value);
        assertEquals("42", purchase.getOrderId());
        assertEquals("gift", purchase.getItemId());
        assertEquals("payload", purchase.getDeveloperPayload());
        assertEquals("promotion", purchase.getProvider());
    }

    @Test
    public void refusedRequestEndsInRequestFailed() {
        connect(true);
        BillingServiceProviderException e = assertThrows(BillingServiceProviderException.class,
                () -> service.startPurchase("gift", ItemType.IN_APP, "payload", Collections.emptyMap(), null));
        assertEquals(BillingError.ResponseType.REQUEST_FAILED, e.getBillingError().getResponseType());
    }

    /** PromotionActivity's flow: progress dialog, SUCCESS after a second, success message, DISMISS, RESULT_OK. */
    @Test
    public void purchaseScreensHandOnToResultOk() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BlockingQueue<Identifiable> events = new LinkedBlockingQueue<Identifiable>();
        FlowListener listener = new FlowListener() {
            public void onStateHandled(StateHandler handler) { }
            public void onLifecycleEvent(Identifiable event, Object... parameters) { events.add(event); }
            public void onStart() { }
            public Class getStateClass() { return null; }
        };
        Map<String, Object> client = new HashMap<String, Object>();
        client.put("getActivity", activity);
        client.put("getClientModuleService", new DefaultClientModuleService());
        client.put("getSunshineCache", listener);
        ClientComponent component = stub(ClientComponent.class, client);
        client.put("getAppDelegate", UiThreadProxyHandler.createProxy(new ScreenSwitcher(), ViewHost.class, component));
        SdkSingletons.setClient(component);
        Skin skin = new ScreenSwitcherProxyTest.TextSkin();
        ParameterizedScreen screen = new ParameterizedScreen("inappitem-promotion-purchaseflow", skin, Collections.emptyMap());

        new ProgressDialogTransition().handle(activity, new ValueStore(), screen, listener);
        assertEquals(DialogResult.SUCCESS, events.poll(5, TimeUnit.SECONDS));
        new PurchaseSuccessTransition().handle(activity, new ValueStore(), screen, listener);
        assertNotNull(find(activity.getWindow().getDecorView(), "promotionPurchaseSuccessMsg"));
        assertEquals(DialogResult.DISMISS, events.poll(5, TimeUnit.SECONDS));
        new ActivityFinisher().handle(activity, new ValueStore(), screen, listener);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
