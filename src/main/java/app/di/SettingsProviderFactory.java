/*
 * Serves as a Koin definition lambda that builds a DialogFactory with no dependencies. Neither the
 * scope nor the parameters are consulted, so each call yields a new instance unless the
 * registration caches it.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the DialogFactory ComponentScope.FeatureFlags is given (ServiceModule's SettingsProvider entry). */
public final class SettingsProviderFactory extends Lambda implements Function2 {
    public static final SettingsProviderFactory INSTANCE = new SettingsProviderFactory();

    public SettingsProviderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new DialogFactory();
    }
}
