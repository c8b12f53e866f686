package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the ShortcutSettings (DescriptorRegistrar) that ShortcutCallback's refresh compares the
 * launcher entries with: the stored App rows and the user profiles.
 */
public final class ShortcutDefinition extends Lambda implements Function2 {
    public static final ShortcutDefinition INSTANCE = new ShortcutDefinition();

    public ShortcutDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new ShortcutSettings(
                (PurchaseDao) scope.get(Reflection.getOrCreateKotlinClass(PurchaseDao.class), null, null),
                (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null),
                null, null);
    }
}
