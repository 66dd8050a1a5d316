package com.solsalor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.solsalor.sdk.promotion.inappitem.FreeGiftTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.View;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.obbdownloader.support.ObbVerifier;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Purchases as the example game starts them and a user walks their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExamplePurchaseTest {

    private BackendStandIn backend;
    private ExampleGameActivity game;
    private File obb = new File("no-such-file");

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication()).getSharedConfig().load();
        BackendStandIn.pointAt(ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication()).getSharedConfig(), backend.start(), 5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        obb.delete();
        SdkSingletons.clear();
    }

    /** Clicks the view showing the text once it is on the activity's window, as the UI thread gets to it. */
    private static void click(Activity activity, String text) throws InterruptedException {
        await(activity, text).performClick();
    }

    /** Waits for the view showing the text to be on the activity's window, running the UI thread meanwhile. */
    static View await(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            View view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no '" + text + "' on " + activity);
    }

    /** Waits for the purchase screen to finish and hands its result back to the activity that started it, as Android would. */
    public static void handBack(Activity handler, Activity screen) throws InterruptedException {
        for (int i = 0; i < 600 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        shadowOf(handler).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Buys the item: picks the language the first time, buys, reports the SMS sent, and hands the operator screen's result back. */
    private String buy(String item) throws InterruptedException {
        boolean first = game == null;
        if (first) game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        game.launchPurchaseFlow(item);
        Activity handler = ExampleRun.started(game);
        Activity operator = ExampleRun.started(handler);
        handBack(handler, first ? walkOperatorPurchase(operator) : pay(operator));
        return ExampleRun.next(game);
    }

    /** On the operator's screens: picks the language, buys, and reports the purchase SMS sent. */
    public static Activity walkOperatorPurchase(Activity operator) throws InterruptedException {
        click(operator, "English");
        return pay(operator);
    }

    private static Activity pay(Activity operator) throws InterruptedException {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        click(operator, "Buy");
        for (int i = 0; i < 200 && shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        operator.sendOrderedBroadcast(shadowOf(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()).getSavedIntent(),
                null, null, null, Activity.RESULT_OK, null, null);
        return operator;
    }

    @Test
    public void unpaidEndsInAnError() throws Exception {
        assertEquals("launchPurchaseFlow -> error ERROR: ", buy("gold"));
    }

    @Test
    public void paidPurchasesAreSignedAndHeldUntilConsumed() throws Exception {
        backend.setPaid("gold");
        backend.setPaid("silver");
        assertEquals("launchPurchaseFlow -> purchased gold PURCHASED order op-1007 token token-1007 signed", buy("gold"));
        assertEquals("launchPurchaseFlow -> purchased silver PURCHASED order op-1009 token token-1009 signed", buy("silver"));
        game.getPurchases(Arrays.asList("gold", "silver"));
        String held = ExampleRun.next(game);
        assertTrue(held, held.contains("gold PURCHASED order op-1007 token token-1007 signed; ") && held.contains("silver PURCHASED"));
        Purchase purchase = game.purchases.get("gold");
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(backend.getSigningPublicKey());
        verifier.update(purchase.toJson().getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT)));
        game.consumePurchase(purchase.getToken());
        assertEquals("consumePurchase -> consumed " + purchase.getToken(), ExampleRun.next(game));
        game.getPurchases(Arrays.asList("gold", "silver"));
        assertEquals("getPurchases -> silver PURCHASED order op-1009 token token-1009 signed; ", ExampleRun.next(game));
        game.consumePurchase(purchase.getToken());
        assertTrue(ExampleRun.next(game).startsWith("consumePurchase -> error"));
    }

    /** The promotion's screens run on the flows the launcher's start-up sets up, so the game is started by the launcher. */
    @Test
    public void promotedItemIsGiven() throws Exception {
        backend.setModuleAttribute("language-select", "status", "skipSelect");
        backend.setModuleAttribute("client-update", "availabilityStatus", "skipInterstitial");
        ShadowEnvironment.addExternalDir("sdcard");
        obb = new File(ObbVerifier.getStorageDirectory(), "main.obb");
        assertTrue(obb.createNewFile());
        ClientContextImpl.requireInstance().getSharedConfig().register(new StringValue(SharedKeys.OBB_STATUS, "{\"identified\": true, \"apkVersion\": 1, "
                + "\"obbFiles\": [{\"type\": \"main\", \"version\": \"1\", \"url\": \"\", \"size\": 0, \"filepath\": \"main.obb\"}]}"));
        Activity launcher = Robolectric.buildActivity(ExampleLauncherActivity.class).setup().get();
        click(launcher, "Thanks");
        game = (ExampleGameActivity) ExampleRun.started(launcher);
        assertEquals("launchPurchaseFlow -> error REQUEST_FAILED: Payment request failed", takeGift());
        backend.setPaid("gift");
        assertEquals("launchPurchaseFlow -> purchased gift PURCHASED order plugin-2008 token token-2008 signed", takeGift());
        assertEquals("example-payload", game.purchases.get("gift").getDeveloperPayload());
    }

    private String takeGift() throws InterruptedException {
        game.launchPurchaseFlow("gift");
        Activity handler = ExampleRun.started(game);
        handBack(handler, ExampleRun.started(handler));
        return ExampleRun.next(game);
    }
}
