package app.di;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.util.EntityException;

/**
 * One category of a shortcut as it is stored: the categories are joined one per line, so a
 * category holding the separator is refused (as IntentUriCheck refuses such an intent).
 */
public final class CategoryFormatter extends Lambda implements Function1 {
    public static final CategoryFormatter INSTANCE = new CategoryFormatter();

    public CategoryFormatter() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final String category = (String) o;
        if (StringsKt.contains(category, "\n", false)) {
            throw new EntityException("Category contains separator");
        }
        return category;
    }
}
