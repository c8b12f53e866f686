package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory for NetworkStatus, which is built from the Context and the shared preferences bound in
 * the scope.
 */
public final class PreferencesStoreDefinition extends FunctionBase implements TwoArgFunction {
    public static final PreferencesStoreDefinition INSTANCE = new PreferencesStoreDefinition();

    public PreferencesStoreDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        DependencyScope receiver$0 = (DependencyScope) receiver;
        InjectionParameters it = (InjectionParameters) parameters;
        // Both dependencies are looked up unqualified, so the single bound SharedPreferences
        // instance is the one NetworkStatus receives.
        return new NetworkStatus((Context) receiver$0.get(TypeKeys.keyFor(Context.class), null, null), (SharedPreferences) receiver$0.get(TypeKeys.keyFor(SharedPreferences.class), null, null));
    }
}
