package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

import dralalio.launcher.dialog.DialogManagerImpl;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument factory that builds the DialogHelper (DialogManagerImpl); the class name does not
 * describe what it produces.
 */
public final class PreferenceStoreFactory extends Lambda implements Function2 {
    public static final PreferenceStoreFactory INSTANCE = new PreferenceStoreFactory();

    public PreferenceStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // The DialogHelper the launcher binds is DialogManagerImpl (context, app scope, dialog factory).
        return new DialogManagerImpl(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (DialogFactory) scope.get(Reflection.getOrCreateKotlinClass(DialogFactory.class), null, null));
    }
}
