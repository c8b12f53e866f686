package app.di;

import android.content.Context;
import app.di.G2souFAHdk9q2iYEd;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a DefaultLauncherPresenter from dependencies resolved in the scope.
public final class ContextServiceFactory3 extends Lambda implements Function2 {
    /**
     * One shared instance is enough, since the factory holds no state between calls.
     */
    public static final ContextServiceFactory3 INSTANCE = new ContextServiceFactory3();

    public ContextServiceFactory3() {
        // Arity 2 matches the two arguments passed to the invoke method below.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        // A caller passing anything other than this scope type gets ClassCastException here,
        // before any lookup runs.
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // Seven lookups by class, each with both extra arguments null, passed in the presenter's
        // constructor order. A reordering must keep each cast next to its matching parameter.
        return new DefaultLauncherPresenter((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (Dispatcher) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null), (G2souFAHdk9q2iYEd) scope.get(Reflection.getOrCreateKotlinClass(G2souFAHdk9q2iYEd.class), null, null), (FeatureFlags3) scope.get(Reflection.getOrCreateKotlinClass(FeatureFlags3.class), null, null), (SharedService) scope.get(Reflection.getOrCreateKotlinClass(SharedService.class), null, null));
    }
}
