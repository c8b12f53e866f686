package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

/**
 * Builds the TransitionHolder DockLayout opens its icon search screen with (GameEngineFactory's
 * tenth argument): the screen payload, the icon pack caches, the icon store, the dialogs, the
 * label formatter and the launcher's scope; the last two slots are named by no reader and stay unset.
 */
public final class TransitionHolderFactory extends Lambda implements Function2 {
    public static final TransitionHolderFactory INSTANCE = new TransitionHolderFactory();

    public TransitionHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new TransitionHolder(
                (Screen.Payload) scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null),
                (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (IconPackViewModel) scope.get(Reflection.getOrCreateKotlinClass(IconPackViewModel.class), null, null),
                (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null),
                (LabelFormatter) scope.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null),
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                null, null);
    }
}
