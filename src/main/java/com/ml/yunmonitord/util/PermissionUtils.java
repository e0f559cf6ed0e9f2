/*
 * Checks and requests Android runtime permissions, taken from a fixed start list, from explicit
 * permission names or from small integer codes mapped through CODE_PERMISSIONS. Every checker
 * first reduces its input with missing or granted, and only the permissions not yet granted are
 * passed to ActivityCompat.requestPermissions. The answer arrives later in the activity, so a
 * false return means "pending", not "refused". lastRequestTime reads a timestamp from preferences
 * so that a caller can space out repeated prompts.
 */
package com.ml.yunmonitord.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions by code: 0 and 1 record audio, 3 and 4 camera, 6 read storage, 7 write
 * storage. Requests made here come back to the activity's onRequestPermissionsResult with request
 * code 100 (several permissions) or the permission's code (one permission).
 */
public class PermissionUtils {
    public static final int REQUEST_CODE_MULTI = 100;
    /**
     * After a refused request the app asks again only once this much time has passed.
     */
    public static final long ASK_AGAIN_INTERVAL = 48L * 60 * 60 * 1000;

    /**
     * The array is indexed by code. The null slots at 2 and 5 are codes with no permission, and
     * granted treats them as already granted.
     */
    private static final String[] CODE_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.RECORD_AUDIO,
            null,
            Manifest.permission.CAMERA,
            Manifest.permission.CAMERA,
            null,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Permissions the app needs from the start.
     */
    private static final String[] START_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    private static String permissionOf(int code) {
        // Codes outside 0..7 map to null and so also count as granted; for example,
        // requestPermission with code 9 returns true and asks for nothing.
        return code >= 0 && code < CODE_PERMISSIONS.length ? CODE_PERMISSIONS[code] : null;
    }

    private static boolean granted(Activity activity, String permission) {
        // A null permission means there is nothing to check and counts as granted, which lets
        // missing skip it and keeps a null out of a request array.
        return permission == null || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] missing(Activity activity, String[] permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // Duplicates are dropped, so a list naming one permission twice asks for it once.
                // The result keeps input order and is empty for null input.
                if (!granted(activity, permission) && !list.contains(permission)) {
                    list.add(permission);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * The permissions of app start: true when all are granted, otherwise they are requested
     * (code 100) and false is returned.
     */
    public static boolean requestMultiPermissions(Activity activity, PermissionGrant grant) {
        String[] missing = missing(activity, START_PERMISSIONS);
        if (missing.length == 0) {
            return true;
        }
        // Only the missing ones are asked for, so the results that reach
        // onRequestPermissionsResult may cover just part of START_PERMISSIONS.
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE_MULTI);
        return false;
    }

    /**
     * True when the permissions of all codes are granted; asks for nothing.
     */
    public static boolean requestMultiPermissions(Activity activity, int[] codes, PermissionGrant grant) {
        // A null or empty codes array yields true, and the first ungranted code ends the loop with
        // false.
        if (codes != null) {
            for (int code : codes) {
                if (!granted(activity, permissionOf(code))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when all the permissions are granted, otherwise the missing ones are requested (code
     * 100) and false is returned.
     */
    public static boolean requestMultiPermissions(Activity activity, String[] permissions, int[] codes, PermissionGrant grant) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            return true;
        }
        // The request code stays 100 whatever codes the caller passed, so the activity cannot tell
        // this request from the start-up one by its code alone.
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE_MULTI);
        return false;
    }

    /**
     * Requests those of the permissions not granted yet (code 100); when all are granted already
     * the grant is told at once.
     */
    public static void requestMultiResult(Activity activity, String[] permissions, int[] codes, PermissionGrant grant) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            if (grant != null) {
                // The grant hears 100 only on this already-granted path; after a request, the
                // activity's result handler has to deal with the answer.
                grant.onPermissionGranted(REQUEST_CODE_MULTI);
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE_MULTI);
    }

    /**
     * True when the permission of the code is granted, otherwise it is requested under that code
     * and false is returned.
     */
    public static boolean requestPermission(Activity activity, int code, PermissionGrant grant) {
        String permission = permissionOf(code);
        if (granted(activity, permission)) {
            return true;
        }
        // The permission's own code becomes the request code, so code 3 asks for CAMERA under
        // request code 3 and the activity can tell single requests apart.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
        return false;
    }

    /**
     * True when the app may ask again: it never recorded a refused request (preferences
     * "last_request_time" / "Authority"), or the last one is older than ASK_AGAIN_INTERVAL.
     */
    public static boolean lastRequestTime() {
        long last = SharedPreferencesUtils.getSharedPreferencesDataLong("last_request_time", "Authority");
        // getSharedPreferencesDataLong gives zero for a key never written, so a first run may ask.
        // A stored time later than now makes the difference negative and keeps this false.
        return last <= 0 || System.currentTimeMillis() - last >= ASK_AGAIN_INTERVAL;
    }
}
