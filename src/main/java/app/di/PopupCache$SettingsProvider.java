/*
 * When invoked, resolves an IconShapeManager from Koin, so it can serve as a lazy initialiser. A
 * component that is also a KoinScopeComponent is looked up in its own scope. Any other component
 * is looked up in the root scope of its Koin instance.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class PopupCache$SettingsProvider extends Lambda implements Function0 {
    public final KoinComponent component;

    public PopupCache$SettingsProvider(KoinComponent component, Qualifier continuation2, Function0 zeroArgFunction) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        KoinComponent koinComponent = this.component;
        // The lookup passes no qualifier and no parameters, so it returns the definition bound to
        // the IconShapeManager class in the chosen scope.
        return (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null);
    }
}
