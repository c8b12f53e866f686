/*
 * Declares a permission-handling contract. Suspending check, request and status queries hand back
 * their Boolean or PermissionStatus through a Kotlin continuation. Synchronous queries, a listener
 * registry and an entry point for platform request results sit alongside them.
 * PermissionGrantResult pairs a permission name with its outcome, and PermissionResultCallback
 * receives arrays of those along with the activity and request code.
 */
package app.di;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

public interface ConfigSource {

    /**
     * Companion points at the single CompanionObject instance, which declares no members of its
     * own.
     */
    CompanionObject Companion = CompanionObject.INSTANCE;

    final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }

    /**
     * Result of a single permission request: the permission name and whether it was granted.
     */
    final class PermissionGrantResult {
        public final String permission;
        public final boolean granted;

        public PermissionGrantResult(String permission, boolean granted) {
            this.permission = permission;
            this.granted = granted;
        }

        /**
         * Equality compares the permission through Intrinsics.areEqual, which handles null on
         * either side, and then the granted flag.
         */
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof PermissionGrantResult)) return false;
            PermissionGrantResult other = (PermissionGrantResult) obj;
            if (!Intrinsics.areEqual(permission, other.permission)) return false;
            if (granted != other.granted) return false;
            return true;
        }

        public int hashCode() {
            // Combines both fields with the usual 31 multiplier, so the same permission's hash is
            // exactly one higher when granted than when not.
            int result = permission.hashCode();
            result = 31 * result + (granted ? 1 : 0);
            return result;
        }

        public String toString() {
            return new StringBuilder("PermissionGrantResult(permission=")
                    .append(permission).append(", granted=").append(granted).append(')')
                    .toString();
        }
    }

    /**
     * Separating DENIED_ONCE from DENIED_FOREVER lets callers tell a denial that can be asked
     * again from a permanent one.
     */
    enum PermissionStatus {
        GRANTED,
        DENIED_ONCE,
        DENIED_FOREVER;

        PermissionStatus() {}
    }

    interface PermissionResultCallback {
        void onResult(Activity activity, int requestCode, PermissionGrantResult[] perms);
    }

    /**
     * Suspending check of a permission; the result (a Boolean) is delivered through the continuation.
     */
    Object checkPermission(String permission, Integer requestCode, Continuation<? super Boolean> continuation);

    /**
     * Suspending request of a permission; the resulting status is delivered through the continuation.
     */
    Object requestPermission(String permission, Continuation<? super PermissionStatus> continuation);

    /**
     * The block takes a continuation of Boolean, the shape of a suspending lambda that yields a
     * Boolean.
     */
    void withRequestCode(int requestCode, Function1<? super Continuation<? super Boolean>, ? extends Object> block);

    void setPendingRequest(String permission, int requestCode);

    /**
     * Suspending status query; the status is delivered through the continuation.
     */
    Object requestStatus(Continuation<? super PermissionStatus> continuation);

    boolean hasTelephony();

    boolean hasAllPermissions();

    boolean isPermissionGranted(String permission);

    boolean isActive();

    void addResultCallback(PermissionResultCallback callback);

    void removeResultCallback(PermissionResultCallback callback);

    /**
     * The permissions and grantResults arrays are parallel, with each grant result belonging to
     * the permission at the same index.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    boolean shouldShowRationale();
}
