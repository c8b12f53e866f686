/*
 * A one-argument Kotlin function singleton that takes a Koin Scope, does nothing with it and
 * returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class UnitLambda extends Lambda implements Function1 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override // app.di.Function1
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a Scope.
        Scope scope = (Scope) obj;
        return Unit.INSTANCE;
    }
}
