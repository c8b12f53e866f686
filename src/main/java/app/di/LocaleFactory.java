package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Returns ScreenTheme despite the class name; registered as a factory, so a new instance per
 * request.
 */
public final class LocaleFactory extends Lambda<ScreenTheme> implements Function2<Scope, ParametersHolder, ScreenTheme> {
    public static final LocaleFactory INSTANCE = new LocaleFactory();

    public LocaleFactory() {
        super(2);
    }

    @Override
    public final ScreenTheme invoke(Scope $this$factory, ParametersHolder it) {
        // Only dependency is the WallpaperController binding.
        return new ScreenTheme((WallpaperController) $this$factory.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null));
    }
}
