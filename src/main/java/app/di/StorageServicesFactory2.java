package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class StorageServicesFactory2 extends Lambda implements Function2 {
    public static final StorageServicesFactory2 INSTANCE = new StorageServicesFactory2();
    public StorageServicesFactory2() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        // The parameters holder is cast but never read, so any caller-supplied parameters are
        // ignored here.
        ParametersHolder params = (ParametersHolder) arg1;
        // Seven dependencies, each resolved by type with null qualifier and parameters; argument
        // order must match the PurchaseRepository3 constructor.
        // Play billing is not rebuilt: the stand-in repository answers unpaid.
        return new BillingRepository();
    }
}
