/*
 * Koin definition body that builds a new ServerClient from the scope's Context, Json and Clock2 on
 * every call and ignores any definition parameters.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlinx.serialization.json.Json;

public final class ContextBoundFactory2 extends Lambda implements Function2 {
    public static final ContextBoundFactory2 INSTANCE = new ContextBoundFactory2();

    public ContextBoundFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // The lookups run left to right in the order of the ServerClient constructor, and each
        // uses no qualifier, so it takes the unqualified binding of its type.
        return new ServerClient((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (Json) scope.get(Reflection.getOrCreateKotlinClass(Json.class), null, null), (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null));
    }
}
