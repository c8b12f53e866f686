package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Produces a DatabaseComponent from five scope entries; parameters are ignored, so callers cannot
 * override any of them.
 */
public final class DatabaseComponentFactory extends FunctionBase implements BinaryFunction {
  public static final DatabaseComponentFactory INSTANCE = new DatabaseComponentFactory();
  
  public DatabaseComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    DependencyScope scope = (DependencyScope)o;
    InjectionParameters parameters = (InjectionParameters)o1;
    // Lookups run in constructor argument order, which keeps the casts aligned with the
    // DatabaseComponent signature.
    Object object = scope.get(ClassReflection.classOf(Analytics.class), null, null);
    Analytics analytics = (Analytics)object;
    object = scope.get(ClassReflection.classOf(Database.class), null, null);
    Database db = (Database)object;
    object = scope.get(ClassReflection.classOf(AnalyticsLogger.class), null, null);
    AnalyticsLogger logger = (AnalyticsLogger)object;
    object = scope.get(ClassReflection.classOf(WorkScope.class), null, null);
    WorkScope workScope = (WorkScope)object;
    object = scope.get(ClassReflection.classOf(RenameOptions.class), null, null);
    // A wrong binding for RenameOptions fails here with ClassCastException, not at registration.
    return new DatabaseComponent(analytics, db, logger, workScope, (RenameOptions)object);
  }
}
