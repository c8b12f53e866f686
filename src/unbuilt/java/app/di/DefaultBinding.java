/*
 * Uses alternate scopes when given 1 and default scopes otherwise.
 */
package app.di;

public final class DefaultBinding extends BaseScope implements DefaultsProvider {
    public DefaultBinding(int n) {
        super(n == 1 ? AlternateScopes.create() : DefaultScopes.create());
    }
}
