/*
 * Gives a shared two-argument function that treats its receiver as a Koin Scope and builds a new
 * ServiceHolder from the scope's ServiceHandle and Context, looked up in that order.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextServiceFactory5 extends Lambda implements Function2 {
    public static final ContextServiceFactory5 INSTANCE = new ContextServiceFactory5();

    public ContextServiceFactory5() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The receiver cast throws ClassCastException if anything but a Scope is passed.
        return new ServiceHolder((ServiceHandle) scope.get(Reflection.getOrCreateKotlinClass(ServiceHandle.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
