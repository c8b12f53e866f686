/*
 * Factory that builds a PreferencesStore from three unqualified lookups on the passed scope,
 * ApplicationScope, Database and SharedPreferences, in constructor order.
 */
package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class PreferencesBackedFactory extends LambdaBase implements TwoArgFunction {
    public static final PreferencesBackedFactory INSTANCE = new PreferencesBackedFactory();

    public PreferencesBackedFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // Each lookup passes null for both the qualifier and the parameters, so the received
        // parameters are not forwarded to any dependency.
        return new PreferencesStore((ApplicationScope)scope.get(KotlinClasses.kotlinClassOf(ApplicationScope.class), null, null), (Database)scope.get(KotlinClasses.kotlinClassOf(Database.class), null, null), (SharedPreferences)scope.get(KotlinClasses.kotlinClassOf(SharedPreferences.class), null, null));
    }
}
