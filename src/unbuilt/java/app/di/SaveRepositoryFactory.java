package app.di;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class SaveRepositoryFactory extends LambdaBase implements TwoArgFunction {
    public static final SaveRepositoryFactory INSTANCE = new SaveRepositoryFactory();
    public SaveRepositoryFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        // Caller parameters are cast but not used.
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Twelve dependencies resolved by type and passed positionally; argument order must match
        // the PopupWidgetPresenter constructor exactly.
        return new PopupWidgetPresenter(
            (LauncherComponent) scope.get(KClassLookup.of(LauncherComponent.class), null, null),
            (Clock) scope.get(KClassLookup.of(Clock.class), null, null),
            (AppScope) scope.get(KClassLookup.of(AppScope.class), null, null),
            (SettingsRepository) scope.get(KClassLookup.of(SettingsRepository.class), null, null),
            (ItemFactory) scope.get(KClassLookup.of(ItemFactory.class), null, null),
            (AnalyticsLogger) scope.get(KClassLookup.of(AnalyticsLogger.class), null, null),
            (ActivityHooks) scope.get(KClassLookup.of(ActivityHooks.class), null, null),
            (ContentIndex) scope.get(KClassLookup.of(ContentIndex.class), null, null),
            (Resolver2) scope.get(KClassLookup.of(Resolver2.class), null, null),
            (WidgetRegistry) scope.get(KClassLookup.of(WidgetRegistry.class), null, null),
            (PopupState) scope.get(KClassLookup.of(PopupState.class), null, null),
            (FolderCreator) scope.get(KClassLookup.of(FolderCreator.class), null, null)
        );
    }
}
