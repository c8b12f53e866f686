/*
 * Koin definition function: invoked with the resolving Scope as receiver and the definition
 * parameters, it looks up the SharedPreferences bound in that scope and wraps them in a new
 * LauncherPromptSettings.
 */
package app.di;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the LauncherPromptSettings DebugCommandHandler reads, over the launcher's preferences. */
public final class LauncherPromptSettingsFactory extends Lambda implements Function2 {
    public static final LauncherPromptSettingsFactory INSTANCE = new LauncherPromptSettingsFactory();

    public LauncherPromptSettingsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The parameters argument is ignored, and the lookup passes no qualifier, so only the
        // unqualified SharedPreferences binding is read.
        return new LauncherPromptSettings(
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
