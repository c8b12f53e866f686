package app.di;

// Library copies that R8 merged into app/di/NotificationDumper.java, moved here unchanged (not built; the
// build uses the real libraries). Which library each part is:
//   NotificationDumper(Context, TaskRunner), getInstance, instance: androidx WorkManager's constraint Trackers
//     (battery charging, battery not low, network state, storage not low; TaskRunner = its TaskExecutor);
//     the unbuilt NetworkMeteredController / NetworkNotRoamingController / VisibilityFilterRule /
//     InvertedBooleanFilter (WorkManager's constraint controllers) read its trackers
//   NotificationDumper(Throwable, StackcrawlMethodNames): Firebase Crashlytics' TrimmedThrowableData
//     (message, class name, trimmed frames, cause chain)
//   NotificationDumper(Provider x4), get(): a Dagger-generated factory (ProviderUtil.wrap = DoubleCheck.lazy)
//   NotificationDumper(): an androidx class's empty maps, sparse array and pool of 10 (SimpleArrayMap,
//     Pools.SimplePool); which class was not told
// The launcher's own part, the notification dump (NotificationDumper(Context, NotificationListener),
// dumpNotifications, appendNotification), stays in src/main/java/app/di/NotificationDumper.java.
import android.content.Context;
import android.util.SparseArray;

/**
 * Each constructor gives the four generic fields a different meaning, so a field's type depends on
 * which constructor built the object.
 */
public class NotificationDumper implements Provider {
    public static NotificationDumper instance;
    public final Object context;
    public final Object listener;
    public final Object ranking;
    public final Object cache;

    /**
     * Empty maps, a sparse array and a queue bounded at 10 entries.
     */
    public NotificationDumper() {
        this.context = new SimpleMap<>();
        this.listener = new SparseArray<>();
        this.ranking = new BoundedQueue<>(10);
        this.cache = new SimpleMap<>();
    }

    /**
     * Provider form: get() resolves these four providers into a snapshot.
     */
    public NotificationDumper(Provider contextProvider, Provider listenerProvider, Provider rankingProvider, Provider cacheProvider) {
        this.context = contextProvider;
        this.listener = listenerProvider;
        this.ranking = rankingProvider;
        this.cache = cacheProvider;
    }

    /**
     * Only the application context is kept, which avoids holding on to a shorter-lived context.
     */
    public NotificationDumper(Context context, TaskRunner taskRunner) {
        Context applicationContext = context.getApplicationContext();
        this.context = new StandardProvider(applicationContext, taskRunner);
        this.listener = new NoReplacementProvider(applicationContext, taskRunner);
        this.ranking = new ActiveProvider(applicationContext, taskRunner);
        this.cache = new CapacityProvider(applicationContext, taskRunner);
    }

    /**
     * Error form: the message, the class name and the trimmed frames, with any cause chained
     * recursively as another instance. A null cause ends the chain.
     */
    public NotificationDumper(Throwable error, StackcrawlMethodNames trimmer) {
        this.context = error.getLocalizedMessage();
        this.listener = error.getClass().getName();
        this.ranking = trimmer.methodNames(error.getStackTrace());
        Throwable cause = error.getCause();
        this.cache = cause != null ? new NotificationDumper(cause, trimmer) : null;
    }

    /**
     * Lazily creates one shared instance. Later calls return it and ignore their arguments.
     */
    public static synchronized NotificationDumper getInstance(Context context, TaskRunner taskRunner) {
        if (instance == null) {
            instance = new NotificationDumper(context, taskRunner);
        }
        return instance;
    }

    @Override
    public Object get() {
        // get() is valid only on instances built from providers. The listener and cache providers
        // are wrapped rather than resolved.
        return new NotificationSnapshot((DumpContext) ((Provider) this.context).get(), ProviderUtil.wrap((Provider) this.listener), (DumpRanking) ((Provider) this.ranking).get(), ProviderUtil.wrap((Provider) this.cache));
    }
}
