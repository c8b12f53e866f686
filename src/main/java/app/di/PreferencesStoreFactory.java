/*
 * Koin definition that constructs a NotificationDotsController from six scoped bindings: Context,
 * SharedPreferences, Dispatcher2, ActivityHooks, CoroutineScope and SaveSystemScreen. They resolve
 * in that order, so a missing binding throws before any later one is touched, and the
 * ParametersHolder argument is never read.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStoreFactory extends Lambda implements Function2 {
    public static final PreferencesStoreFactory INSTANCE = new PreferencesStoreFactory();

    public PreferencesStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // SharedPreferences is requested by type alone with no qualifier, so the one unqualified
        // SharedPreferences binding in the scope is what the controller receives.
        return new NotificationDotsController((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (SaveSystemScreen) scope.get(Reflection.getOrCreateKotlinClass(SaveSystemScreen.class), null, null));
    }
}
