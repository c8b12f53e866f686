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
public final class ProfileFactory extends Lambda<Profile> implements Function2<Scope, ParametersHolder, Profile> {
    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory() {
        super(2);
    }

    @Override
    public final Profile invoke(Scope $this$single, ParametersHolder it) {
        // Arguments match the Profile constructor's order; the ignored parameters mean callers
        // cannot pass values in at lookup time.
        return new Profile((NotificationDotsController) $this$single.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (ComponentResolver) $this$single.get(Reflection.getOrCreateKotlinClass(ComponentResolver.class), null, null), (CommandBus) $this$single.get(Reflection.getOrCreateKotlinClass(CommandBus.class), null, null), (SessionStore) $this$single.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null), (ProfileStore) $this$single.get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null), (FolderCreator) $this$single.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null), (AvatarLoader) $this$single.get(Reflection.getOrCreateKotlinClass(AvatarLoader.class), null, null));
    }
}
