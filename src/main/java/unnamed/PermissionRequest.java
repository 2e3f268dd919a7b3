/*
 * create turns short names into full permission strings. request then checks which of them are
 * missing. It answers at once when none is missing (granted) or when no activity is in front
 * (denied). Otherwise it stores itself under a fresh code and asks through the front activity,
 * which must pass the answer to onResult. setCallback must come before request, because every path
 * calls the callback.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions by short name ("CAMERA", "STORAGE") through the activity in front,
 * and answers onGranted or onDenied from the user's answer.
 */
public final class PermissionRequest {
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static final SparseArray<PermissionRequest> pending = new SparseArray<>();
    public static int nextCode = 1;
    public final List<String> permissions = new ArrayList<>();
    public Callback callback;

    public static PermissionRequest create(String... names) {
        PermissionRequest request = new PermissionRequest();
        for (String name : names) {
            // STORAGE expands to both read and write external storage; any other name gets the
            // prefix, so CAMERA gives android.permission.CAMERA.
            if ("STORAGE".equals(name)) {
                request.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                request.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                request.permissions.add("android.permission." + name);
            }
        }
        return request;
    }

    public PermissionRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ContextProvider.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        Activity activity = ContextProvider.currentActivity;
        if (missing.isEmpty()) {
            callback.onGranted();
        } else if (activity == null) {
            callback.onDenied();
        } else {
            // The code stays from 0 to 255: the first call gives 1, the 256th gives 0 and the
            // 257th gives 1 again.
            int code = nextCode++ & 0xff;
            pending.put(code, this);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), code);
        }
    }

    /**
     * Called by the activity with the user's answer; every permission must be granted.
     */
    public static void onResult(int requestCode, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        // A code with no pending request is ignored.
        if (request == null) return;
        pending.remove(requestCode);
        // An empty result array counts as denied; otherwise a single denial denies the whole
        // request.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted) request.callback.onGranted();
        else request.callback.onDenied();
    }
}
