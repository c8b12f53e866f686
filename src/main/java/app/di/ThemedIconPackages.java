/*
 * When invoked, returns the set of two package names whose shortcuts renderIcon leaves without an
 * app-icon badge. It serves as the lazy initializer for THEMED_PACKAGES.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.SetsKt;

public final class ThemedIconPackages extends Lambda implements Function0 {
    public static final ThemedIconPackages INSTANCE = new ThemedIconPackages();

    public ThemedIconPackages() {
        super(0);
    }

    @Override
    public Object invoke() {
        return SetsKt.setOf(new String[]{"rk.android.app.shortcutmaker", "rk.android.app.themedicons"});
    }
}
