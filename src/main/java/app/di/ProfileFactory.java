package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Single binding: one PopupDependencies is built and reused, holding seven collaborators resolved at that
 * moment.
 */
public final class ProfileFactory extends Lambda<PopupDependencies> implements Function2<Scope, ParametersHolder, PopupDependencies> {
    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory() {
        super(2);
    }

    @Override
    public final PopupDependencies invoke(Scope $this$single, ParametersHolder it) {
        // Arguments match the PopupDependencies constructor's order; the ignored parameters mean callers
        // cannot pass values in at lookup time.
        return new PopupDependencies((NotificationDotsController) $this$single.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (Resolver2) $this$single.get(Reflection.getOrCreateKotlinClass(Resolver2.class), null, null), (CommandBus) $this$single.get(Reflection.getOrCreateKotlinClass(CommandBus.class), null, null), (ItemFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null), (ListConfig) $this$single.get(Reflection.getOrCreateKotlinClass(ListConfig.class), null, null), (FolderCreator) $this$single.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null), (AdapterCallbacks) $this$single.get(Reflection.getOrCreateKotlinClass(AdapterCallbacks.class), null, null));
    }
}
