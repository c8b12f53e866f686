/*
 * Builds a ComponentScope.FeatureFlags for Koin from the DialogHelper and DialogFactory bound in
 * the calling Scope.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class PairedServiceDefinition extends Lambda implements Function2 {
    public static final PairedServiceDefinition INSTANCE = new PairedServiceDefinition();

    public PairedServiceDefinition() {
        // Arity 2 matches Koin's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Arguments follow the constructor's order; both types need an unqualified binding, or
        // resolution fails before construction.
        return new ComponentScope.FeatureFlags((DialogHelper) receiver$0.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (DialogFactory) receiver$0.get(Reflection.getOrCreateKotlinClass(DialogFactory.class), null, null));
    }
}
