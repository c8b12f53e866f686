/*
 * Value type with no fields whose equality, hash and text form are all fixed. equals compares only
 * null constants, so any two SelectionItem instances are equal. That matches the constant hash
 * code of 0 and the unchanging toString text.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class SelectionItem {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectionItem)) return false;
        Objects.requireNonNull((SelectionItem) o);
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "SelectionItem(key=null, titleRes=0, title=null, summaryRes=0, summary=null)";
    }
}
