package app.di;

/**
 * Returns RecordRef despite the class name; registered as a factory, so a new instance per
 * request.
 */
public final class LocaleFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, RecordRef> {
    public static final LocaleFactory INSTANCE = new LocaleFactory();

    public LocaleFactory() {
        super(2);
    }

    @Override
    public final RecordRef invoke(InjectionScope $this$factory, InjectionParameters it) {
        // Only dependency is the WallpaperController binding.
        return new RecordRef((WallpaperController) $this$factory.get(ClassReferences.getOrCreateKotlinClass(WallpaperController.class), null, null));
    }
}
