/*
 * Builds a GridConfig from five settings and services resolved out of the Koin Scope given as
 * receiver: a ResultHandler, LayoutSettings, CoinFlipSettings, NetworkStatus and ScrollbarConfig.
 * A fresh GridConfig is created on each invoke.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class StorageSyncFactory extends Lambda implements Function2 {
    public static final StorageSyncFactory INSTANCE = new StorageSyncFactory();

    public StorageSyncFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$factory = (Scope) receiver;
        // The lookups run left to right in constructor order, each without a qualifier. The
        // parameters holder is ignored, so none of the five values can be supplied at the call
        // site.
        return new GridConfig((ResultHandler) $this$factory.get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null), (LayoutSettings) $this$factory.get(Reflection.getOrCreateKotlinClass(LayoutSettings.class), null, null), (CoinFlipSettings) $this$factory.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null), (NetworkStatus) $this$factory.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null), (ScrollbarConfig) $this$factory.get(Reflection.getOrCreateKotlinClass(ScrollbarConfig.class), null, null));
    }
}
