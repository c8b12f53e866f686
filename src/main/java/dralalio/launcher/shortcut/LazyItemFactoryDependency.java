/*
 * Supplies AddItemActivity's itemFactory field, fetching an ItemFactory from the Koin scope of the
 * stored component the first time the Lazy is read.
 */
package dralalio.launcher.shortcut;

import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import android.content.ComponentCallbacks;

import app.di.ItemFactory;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;

// Resolves the ItemFactory from the component's scope when first needed
public final class LazyItemFactoryDependency extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    /**
     * The qualifier and parameter function go unused; only the component is stored.
     */
    public LazyItemFactoryDependency(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 zeroArgFunction) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // Koin resolves the unqualified ItemFactory definition here and throws if none is
        // registered.
        return AndroidKoinScopeExtKt.getKoinScope(this.$this_inject).get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null);
    }
}
