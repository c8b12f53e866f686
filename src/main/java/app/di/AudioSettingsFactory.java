package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Single binding, so one AudioSettings is shared and wraps one resolved LauncherItem.Dependencies.
 */
public final class AudioSettingsFactory extends Lambda<AudioSettings> implements Function2<Scope, ParametersHolder, AudioSettings> {
    public static final AudioSettingsFactory INSTANCE = new AudioSettingsFactory();

    public AudioSettingsFactory() {
        super(2);
    }

    @Override
    public final AudioSettings invoke(Scope $this$single, ParametersHolder it) {
        // Resolution fails here if LauncherItem.Dependencies has no binding.
        return new AudioSettings((LauncherItem.Dependencies) $this$single.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null));
    }
}
