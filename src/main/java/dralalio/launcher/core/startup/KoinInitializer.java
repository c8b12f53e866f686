package dralalio.launcher.core.startup;

import android.content.Context;

import app.di.ContextInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.Initializer;
import di.StartupMetrics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import di.MetricsLogger;
import di.ElapsedTimeEvent;
import di.StartupMetricsProvider;

import java.util.List;

/**
 * This is a startup initializer that creates and starts the single global Koin application and
 * then logs how long startup took to reach this point.
 */
public final class KoinInitializer implements Initializer<KoinApplication> {
    public static final KoinInitializerCompanion Companion = new KoinInitializerCompanion(null);

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        List dependencies = CollectionsKt.emptyList();
        return dependencies;
    }

    @Override
    public KoinApplication create(Context context) {

        ContextInitializer bootstrap = new ContextInitializer(context);
        // startKoin checks and publishes the global Koin under the same lock that onTerminate's
        // stopKoin uses, so two starts cannot both succeed.
        KoinApplication newKoinApp = GlobalContext.INSTANCE.startKoin(bootstrap);

        StartupMetrics metrics = StartupMetricsProvider.getInstance().metrics;
        // The elapsed time is measured from metrics.startTime in wall-clock milliseconds, so a
        // clock change during startup skews it.
        long elapsed = System.currentTimeMillis() - metrics.startTime;
        MetricsLogger logger = metrics.logger;
        logger.dispatcher.post(new ElapsedTimeEvent(logger, elapsed, "Koin initialized"));
        return newKoinApp;
    }

    public static final class KoinInitializerCompanion {
        public KoinInitializerCompanion(DefaultConstructorMarker $constructor_marker) {
        }

        /**
         * This runs KoinInitializer through androidx.startup's AppInitializer (once per process),
         * so create runs after the dependencies listed above.
         */
        public final void registerInitializer(Context context) {
            AppInitializer.getInstance(context).initializeComponent(KoinInitializer.class);
        }
    }
}
