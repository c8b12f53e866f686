/*
 * A Koin definition lambda that resolves one dependency from the receiver scope and wraps it in a
 * new factory on each call; INSTANCE is the shared instance.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the ActivityItemFactory (DescriptorRegistrar) that ShortcutCallback makes its activity
 * items with, from the shared LauncherItem.Dependencies.
 */
public final class ActivityItemDefinition extends Lambda implements Function2 {
    public static final ActivityItemDefinition INSTANCE = new ActivityItemDefinition();

    public ActivityItemDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The parameters holder is cast but not read, so values passed at resolution time have no
        // effect.
        ParametersHolder params = (ParametersHolder) parameters;
        // No qualifier and no parameters are used; Koin throws here if LauncherItem.Dependencies
        // has no definition in the scope.
        return new ActivityItemFactory((LauncherItem.Dependencies) scope.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null));
    }
}
