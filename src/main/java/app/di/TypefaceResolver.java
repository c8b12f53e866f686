/*
 * Koin lookup used as the initializer of the tile's lazy typeface settings: invoke resolves
 * CoinFlipSettings from the component's own scope when it has one, otherwise from the root scope.
 * The qualifier and function arguments are accepted but not kept.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class TypefaceResolver extends Lambda implements Function0 {
    public final KoinComponent scope;

    public TypefaceResolver(final KoinComponent scope, final Qualifier qualifier, final Function0 function0) {
        // Arity zero, matching Function0.
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return (this.scope instanceof KoinScopeComponent ? ((KoinScopeComponent) this.scope).getScope()
                : this.scope.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null);
    }
}
