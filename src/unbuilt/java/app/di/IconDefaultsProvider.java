/*
 * Chooses between IconDefaults and AltIconDefaults and hands the chosen defaults to BaseScope.
 */
package app.di;

public final class IconDefaultsProvider extends BaseScope implements DefaultsProvider {
    // Mode 1 selects the alternative defaults.
    public IconDefaultsProvider(final int n) {
        // Any other n, including 0 or a negative value, uses IconDefaults.create().
        super(n != 1 ? IconDefaults.create() : AltIconDefaults.create());
    }
}
