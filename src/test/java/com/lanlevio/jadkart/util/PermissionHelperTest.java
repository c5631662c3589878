/*
 * Checks that PermissionHelper answers its callback at once when a permission is already held.
 * Otherwise it answers only when the activity's permission result is forwarded to
 * onRequestPermissionsResult. The callback appends every answer to one string, so the test checks
 * both how many answers arrive and their order.
 */
package com.lanlevio.jadkart.util;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private final StringBuilder answers = new StringBuilder();
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            answers.append("granted ");
        }

        @Override
        public void onDenied() {
            answers.append("denied ");
        }
    };

    @Test
    public void permissionsAlreadyHeldAreAnsweredAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted through the shadow application before the request, so the helper finds it
        // already held.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionHelper helper = new PermissionHelper(activity);

        helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback);

        // The answer is already there when requestPermissions returns, with no result forwarded.
        assertEquals("granted ", answers.toString());
    }

    @Test
    public void aPermissionNotHeldIsAnsweredByTheForwardedResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(activity);
        String[] camera = {Manifest.permission.CAMERA};

        helper.requestPermissions(camera, callback);
        // Nothing is answered yet; the request went to the activity, and the shadow records it.
        assertEquals("", answers.toString());
        // The request code is read back from the shadow, so the forwarded result carries the code
        // the helper asked with.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        helper.onRequestPermissionsResult(request.requestCode, camera, new int[]{PackageManager.PERMISSION_DENIED});

        // Reuses the first request's code, so the test relies on the helper asking with the same
        // code every time.
        helper.requestPermissions(camera, callback);
        helper.onRequestPermissionsResult(request.requestCode, camera, new int[]{PackageManager.PERMISSION_GRANTED});

        // Exactly one answer per forwarded result, in order: the denial first, then the grant.
        assertEquals("denied granted ", answers.toString());
    }
}
