package app.di;

import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Scope factory that builds a {@link ReplyController}; one of its arguments is
 * a wrapped callback bound to the scope instead of a resolved instance.
 */
public final class SyncServicesFactory extends Lambda implements Function2 {
    public static final SyncServicesFactory INSTANCE = new SyncServicesFactory();

    public SyncServicesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        // The parameters holder is cast but never read; every argument comes from the scope.
        ParametersHolder it = (ParametersHolder) p1;
        // The sixth argument is not resolved from the scope: it is a lazy DockLayout lookup in this
        // scope, so the controller can reach the scope later rather than getting a fixed instance
        // now. The other arguments keep their positions in the ReplyController constructor.
        return new ReplyController((FeedRepository) $this$scoped.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), null, (SyncQueue) $this$scoped.get(Reflection.getOrCreateKotlinClass(SyncQueue.class), null, null), (OnboardingManager) $this$scoped.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null), (ActivityHooks) $this$scoped.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), LazyKt.lazy(() -> (DockLayout) $this$scoped.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null)), (Analytics) $this$scoped.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), null);
    }
}
