/*
 * Builds a PromptFactory from an ItemFactory and a Dispatcher2 looked up by class in the receiving
 * Koin Scope, with no qualifier or parameters.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class PromptFactoryCreator extends Lambda implements Function2 {
    public static final PromptFactoryCreator INSTANCE = new PromptFactoryCreator();

    public PromptFactoryCreator() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        // Named factory here, but it is the Koin Scope that supplies both constructor arguments;
        // ItemFactory is resolved before Dispatcher2.
        Scope factory = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        return new PromptFactory(
                (ItemFactory) factory.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null),
                (Dispatcher2) factory.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null));
    }
}
