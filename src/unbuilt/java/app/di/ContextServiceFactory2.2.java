package app.di;

import android.content.Context;

/**
 * Builds a TagLabelLoader from four scope lookups, one of them the Android Context.
 */
public final class ContextServiceFactory2 extends Lambda implements Function2<Scope2, ParametersHolder, TagLabelLoader> {
    public static final ContextServiceFactory2 INSTANCE = new ContextServiceFactory2();

    public ContextServiceFactory2() {
        super(2);
    }

    @Override
    public final TagLabelLoader invoke(Scope2 scope2, ParametersHolder parametersHolder) {
        // Context is resolved from the scope like any other dependency, so a Context binding must
        // exist in this scope.
        return new TagLabelLoader((TagRepository) scope2.get(Reflection.getOrCreateKotlinClass(TagRepository.class), null, null), (LabelFormatter) scope2.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null), (Context) scope2.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (IconPacks) scope2.get(Reflection.getOrCreateKotlinClass(IconPacks.class), null, null));
    }
}
