package com.solsalor.sdk.clientupdate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The installer reads the downloaded APK through content://<package>.client.update<absolute path>. */
@RunWith(RobolectricTestRunner.class)
public class ClientUpdateFileProviderTest {

    @Test
    public void contentUriOfTheUpdateAuthorityOpensTheApk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String authority = context.getPackageName() + ".client.update";
        Robolectric.setupContentProvider(FileProvider.class, authority);
        File apk = new File(context.getExternalFilesDir(null), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) { out.write(42); }

        Uri uri = new Uri.Builder().scheme("content").authority(authority).path(apk.getAbsolutePath()).build();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertEquals(42, in.read());
        }
    }
}
