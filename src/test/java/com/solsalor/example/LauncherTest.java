package com.solsalor.example;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The example host's launcher started against the backend stand-in: its start-up modules run in order. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private BackendStandIn backend;
    private ExampleLauncherActivity launcher;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        ClientComponent container = ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication());
        container.getSharedConfig().load();
        BackendStandIn.pointAt(container.getSharedConfig(), backend.start(), 5);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        Field instance = ClientContextImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void dump(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    @Test
    public void chainEndsInTheGame() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        launcher = Robolectric.buildActivity(ExampleLauncherActivity.class).setup().get();
        for (String text : new String[] { "Deutsch" }) {
            for (int i = 0; i < 40; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
            dump(launcher.getWindow().getDecorView(), "");
            com.solsalor.sdk.promotion.inappitem.FreeGiftTest.find(launcher.getWindow().getDecorView(), text).performClick();
        }
        for (int i = 0; i < 40; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        dump(launcher.getWindow().getDecorView(), "");
        System.out.println("received " + backend.getReceived());
    }
}
