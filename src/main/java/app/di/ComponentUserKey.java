/*
 * Identifies a launcher activity by its component name together with a per-user serial number, so
 * the same activity under different users gives distinct keys. A key is built either from a
 * LauncherActivityInfo, with the serial taken from AppConfig for that activity's user, or from
 * package and class name strings plus a serial. Equality and hashing use both fields, so keys can
 * serve in maps and sets.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;

public final class ComponentUserKey {

    public final ComponentName componentName;

    public final long userId;

    public ComponentUserKey(AppConfig shellConfig, LauncherActivityInfo launcherActivityInfo) {
        ComponentName componentName2 = launcherActivityInfo.getComponentName();
        // The serial stored as userId comes from AppConfig for the activity's own user.
        long j7 = shellConfig.getSerialNumber(launcherActivityInfo.getUser());
        this.componentName = componentName2;
        this.userId = j7;
    }

    public ComponentUserKey(String str, String str2, long j7) {
        ComponentName componentName2 = new ComponentName(str, str2);
        this.componentName = componentName2;
        this.userId = j7;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentUserKey)) {
            return false;
        }
        ComponentUserKey componentUserKey = (ComponentUserKey) obj;
        if (!Intrinsics.areEqual(this.componentName, componentUserKey.componentName)) {
            return false;
        }
        if (this.userId == componentUserKey.userId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The 64-bit serial is folded to an int the way Long.hashCode does and added to 31 times
        // the component's hash. For serial 0 the result is just 31 times the component hash.
        return (int) (this.userId ^ (this.userId >>> 32)) + (this.componentName.hashCode() * 31);
    }

    @Override
    public String toString() {
        ComponentName componentName2 = this.componentName;
        StringBuilder sb = new StringBuilder("Cks(c={");
        componentName2.toString();
        // The component itself is masked in the output.
        sb.append("***");
        sb.append("}");
        sb.append(", ");
        sb.append("u");
        sb.append("=");
        // For serial 10 the output is "Cks(c={***}, u=10)".
        sb.append(this.userId);
        sb.append(')');
        return sb.toString();
    }
}
