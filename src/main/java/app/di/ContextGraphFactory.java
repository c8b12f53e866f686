/*
 * Supplies one shared two-argument function that takes a Koin Scope as its receiver, resolves
 * seven dependencies from that scope and returns a new ShortcutPinner built from them; the second
 * argument is never read.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextGraphFactory extends Lambda implements Function2 {
    public static final ContextGraphFactory INSTANCE = new ContextGraphFactory();

    public ContextGraphFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Each lookup passes a null qualifier and null parameters, so every type here needs an
        // unqualified binding in the scope; the lookups run left to right in constructor order.
        return new ShortcutPinner((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (ItemFactory) scope.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null));
    }
}
