/*
 * Koin definition that builds a ComponentResolver from two default bindings in its scope, the feed
 * repository and SharedPreferences, and ignores the parameters.
 */
package app.di;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the ComponentResolver (the home screen's favourites-section inputs) from the scope. */
public final class ComponentResolverFactory extends Lambda implements Function2 {
    public static final ComponentResolverFactory INSTANCE = new ComponentResolverFactory();

    public ComponentResolverFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Null qualifier and parameters select the unqualified binding of each type; a missing
        // binding makes Koin throw, and the arguments follow ComponentResolver's constructor
        // order.
        return new ComponentResolver(
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
