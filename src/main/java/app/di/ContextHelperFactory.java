/*
 * Koin definition that builds a NotificationManagerProvider around the Context bound in the
 * resolving scope; invoke receives that Scope first and the call's ParametersHolder second, and
 * the holder is cast but never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ContextHelperFactory extends Lambda implements Function2 {
    public static final ContextHelperFactory INSTANCE = new ContextHelperFactory();

    public ContextHelperFactory() {
        // The arity of 2 matches invoke's two arguments, scope then parameters.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        return new NotificationManagerProvider((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
