package com.solsalor.client.compat.impl.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solsalor.client.compat.api.permission.PermissionService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A runtime permission request goes through PermissionActivity and comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PermissionService service = new PermissionServiceProvider().get(app, 35);
    private List answer;

    private void request(int grantResult) {
        service.requestPermission((code, results) -> answer = results, 7,
                Collections.singletonList(Manifest.permission.CAMERA));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(7, new String[] {Manifest.permission.CAMERA}, new int[] {grantResult});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportsGranted() {
        request(PackageManager.PERMISSION_GRANTED);
        assertTrue(service.isGranted(answer, Manifest.permission.CAMERA));
    }

    @Test
    public void reportsDenied() {
        request(PackageManager.PERMISSION_DENIED);
        assertFalse(service.isGranted(answer, Manifest.permission.CAMERA));
    }
}
