package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the BookmarkStore (the launcher items being watched, weakly held), which needs no
 * dependencies.
 */
public final class BookmarkStoreFactory extends Lambda implements Function2 {
    public static final BookmarkStoreFactory INSTANCE = new BookmarkStoreFactory();

    public BookmarkStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The store starts empty; nothing is resolved from the scope.
        return new BookmarkStore();
    }
}
