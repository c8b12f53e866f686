/*
 * Exposes the Android PackageManager as a Koin binding, derived from the Context bound in the
 * calling Scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;

import android.content.pm.PackageManager;

public final class PackageManagerDefinition extends Lambda implements Function2 {
    public static final PackageManagerDefinition INSTANCE = new PackageManagerDefinition();

    public PackageManagerDefinition() {
        // Arity 2 matches Koin's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Koin throws here if no Context is bound; the result is cast to Context below.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        PackageManager packageManager = ((Context) obj).getPackageManager();
        return packageManager;
    }
}
