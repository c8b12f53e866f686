/*
 * Builds a DatabaseComponent for a Koin definition: invoke takes the resolving Scope and a
 * ParametersHolder, pulls five unqualified bindings from the scope in constructor order, and
 * returns a new component on each call. The parameters are cast but never read, so anything passed
 * at injection time is ignored.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

public final class DatabaseComponentFactory extends Lambda implements Function2 {
  public static final DatabaseComponentFactory INSTANCE = new DatabaseComponentFactory();
  
  public DatabaseComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    // A null qualifier and null parameters ask for the default binding of each type; if one is
    // absent, scope.get fails before anything is constructed.
    Object object = scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    Analytics analytics = (Analytics)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null);
    Database db = (Database)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
    AnalyticsLogger logger = (AnalyticsLogger)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
    CoroutineScope workScope = (CoroutineScope)object;
    object = scope.get(Reflection.getOrCreateKotlinClass(RenameOptions.class), null, null);
    return new DatabaseComponent(analytics, db, logger, workScope, (RenameOptions)object);
  }
}
