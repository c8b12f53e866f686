/*
 * Builds a new ShortcutStores on each get call from the current values of its context, repository
 * and preferences providers. Nothing is cached here, so every call asks all three providers again,
 * in that order.
 */
package app.di;

import android.content.Context;

public final class ContextFactoryProvider implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<Dependency> repositoryProvider;
    public final Provider2<Dependency> preferencesProvider;

    public ContextFactoryProvider(Provider2<Context> contextProvider, Provider2<Dependency> repositoryProvider,
                                  Provider2<Dependency> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new ShortcutStores(contextProvider.get(), repositoryProvider.get(), preferencesProvider.get());
    }
}
