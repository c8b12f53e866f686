/*
 * Builds a ContextLink for a Koin Scope. invoke casts the receiver to Scope, resolves a Context, a
 * FileIndex and a CoroutineScope by class, and passes them to the constructor in that order.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextLinkFactory extends Lambda implements Function2 {
    public static final ContextLinkFactory INSTANCE = new ContextLinkFactory();

    public ContextLinkFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        // The parameters argument is never read, and each lookup passes no qualifier, so the
        // unqualified definition of each class is used.
        return new ContextLink((Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (FileIndex) $this$single.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null), (CoroutineScope) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
    }
}
