package com.valnetra.videoplayer.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the permission to read the device's videos and hands the answer to a listener.
 */
public class PermissionHelper {

    public interface PermissionListener {
        void onPermissionResult(boolean permissionGranted);
    }

    private static final String PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final int REQUEST_CODE = 7;

    private final Activity activity;
    private PermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(PermissionListener listener) {
        this.listener = listener;
        ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, REQUEST_CODE);
    }

    /**
     * To be called from the activity's onRequestPermissionsResult.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE && listener != null) {
            listener.onPermissionResult(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
