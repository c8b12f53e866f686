package app.di;

import dralalio.launcher.savesystem.Database;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the TransitionInfo DockLayout opens its search screen with (GameEngineFactory's sixth
 * argument): the bound services in the search screen's order; the slots whose first-commit type is
 * not in the tree stay unset.
 */
public final class TransitionInfoFactory extends Lambda implements Function2 {
    public static final TransitionInfoFactory INSTANCE = new TransitionInfoFactory();

    public TransitionInfoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new TransitionInfo(
                (Screen.Payload) scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null),
                null,
                null,
                (LabelFormatter) scope.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null),
                (SevenDependencyService) scope.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null),
                (FileIndex) scope.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null),
                (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null),
                (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null),
                (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
                (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null),
                scope.get(Reflection.getOrCreateKotlinClass(PreferencesFourService.class), null, null),
                null,
                (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null),
                (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                null,
                (PermissionManager2) scope.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null));
    }
}
