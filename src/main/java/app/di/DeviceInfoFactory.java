/*
 * Supplies a DeviceInfo built around the SubscriptionPrefs resolved from the calling scope, and
 * never reads the parameters holder.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
public final class DeviceInfoFactory extends Lambda<DeviceInfo> implements Function2<Scope, ParametersHolder, DeviceInfo> {
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public DeviceInfoFactory() {
        super(2);
    }

    @Override
    public final DeviceInfo invoke(Scope $this$factory, ParametersHolder it) {
        // The lookup passes no qualifier and no parameters, so the unnamed SubscriptionPrefs
        // binding is the one used.
        return new DeviceInfo((SubscriptionPrefs) $this$factory.get(Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null));
    }
}
