package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the TransitionHolder DockLayout opens its icon search screen with (GameEngineFactory's
 * tenth argument): the screen payload; the other slots' first-commit types are not in the tree, so
 * they stay unset.
 */
public final class TransitionHolderFactory extends Lambda implements Function2 {
    public static final TransitionHolderFactory INSTANCE = new TransitionHolderFactory();

    public TransitionHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new TransitionHolder(
                (Screen.Payload) scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null),
                null, null, null, null, null, null, null);
    }
}
