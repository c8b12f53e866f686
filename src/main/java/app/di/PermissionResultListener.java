/*
 * Turns one permission-request result into a PermissionStatus and resumes a suspended coroutine
 * with it. onResult reacts only to request code 5406. It unregisters itself from the host's
 * listeners, finds the grant entry for its own permission, and maps that entry to granted, denied
 * once or denied forever.
 */
package app.di;

import android.app.Activity;

import java.util.Objects;

import kotlinx.coroutines.CancellableContinuation;

public final class PermissionResultListener implements PermissionManager2.PermissionResultCallback {
    public final CancellableContinuation<PermissionManager2.PermissionStatus> callback;
    public final PermissionManager host;
    public final String permission;

    public PermissionResultListener(PermissionManager permissionManager, String str, CancellableContinuation<? super PermissionManager2.PermissionStatus> locationContinuation) {
        this.host = permissionManager;
        this.permission = str;
        this.callback = (CancellableContinuation<PermissionManager2.PermissionStatus>) locationContinuation;
    }

    @Override
    public void onResult(Activity activity, int i, PermissionManager2.PermissionGrantResult[] permissionGrantResultArr) {
        PermissionManager2.PermissionStatus permissionStatus;
        if (i != 5406) {
            return;
        }
        // Removal comes before resuming, so a later result with the same code is not handled again
        // by this listener.
        this.host.getListeners().remove(this);
        String str = this.permission;
        PermissionManager2.PermissionGrantResult permissionGrantResult = null;
        int length = permissionGrantResultArr.length;
        int i2 = 0;
        // Linear search for the first entry whose permission equals the stored one; with no match,
        // the permission counts as not granted.
        while (true) {
            if (i2 >= length) {
                break;
            }
            PermissionManager2.PermissionGrantResult permissionGrantResult2 = permissionGrantResultArr[i2];
            if (Objects.equals(permissionGrantResult2.permission, str)) {
                permissionGrantResult = permissionGrantResult2;
                break;
            }
            i2++;
        }
        if (permissionGrantResult != null ? permissionGrantResult.granted : false) {
            permissionStatus = PermissionManager2.PermissionStatus.GRANTED;
        } else {
            AndroidVersions androidVersions = AndroidVersions.instance;
            // A denial is DENIED_ONCE only on Marshmallow or later while the activity should still
            // show a rationale; in every other case, including older versions, it is
            // DENIED_FOREVER.
            if (AndroidVersions.isAtLeastMarshmallow && activity.shouldShowRequestPermissionRationale(this.permission)) {
                permissionStatus = PermissionManager2.PermissionStatus.DENIED_ONCE;
            } else {
                permissionStatus = PermissionManager2.PermissionStatus.DENIED_FOREVER;
            }
        }
        this.callback.resumeWith(permissionStatus);
    }
}
