package com.solsalor.example;

import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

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
    public static android.app.Activity started(android.app.Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                try {
                    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void dump(android.view.View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + (v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : "") + (v.isClickable() ? " [clickable]" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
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
            game.isBillingSupported();
            System.out.println(next(game));
            System.out.println("sync isBillingSupported -> " + game.syncBilling().isBillingSupported(com.solsalor.sdk.billing.ItemType.IN_APP));
            game.getItemDetails(Arrays.asList("gold"));
            System.out.println(next(game));
            game.getPurchases(Arrays.asList("gold"));
            System.out.println(next(game));
            game.launchPurchaseFlow("gold");
            android.app.Activity screen = started(game);
            System.out.println("started " + screen);
            screen = started(screen);
            System.out.println("started " + screen);
            for (int i = 0; i < 40; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
            dump(screen.getWindow().getDecorView(), "");
            System.out.println(next(game));
        } finally {
            backend.stop();
        }
    }
}
