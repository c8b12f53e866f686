/*
 * A Koin definition function of two arguments: given the resolving Scope and the call's
 * ParametersHolder, it builds a SignInValidator whose six constructor arguments all come from that
 * scope, each by type with no qualifier.
 */
package app.di;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the SignInValidator (e-mail sign-in and its code check).
 */
public final class AppFactory extends Lambda implements Function2 {
    /**
     * The class holds no state, so this one instance can serve every resolution.
     */
    public static final AppFactory INSTANCE = new AppFactory();

    public AppFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Koin passes the scope as the receiver and the parameters second; any other argument
        // types fail these casts with ClassCastException.
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new SignInValidator((CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (Delayable) scope.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null), (SyncController) scope.get(Reflection.getOrCreateKotlinClass(SyncController.class), null, null), (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null));
    }
}
