/*
 * A Koin definition lambda that builds a SchedulerProvider. It casts its receiver to the Koin
 * Scope and resolves eight collaborators by class, with no qualifier and no parameters. It passes
 * them in the provider's positional constructor order, so reordering either side mismatches the
 * arguments.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

/**
 * Builds the SchedulerProvider (the calendar reminder's dependencies) from its eight bound
 * collaborators, in constructor order.
 */
public final class SchedulerDefinition extends Lambda implements Function2 {
    public static final SchedulerDefinition INSTANCE = new SchedulerDefinition();

    public SchedulerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The parameters argument is never read; every value comes from the scope.
        Scope scope = (Scope) receiver;
        // Koin's get throws when a type has no definition in the scope, so the provider is built
        // only when all eight classes are bound.
        return new SchedulerProvider(
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (PermissionManager2) scope.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null),
                (CalendarObserver) scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (CalendarEvents) scope.get(Reflection.getOrCreateKotlinClass(CalendarEvents.class), null, null),
                (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null),
                (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null));
    }
}
