/*
 * Wraps the runtime permission flow for one activity. requestPermissions either answers at once or
 * remembers the callback and asks the system. onRequestPermissionsResult, which the activity must
 * forward, then hands that callback the outcome. Only one callback is pending at a time.
 */
package com.lanlevio.jadkart.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and answers through a callback: at once when all are held,
 * otherwise when the activity forwards onRequestPermissionsResult.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Results carrying any other request code are ignored, so the activity can forward every
     * result here.
     */
    private static final int REQUEST_CODE = 4201;

    private final Activity activity;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        if (hasAll(permissions)) {
            callback.onGranted();
            return;
        }
        // A second request made before the first result arrives replaces this callback, so the
        // first caller never hears back.
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        PermissionCallback pending = callback;
        // The field is cleared before the callback runs, so a repeated result is ignored and the
        // callback may start a new request.
        callback = null;
        // An empty result array, which the system gives when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int i = 0; i < grantResults.length; i++) {
                // Every permission must be granted; results of {GRANTED, DENIED} end in onDenied.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            pending.onGranted();
        } else {
            pending.onDenied();
        }
    }

    private boolean hasAll(String[] permissions) {
        // An empty array passes this loop, so asking for no permissions calls onGranted at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
