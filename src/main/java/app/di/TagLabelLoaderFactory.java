package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

/**
 * Builds the icon assistant's matcher factory (PinnedShortcutFactory, bound as ItemMapper; the first
 * commit's factory calls it TagLabelLoader) from four scope lookups, one of them the Android Context.
 */
public final class TagLabelLoaderFactory extends Lambda<PinnedShortcutFactory> implements Function2<Scope, ParametersHolder, PinnedShortcutFactory> {
    public static final TagLabelLoaderFactory INSTANCE = new TagLabelLoaderFactory();

    public TagLabelLoaderFactory() {
        super(2);
    }

    @Override
    public final PinnedShortcutFactory invoke(Scope scope2, ParametersHolder parametersHolder) {
        // Context is resolved from the scope like any other dependency, so a Context binding must
        // exist in this scope.
        return new PinnedShortcutFactory((TagRepository) scope2.get(Reflection.getOrCreateKotlinClass(TagRepository.class), null, null), (LabelFormatter) scope2.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null), (Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (IconPacks) scope2.get(Reflection.getOrCreateKotlinClass(IconPacks.class), null, null));
    }
}
