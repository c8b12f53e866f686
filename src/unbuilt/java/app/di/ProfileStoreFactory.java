package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two-argument factory that builds an AccountManager. Its first argument comes from a resolved
 * DependencyContext rather than from a direct lookup.
 */
public final class ProfileStoreFactory extends Lambda implements Function2 {
    public static final ProfileStoreFactory INSTANCE = new ProfileStoreFactory();

    public ProfileStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // DependencyContext is resolved first so that its extra field can be passed on. That
        // binding must be present and non-null, or reading extra fails before anything else is
        // built.
        AccountModule.DependencyContext dependencyContext = (AccountModule.DependencyContext) scope.get(QualifierHelper.createKotlinClass(AccountModule.DependencyContext.class), null, null);
        return new AccountManager(
                dependencyContext.extra,
                (CoroutineScope) scope.get(QualifierHelper.createKotlinClass(CoroutineScope.class), null, null),
                (RemoteConfig) scope.get(QualifierHelper.createKotlinClass(RemoteConfig.class), null, null),
                (Context) scope.get(QualifierHelper.createKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(QualifierHelper.createKotlinClass(SharedPreferences.class), null, null),
                (ServiceDefinitionO) scope.get(QualifierHelper.createKotlinClass(ServiceDefinitionO.class), null, null));
    }
}
