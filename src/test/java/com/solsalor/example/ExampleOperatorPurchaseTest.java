package com.solsalor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The operator purchase as the example game starts it and a user walks its screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExampleOperatorPurchaseTest {

    private BackendStandIn backend;
    private ExampleGameActivity game;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication()).getSharedConfig().load();
        BackendStandIn.pointAt(ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication()).getSharedConfig(), backend.start(), 5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        // the SDK's singletons, which a new process would start without
        for (Field field : new Field[] {Flexion.class.getDeclaredField("sdkComponent"), Flexion.class.getDeclaredField("asyncBillingService"),
                Flexion.class.getDeclaredField("syncBillingService"), BillingContext.class.getDeclaredField("INSTANCE"),
                ClientContextImpl.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Clicks the view showing the text once it is on the activity's window, as the UI thread gets to it. */
    private static void click(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            View view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                view.performClick();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no '" + text + "' on " + activity);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Buys gold: picks the language, buys, reports the SMS sent, and hands the operator screen's result back. */
    private String buyGold() throws InterruptedException {
        game.launchPurchaseFlow("gold");
        Activity handler = ExampleRun.started(game);
        Activity operator = ExampleRun.started(handler);
        click(operator, "English");
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(operator, "Buy");
        for (int i = 0; i < 200 && shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        operator.sendOrderedBroadcast(shadowOf(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()).getSavedIntent(),
                null, null, null, Activity.RESULT_OK, null, null);
        for (int i = 0; i < 200 && !operator.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        shadowOf(handler).receiveResult(operator.getIntent(), shadowOf(operator).getResultCode(), shadowOf(operator).getResultIntent());
        return ExampleRun.next(game);
    }

    @Test
    public void unpaidEndsInAnError() throws Exception {
        assertEquals("launchPurchaseFlow -> error ERROR: ", buyGold());
    }

    @Test
    public void paidEndsInASignedPurchaseThatIsConsumed() throws Exception {
        backend.setPaid("gold");
        assertEquals("launchPurchaseFlow -> purchased gold PURCHASED order op-1007 token token-1007 signed", buyGold());
        game.getPurchases(Arrays.asList("gold"));
        assertEquals("getPurchases -> gold PURCHASED order op-1007 token token-1007 signed; ", ExampleRun.next(game));
        Purchase purchase = game.purchases.get("gold");
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(backend.getSigningPublicKey());
        verifier.update(purchase.toJson().getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT)));
        game.consumePurchase(purchase.getToken());
        assertEquals("consumePurchase -> consumed " + purchase.getToken(), ExampleRun.next(game));
    }
}
