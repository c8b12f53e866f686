package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the Koin Migrations: the source of the quick action items (LauncherQuickAction) that
 * the app list's action rows (ids 20, 21, 24) and AppRepository's placeholders show.
 */
public final class MigrationFactory extends Lambda implements Function2 {
    public static final MigrationFactory INSTANCE = new MigrationFactory();

    public MigrationFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        final LauncherItem.Dependencies deps = (LauncherItem.Dependencies) scope.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null);
        return new Migrations() {
            @Override
            public LauncherItem getIcon(int actionId) {
                return new LauncherQuickAction(actionId, deps);
            }
        };
    }
}
