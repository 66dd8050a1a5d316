package com.solsalor.example;

import android.app.Activity;
import android.content.Intent;

import com.solsalor.sdk.Flexion;
import com.solsalor.sdk.billing.ItemType;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the example game under Robolectric against the backend stand-in, which it starts on the port
 * of stubs/backend/backend.properties that the game's store asset names, and prints what each billing
 * call returns: mvn -B test -Dtest=ExampleRun (surefire's default includes leave it out of mvn test).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /** Waits for the game's next answer, running the main looper meanwhile as Android would. */
    public static String next(ExampleGameActivity game) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            String line = game.log.poll(50, TimeUnit.MILLISECONDS);
            if (line != null) {
                return line;
            }
        }
        return "(no answer)";
    }

    /** The activity that the given one started last, created as Android would. */
    public static Activity started(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                try {
                    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("stubs/backend/backend.properties")) {
            settings.load(in);
        }
        BackendStandIn backend = new BackendStandIn(Integer.parseInt(settings.getProperty("port")), new File(settings.getProperty("data")));
        System.out.println("Backend stand-in at " + backend.start());
        try {
            ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            System.out.println("getBillingServiceInstance -> " + game.billing.getClass().getSimpleName());
            game.isBillingSupported();
            System.out.println(next(game));
            System.out.println("sync isBillingSupported -> " + game.syncBilling().isBillingSupported(ItemType.IN_APP));
            game.getItemDetails(Arrays.asList("gold"));
            System.out.println(next(game));
            game.getItemDetails(Arrays.asList("no-such-item"));
            System.out.println(next(game));
            game.getItemDetails(Collections.<String>emptyList());
            System.out.println(next(game));
            game.getPurchases(Arrays.asList("gold"));
            System.out.println(next(game));
            game.consumePurchase("no-such-token");
            System.out.println(next(game));
            game.launchPurchaseFlow("gold");
            Activity handler = started(game);
            Activity operator = started(handler);
            System.out.println("launchPurchaseFlow -> started " + handler.getClass().getSimpleName() + ", which started "
                    + operator.getClass().getSimpleName());
            // the user picks the language, then backs out of the purchase's terms, which ends the purchase
            ExamplePurchaseTest.await(operator, "English").performClick();
            ExamplePurchaseTest.await(operator, "Buy");
            operator.onBackPressed();
            ExamplePurchaseTest.handBack(handler, operator);
            System.out.println(next(game));
            game.billing.dispose();
            game.syncBilling().dispose();
            try {
                Flexion.getBillingServiceInstance();
            } catch (IllegalStateException e) {
                System.out.println("after dispose, getBillingServiceInstance -> " + e.getMessage());
            }
            try {
                Flexion.createBillingService(null);
            } catch (IllegalStateException e) {
                System.out.println("createBillingService(null) -> " + e.getMessage());
            }
        } finally {
            backend.stop();
        }
    }
}
