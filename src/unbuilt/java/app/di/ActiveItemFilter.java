/*
 * Filters shortcut items: `invoke` returns TRUE only when the item has an icon and is not locked.
 * The single shared INSTANCE is enough because the class keeps no state.
 */
package app.di;

public final class ActiveItemFilter extends LambdaBase implements Function1 {

    public static final ActiveItemFilter INSTANCE = new ActiveItemFilter();

    public ActiveItemFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        ShortcutItem it = (ShortcutItem)item;
        return (it.hasIcon() && !it.isLocked()) ? Boolean.TRUE:Boolean.FALSE;
    }
}
