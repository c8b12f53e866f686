package app.di;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Factory exposing the platform PackageManager so consumers can inject it instead of reaching
 * through a Context.
 */
public final class PackageManagerDefinition extends FunctionBase implements TwoArgFunction {
    public static final PackageManagerDefinition INSTANCE = new PackageManagerDefinition();

    public PackageManagerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        DependencyScope receiver$0 = (DependencyScope) receiver;
        InjectionParameters it = (InjectionParameters) parameters;
        // The Context must already be bound in this scope; the lookup result is cast without a
        // null check, so a null binding fails at getPackageManager.
        Object obj = receiver$0.get(TypeKeys.keyFor(Context.class), null, null);
        PackageManager packageManager = ((Context) obj).getPackageManager();
        return packageManager;
    }
}
