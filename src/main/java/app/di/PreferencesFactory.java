/*
 * Koin definition body that resolves Dispatcher2, SyncController, DialogHelper, SignInValidator
 * and SharedPreferences from the scope and builds a new LoginExpiryPresenter from them.
 */
package app.di;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds the LoginExpiryPresenter (the first commit's name for it here is
// PreferencesService) from dependencies resolved in the scope.
public final class PreferencesFactory extends Lambda implements Function2 {
    /**
     * Shared instance; the class has no fields.
     */
    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    public PreferencesFactory() {
        // Arity 2: scope and parameters.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // The five lookups run left to right in constructor order, each with null qualifier and
        // parameters, so the scope's default SharedPreferences is used rather than a named one; a
        // missing definition throws before construction.
        return new LoginExpiryPresenter((Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (SyncController) scope.get(Reflection.getOrCreateKotlinClass(SyncController.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (SignInValidator) scope.get(Reflection.getOrCreateKotlinClass(SignInValidator.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
