/*
 * Scope built on the default ConfigSnapshot; the Browser constructor ignores its argument.
 */
package app.di;

public final class DefaultRequest extends BaseScope implements DefaultsProvider {
    public DefaultRequest() {
        super(ConfigSnapshot.getDefaultInstance());
    }

    public DefaultRequest(Browser browser) {
        this();
    }
}
