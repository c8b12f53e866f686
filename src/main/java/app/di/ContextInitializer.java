package app.di;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Koin start block. It registers the given Context first, then loads the core and data modules
 * with the start options.
 */
public final class ContextInitializer extends LambdaBase implements Function1 {
    public final Context appContext;

    public ContextInitializer(Context context) {
        super(1);
        this.appContext = context;
    }

    @Override
    public Object invoke(Object obj) {
        StartContext startContext = (StartContext) obj;
        Context context = this.appContext;
        if (startContext.koin.logger.isAt(LogLevel.INFO)) {
            startContext.koin.logger.log(LogLevel.INFO, "[init] declare Android Context");
        }
        // An Application is registered through ModuleFactory. Any other Context is registered as a
        // single Context-typed instance in the root scope.
        if (context instanceof Application) {
            startContext.koin.loadModules(Collections.singletonList(ModuleFactory.createModule(false, new ContextModuleLambda(context), 1)), true);
        } else {
            Koin koin = startContext.koin;
            ComponentModule module = new ComponentModule(false);
            ContextLambda contextLambda = new ContextLambda(context);
            Scope rootScope = ScopeProvider.ROOT;
            Kind kind = Kind.ANY;
            InstanceDefinition definition = new InstanceDefinition<>(rootScope, Reflection.createKotlinClass(Context.class), null, contextLambda, 1, kind);
            module.addParameter(new SingleInstanceFactory<>(definition));
            koin.loadModules(Collections.singletonList(module), true);
        }
        List listOf = CollectionUtils2.listOf(new ComponentModule[]{CoreModule.coreModule, DataModule.dataModule});
        // Timing happens only when INFO logging is on, and both branches load the same list. The
        // logged count covers every registered definition, not only these modules.
        if (startContext.koin.logger.isAt(LogLevel.INFO)) {
            long startNanos = System.nanoTime();
            startContext.koin.loadModules(listOf, startContext.options);
            // Nanoseconds to milliseconds, so 2,500,000 ns logs as 2.5 ms.
            double d = (System.nanoTime() - startNanos) / 1E06;
            Logger logger = startContext.koin.logger;
            StringBuilder sb = new StringBuilder();
            sb.append("loaded ");
            sb.append(((Map) startContext.koin.instanceRegistry.definitions).size());
            sb.append(" definitions");
            sb.append(" - ");
            sb.append(d);
            sb.append(" ms");
            logger.log(LogLevel.INFO, sb.toString());
        } else {
            startContext.koin.loadModules(listOf, startContext.options);
        }
        return UnitObject.instance;
    }
}
