package com.solsalor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.obbdownloader.mediator.DownloaderService;
import com.solsalor.sdk.obbdownloader.service.AlarmDownloaderService;
import com.solsalor.sdk.obbdownloader.support.ObbVerifier;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.state.CompositeRecord;
import com.solsalor.shared.obb.ObbExpansionInfo;
import com.solsalor.stubs.backend.BackendStandIn;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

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
        SdkSingletons.clear();
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        // last first: a dialog's exit button comes after its header's burger menu
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the view the launcher shows, running its UI thread meanwhile. */
    <T extends View> T await(Class<T> type, String text) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            found = find(launcher.getWindow().getDecorView(), type, text);
        }
        assertNotNull(text, found);
        return found;
    }

    void launch() {
        launcher = Robolectric.buildActivity(ExampleLauncherActivity.class).setup().get();
    }

    /** The next service the launcher (or the service) asked to start, running the UI thread meanwhile. */
    Intent nextService() throws InterruptedException {
        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            service = Shadows.shadowOf(launcher).getNextStartedService();
        }
        assertNotNull(service);
        return service;
    }

    /** Waits for the launcher to finish, running its UI thread meanwhile. */
    void awaitFinish() throws InterruptedException {
        for (int i = 0; i < 100 && !launcher.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(launcher.isFinishing());
    }

    /**
     * Language picked (stored, and reported to the backend), optional update declined, then the OBB
     * download, run behind the licence check: the stand-in's answer (not identified) ends it as
     * unlicensed, nothing fetched; back then ends the launcher.
     */
    @Test
    public void chainRunsLanguageUpdateAndObb() throws Exception {
        DownloaderService downloader = Robolectric.buildService(AlarmDownloaderService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AlarmDownloaderService.class), downloader.onBind(new Intent()));
        launch();
        // the launcher's screens fill the screen, without a title bar
        assertTrue(launcher.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        await(TextView.class, "Language");
        await(TextView.class, "Deutsch").performClick();
        await(TextView.class, "A new version is out");
        await(ImageButton.class, null).performClick();
        Intent start = nextService();
        assertEquals(AlarmDownloaderService.class.getName(), start.getComponent().getClassName());
        assertEquals("de", ((CompositeRecord) backend.getReceived().get(1)).label);
        assertEquals("de", ClientContextImpl.requireInstance().getSunshineEvents().get("common", String.class, "userLang"));
        // Robolectric leaves the start to the test: run it once the bound client has set its flags (the service then asks again)
        nextService();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        downloader.onStartCommand(start, 0, 1);
        await(TextView.class, "Not licensed");
        assertTrue(backend.getReceived().get(backend.getReceived().size() - 1) instanceof ObbExpansionInfo);
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        awaitFinish();
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());
    }

    /** With the OBB files in place, the free-gift popup follows; its OK hands over to the game's activity. */
    @Test
    public void freeGiftThenGame() throws Exception {
        backend.setModuleAttribute("language-select", "status", "skipSelect");
        backend.setModuleAttribute("client-update", "availabilityStatus", "skipInterstitial");
        ShadowEnvironment.addExternalDir("sdcard");
        File obb = new File(ObbVerifier.getStorageDirectory(), "main.obb");
        assertTrue(obb.createNewFile());
        RecordStore config = ClientContextImpl.requireInstance().getSharedConfig();
        config.register(new StringValue(SharedKeys.OBB_STATUS, "{\"identified\": true, \"apkVersion\": 1, \"obbFiles\": "
                + "[{\"type\": \"main\", \"version\": \"1\", \"url\": \"\", \"size\": 0, \"filepath\": \"main.obb\"}]}"));
        config.flush();
        launch();
        await(TextView.class, "A free gift for you");
        await(TextView.class, "Thanks").performClick();
        awaitFinish();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExampleGameActivity.class.getName(), Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** The burger menu's language item, on the update screen, starts language select again. */
    @Test
    public void burgerMenuStartsLanguageSelect() throws Exception {
        launch();
        await(TextView.class, "Deutsch").performClick();
        await(TextView.class, "A new version is out");
        assertNull(find(launcher.getWindow().getDecorView(), TextView.class, "Deutsch"));
        ImageButton exit = await(ImageButton.class, null);
        ((ViewGroup) exit.getParent()).removeView(exit); // leaves the header's burger menu
        find(launcher.getWindow().getDecorView(), ImageButton.class, null).performClick();
        await(TextView.class, "Deutsch");
    }

    /** Back on the language selector leaves it unpicked and goes on to the update screen. */
    @Test
    public void backOnTheLanguageSelectGoesOn() throws Exception {
        launch();
        await(TextView.class, "Deutsch");
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        await(TextView.class, "A new version is out");
    }

    @Test
    public void maintenanceHoldsWhileTheBackendSaysSo() throws Exception {
        backend.setModuleAttribute("client-maintenance", "maintenance-enabled", "true");
        launch();
        await(TextView.class, "Down for maintenance");
        assertNull(find(launcher.getWindow().getDecorView(), TextView.class, "Deutsch"));
        await(TextView.class, "OK").performClick();
        await(TextView.class, "Deutsch");
    }

    @Test
    public void mandatoryUpdateCannotBeDeclined() throws Exception {
        backend.setModuleAttribute("language-select", "status", "skipSelect");
        backend.setModuleAttribute("client-update", "availabilityStatus", "mandatoryUpdate");
        launch();
        await(TextView.class, "A new version is out");
        await(ImageButton.class, null).performClick();
        awaitFinish();
        assertNull(Shadows.shadowOf(launcher).getNextStartedService());
    }

    @Test
    public void localeChangeStartsLanguageSelect() throws Exception {
        backend.setModuleAttribute("language-select", "status", "skipSelect");
        launch();
        await(TextView.class, "A new version is out");
        RuntimeEnvironment.setQualifiers("de");
        launcher.onConfigurationChanged(launcher.getResources().getConfiguration());
        for (int i = 0; i < 100 && backend.getReceived().size() < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("de", ((CompositeRecord) backend.getReceived().get(1)).label);
    }
}
