package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Single binding: one Profile is built and reused, holding seven collaborators resolved at that
 * moment.
 */
public final class ProfileFactory extends Lambda<PopupDependencies> implements Function2<Scope, ParametersHolder, PopupDependencies> {
    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory() {
        super(2);
    }

    @Override
    public final PopupDependencies invoke(Scope $this$single, ParametersHolder it) {
        // Arguments match the Profile constructor's order; the ignored parameters mean callers
        // cannot pass values in at lookup time.
        // The pop-up services holder: Resolver2/ItemFactory are the bound types at those positions; the
        // list config and the adapter callbacks are plain holders nobody binds, built here.
        NotificationDotsController dots = (NotificationDotsController) $this$single.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null);
        return new PopupDependencies(dots, (Resolver2) $this$single.get(Reflection.getOrCreateKotlinClass(Resolver2.class), null, null), (CommandBus) $this$single.get(Reflection.getOrCreateKotlinClass(CommandBus.class), null, null), (ItemFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null), new ListConfig(), (FolderCreator) $this$single.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null), new AdapterCallbacks((android.content.Context) $this$single.get(Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null), dots));
    }
}
