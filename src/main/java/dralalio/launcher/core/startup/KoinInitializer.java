package dralalio.launcher.core.startup;

import android.content.Context;

import di.KoinBootstrap;
import di.KoinStartupHelper;
import di.KoinAppBuilder;
import di.StartupMetrics;
import di.ConstructorMarker;
import di.KoinHolder;
import di.InitializerDependencies;
import di.MetricsLogger;
import di.ElapsedTimeEvent;
import di.StartupMetricsProvider;
import di.AppInitializer;

import java.util.List;

import org.koin.core.error.InstanceCreationException;
import org.koin.core.error.KoinAppAlreadyStartedException;

/**
 * This is a startup initializer that creates and starts the single global Koin application and
 * then logs how long startup took to reach this point.
 */
public final class KoinInitializer implements AppInitializer {
    public static final KoinInitializerCompanion Companion = new KoinInitializerCompanion(null);

    @Override
    public List<Class<AppInitializer<?>>> dependencies() {
        List dependencies = InitializerDependencies.koinDependencies;
        return dependencies;
    }

    @Override
    public Object create(Context context) throws InstanceCreationException, KoinAppAlreadyStartedException {

        KoinBootstrap bootstrap = new KoinBootstrap(context);
        KoinAppBuilder newKoinApp;
        // The check and the publish of KoinHolder.current happen under the same lock that
        // onTerminate uses, so two starts cannot both succeed.
        synchronized(KoinHolder.lock) {
            newKoinApp = new KoinAppBuilder(null);
            if (KoinHolder.current != null) {
                throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
            }
            // current is published before configure and start run, so code that reads
            // KoinHolder.current during configuration already sees this Koin.
            KoinHolder.current = newKoinApp.koin;
            bootstrap.configure(newKoinApp);

            newKoinApp.start();
        }

        StartupMetrics metrics = StartupMetricsProvider.getInstance().metrics;
        // The elapsed time is measured from metrics.startTime in wall-clock milliseconds, so a
        // clock change during startup skews it.
        long elapsed = System.currentTimeMillis() - metrics.startTime;
        MetricsLogger logger = metrics.logger;
        logger.dispatcher.post(new ElapsedTimeEvent(logger, elapsed, "Koin initialized"));
        return newKoinApp;
    }

    public static final class KoinInitializerCompanion {
        public KoinInitializerCompanion(ConstructorMarker $constructor_marker) {
        }

        /**
         * This registers KoinInitializer through KoinStartupHelper, so create runs with the
         * dependencies listed above.
         */
        public final void registerInitializer(Context context) {
            KoinStartupHelper.with(context).register(KoinInitializer.class);
        }
    }
}
