package app.di;

/**
 * Single binding: one Profile is built and reused, holding seven collaborators resolved at that
 * moment.
 */
public final class ProfileFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, Profile> {
    public static final ProfileFactory INSTANCE = new ProfileFactory();

    public ProfileFactory() {
        super(2);
    }

    @Override
    public final Profile invoke(InjectionScope $this$single, InjectionParameters it) {
        // Arguments match the Profile constructor's order; the ignored parameters mean callers
        // cannot pass values in at lookup time.
        return new Profile((NotificationDotsController) $this$single.get(ClassReferences.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (ComponentResolver) $this$single.get(ClassReferences.getOrCreateKotlinClass(ComponentResolver.class), null, null), (CommandBus) $this$single.get(ClassReferences.getOrCreateKotlinClass(CommandBus.class), null, null), (SessionStore) $this$single.get(ClassReferences.getOrCreateKotlinClass(SessionStore.class), null, null), (ProfileStore) $this$single.get(ClassReferences.getOrCreateKotlinClass(ProfileStore.class), null, null), (FolderCreator) $this$single.get(ClassReferences.getOrCreateKotlinClass(FolderCreator.class), null, null), (AvatarLoader) $this$single.get(ClassReferences.getOrCreateKotlinClass(AvatarLoader.class), null, null));
    }
}
