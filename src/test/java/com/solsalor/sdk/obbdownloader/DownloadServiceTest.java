package com.solsalor.sdk.obbdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Messenger;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.example.SdkSingletons;
import com.solsalor.client.executors.ClientActionHandler;
import com.solsalor.sdk.filedownloader.RangeServer;
import com.solsalor.sdk.obbdownloader.mediator.IDownloaderClient;
import com.solsalor.sdk.obbdownloader.mediator.IDownloaderService;
import com.solsalor.sdk.obbdownloader.mediator.IStub;
import com.solsalor.sdk.obbdownloader.service.AlarmDownloaderService;
import com.solsalor.sdk.obbdownloader.support.ObbVerifier;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.SimpleProductTarget;
import com.solsalor.shared.obb.ObbResponseJsonCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private final Application app = org.robolectric.RuntimeEnvironment.getApplication();
    private final ObbContext context = new ObbContext(app);
    private final Map<Integer, Object> records = new HashMap<>();
    private final List<Integer> states = new ArrayList<>();
    private final List<Long> progress = new ArrayList<>();
    private Messenger serviceMessenger;
    private RangeServer server;
    private String reply;

    /** Robolectric has no OBB folder: the app's is one in the files dir. */
    public static class ObbContext extends ContextWrapper {
        ObbContext(Context base) { super(base); }
        @Override public File getObbDir() { return new File(getFilesDir(), "obb/" + getPackageName()); }
    }

    /** The SDK server's reply to ObbExpansionInfo: the OBB record it writes. */
    private String obbJson(boolean identified) throws Exception {
        return "{\"identified\":" + identified + ",\"apkVersion\":1,\"obbFiles\":[{\"type\":\"main\",\"version\":\"1\",\"url\":\""
                + server.url("/main.obb") + "\",\"size\":" + server.body.length + ",\"filepath\":\"pkg/main.obb\"}]}";
    }

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = new RangeServer(3 * RangeServer.PART);
        RecordStore store = (RecordStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {RecordStore.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "register": records.put(((StringValue) a[0]).getId(), a[0]); return null;
                        case "getProperty": case "getStringValue": return records.getOrDefault(a[0], a[1]);
                        case "getNetworkType": return records.get(a[0]);
                        default: return null;
                    }
                });
        ServiceRegistry registry = (ServiceRegistry) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ServiceRegistry.class},
                (p, m, a) -> "getVersion".equals(m.getName()) ? new SimpleProductTarget(ProductVersion.CURRENT, Platform.FLEXION_SDK) : null);
        ClientActionHandler sdkServer = action -> records.put(SharedKeys.OBB_STATUS, new StringValue(SharedKeys.OBB_STATUS, reply));
        // the client context: its record store, registry and action dispatcher (the SDK server)
        Map<String, Object> services = new HashMap<>();
        services.put("getAppContext", context);
        services.put("getSharedConfig", store);
        services.put("getServiceModule", registry);
        services.put("getHttpClient", sdkServer);
        SdkSingletons.setClient(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ClientComponent.class},
                (p, m, a) -> services.get(m.getName())));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(ObbVerifier.getStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        SdkSingletons.clear();
    }

    /** Binds a client the way DownloaderStateFlow does and starts the service as the marshaller asks. */
    private ServiceController<AlarmDownloaderService> startAndBind() throws Exception {
        IStub stub = DownloaderClientMarshaller.CreateStub(new IDownloaderClient() {
            @Override public void onServiceConnected(Messenger m) { serviceMessenger = m; }
            @Override public void onDownloadStateChanged(int newState) { states.add(newState); }
            @Override public void onDownloadProgress(DownloadProgressInfo p) { progress.add(p.getProgress()); }
        }, AlarmDownloaderService.class);
        ServiceController<AlarmDownloaderService> sc = Robolectric.buildService(AlarmDownloaderService.class).create();
        Intent bind = new Intent(app, AlarmDownloaderService.class).putExtra("EMH", stub.getMessenger());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AlarmDownloaderService.class), sc.get().onBind(bind));
        stub.connect(app);
        assertEquals(2, DownloaderClientMarshaller.startDownloadServiceIfRequired(app, new Intent(), AlarmDownloaderService.class));
        sc.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        return sc;
    }

    /** Delivers the service's messages (main looper) until the client has seen what it waits for. */
    private void await(BooleanSupplier seen) throws InterruptedException {
        for (int i = 0; i < 1000 && !seen.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("states " + states + ", progress " + progress, seen.getAsBoolean());
    }

    @Test
    public void downloadsInPartsResumesAfterPauseAndReportsToTheBoundClient() throws Exception {
        reply = obbJson(true);
        ServiceController<AlarmDownloaderService> sc = startAndBind();
        File obb = new File(ObbVerifier.getStorageDirectory(), "pkg/main.obb");
        await(() -> progress.contains((long) RangeServer.PART));
        IDownloaderService service = DownloaderServiceMarshaller.CreateProxy(serviceMessenger);
        service.requestPauseDownload();
        shadowOf(Looper.getMainLooper()).idle();
        server.release();
        await(() -> states.contains(7));
        assertEquals(RangeServer.PART, obb.length());

        service.requestContinueDownload();
        shadowOf(Looper.getMainLooper()).idle();
        sc.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        await(() -> states.contains(5));
        assertEquals("bytes=1048576-", server.ranges.get(1));
        assertArrayEquals(server.body, Files.readAllBytes(obb.toPath()));
        // progress comes each MiB read, counted on from the resumed offset
        assertTrue(progress.get(progress.size() - 1) >= 2L * RangeServer.PART);
    }

    @Test
    public void unlicensedReplyEndsInStateFifteenWithoutFetching() throws Exception {
        reply = obbJson(false);
        startAndBind();
        await(() -> states.contains(15));
        assertTrue(server.ranges.isEmpty());
    }

    @Test
    public void completenessCheckRefusesAShortFile() throws Exception {
        File obb = new File(ObbVerifier.getStorageDirectory(), "pkg/main.obb");
        obb.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(obb)) {
            out.write(server.body, 0, server.body.length - 1);
        }
        assertFalse(ObbVerifier.isDownloadComplete(1, new ObbResponseJsonCodec().parse(obbJson(true))));
    }
}
