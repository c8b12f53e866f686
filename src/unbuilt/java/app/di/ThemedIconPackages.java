package app.di;

public final class ThemedIconPackages extends LambdaBase implements ZeroArgFunction {
    public static final ThemedIconPackages INSTANCE = new ThemedIconPackages();

    public ThemedIconPackages() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Packages listed here never receive the app badge in renderIcon.
        return ArrayUtils.setOf(new String[]{"rk.android.app.shortcutmaker", "rk.android.app.themedicons"});
    }
}
