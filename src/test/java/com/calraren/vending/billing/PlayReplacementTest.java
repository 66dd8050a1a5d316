package com.calraren.vending.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.example.ExamplePurchaseTest;
import com.solsalor.example.SdkSingletons;
import com.solsalor.sdk.billing.spi.impl.PurchaseResultHandlerActivity;
import com.solsalor.sdk.mediator.MediatorActivity;
import com.solsalor.shared.flow.state.KeyValueBundle;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A game binds the replacement service by its action and runs the calls against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayReplacementTest {

    private BackendStandIn backend;

    @After
    public void stop() throws Exception {
        // the operator's flow is left open; later tests begin their own purchase
        com.solsalor.sdk.billing.BillingContext.getInstance().getPurchaseFlowService().endPurchase();
        backend.stop();
        SdkSingletons.clear();
    }

    @Test
    public void gameBindsReadsTheItemAndStartsThePurchaseThroughTheMediator() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        Application app = RuntimeEnvironment.getApplication();
        // the action factory's handlers are static: drop those of containers earlier tests built
        java.lang.reflect.Field handlers = com.solsalor.shared.flow.DefaultActionFactory.class.getDeclaredField("listeners");
        handlers.setAccessible(true);
        ((java.util.List) handlers.get(null)).clear();
        ClientComponent container = ClientContextImpl.getOrCreate(app);
        container.getSharedConfig().load();
        BackendStandIn.pointAt(container.getSharedConfig(), backend.start(), 5);

        Intent bind = new Intent(InAppBillingService.BIND_ACTION).setPackage(app.getPackageName());
        assertEquals(InAppBillingService.class.getName(), app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
        IInAppBillingService billing = IInAppBillingService.Stub.asInterface(
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
        String game = app.getPackageName();

        assertEquals(0, billing.isBillingSupported(3, game, "inapp"));
        Bundle skus = new Bundle();
        skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Collections.singletonList("gold")));
        JSONObject details = new JSONObject(billing.getSkuDetails(3, game, "inapp", skus).getStringArrayList("DETAILS_LIST").get(0));
        assertEquals("Gold", details.getString("title"));
        assertEquals(1000000, details.getLong("price_amount_micros"));

        backend.setPaid("gold");
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        ((PendingIntent) billing.getBuyIntent(3, game, "gold", "inapp", "payload").getParcelable("BUY_INTENT")).send();
        MediatorActivity mediator = Robolectric.buildActivity(MediatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        // the purchase runs in the provider's flow (here the operator's), which the user walks and pays
        Intent handlerIntent = shadowOf(mediator).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseResultHandlerActivity.class.getName(), handlerIntent.getComponent().getClassName());
        Activity handler = Robolectric.buildActivity(PurchaseResultHandlerActivity.class, handlerIntent).setup().get();
        Intent operatorIntent = shadowOf(handler).getNextStartedActivityForResult().intent;
        Activity operator = Robolectric.buildActivity(
                Class.forName(operatorIntent.getComponent().getClassName()).asSubclass(Activity.class), operatorIntent).setup().get();
        ExamplePurchaseTest.handBack(handler, ExamplePurchaseTest.walkOperatorPurchase(operator));
        for (int i = 0; i < 100 && !mediator.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the game reads the purchase from the mediator's result
        assertEquals(0, shadowOf(mediator).getResultIntent().getIntExtra("RESPONSE_CODE", -1));
        assertEquals("gold", new JSONObject(shadowOf(mediator).getResultIntent().getStringExtra("INAPP_PURCHASE_DATA")).getString("productId"));

        // the purchase event went through the container's analytics (DirectFlexionAnalyticsService) to the stand-in
        assertTrue(backend.getReceived().stream().anyMatch(r -> r instanceof KeyValueBundle && "purchase".equals(((KeyValueBundle) r).key)));

        Bundle purchases = billing.getPurchases(3, game, "inapp", null);
        assertEquals(0, purchases.getInt("RESPONSE_CODE"));
        assertEquals(1, purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST").size());
        String token = new JSONObject(purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0)).getString("purchaseToken");
        // a game that binds anew may consume first
        IInAppBillingService rebound = IInAppBillingService.Stub.asInterface(
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
        assertEquals(0, rebound.consumePurchase(3, game, token));
        assertTrue(billing.getPurchases(3, game, "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
        assertEquals(6, billing.consumePurchase(3, game, token));
    }
}
