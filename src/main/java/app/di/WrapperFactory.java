/*
 * Koin factory whose invoke resolves an unqualified LockScreenSetting from the scope and passes it
 * as the only argument to a new ScrollbarConfig.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Wraps the ItemHolder resolved from the scope in a new ScrollbarConfig on each call.
 */
public final class WrapperFactory extends Lambda implements Function2 {
    public static final WrapperFactory INSTANCE = new WrapperFactory();

    public WrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // The lookup uses LockScreenSetting's class, so that type needs its own binding; a missing
        // one makes creation fail.
        return new ScrollbarConfig((LockScreenSetting) scope.get(Reflection.getOrCreateKotlinClass(LockScreenSetting.class), null, null));
    }
}
