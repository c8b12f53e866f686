/*
 * Serves as a Koin definition lambda. It takes the scope as receiver, resolves a FeedRepository,
 * SharedPreferences and Context by class, and passes them to the SectionDeps constructor in that
 * order, ignoring the parameters argument.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the SectionDeps (the home screen's music-section inputs) from the scope. */
public final class SectionDepsFactory extends Lambda implements Function2 {
    public static final SectionDepsFactory INSTANCE = new SectionDepsFactory();

    public SectionDepsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Each lookup passes no qualifier and no parameters, so each of the three types must have
        // an unqualified definition in the scope.
        return new SectionDeps(
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
