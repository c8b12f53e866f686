/*
 * Builds a NotificationBundle from four collaborators resolved by type from the Koin scope handed
 * to invoke, and returns it as Object. The ParametersHolder argument contributes none of them.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/** Resolves its dependencies from the scope and creates {@link NotificationBundle}. */
public final class SyncCoordinatorDefinition extends Lambda implements Function2 {
    public static final SyncCoordinatorDefinition INSTANCE = new SyncCoordinatorDefinition();

    public SyncCoordinatorDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // IconShapeManager, CoinFlipSettings, UserResolver and NotificationDotsController are
        // looked up in that order, matching the constructor. Each Java class is first turned into
        // a KClass because Koin's get takes a KClass.
        return new NotificationBundle(
                (IconShapeManager) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (CoinFlipSettings) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null),
                (UserResolver) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null),
                (NotificationDotsController) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null)
        );
    }
}
