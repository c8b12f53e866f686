/*
 * Creates a ScopedPair from a PurchaseSheetView.Payload and a FeaturePreviewManager, both resolved
 * by class from the receiving Koin Scope.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ScopedPairFactory extends Lambda implements Function2 {
    public static final ScopedPairFactory INSTANCE = new ScopedPairFactory();

    public ScopedPairFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        // The casts rely on the scope returning the requested class. The second invoke argument is
        // never read, so every call builds from the scope's definitions alone.
        return new ScopedPair((PurchaseSheetView.Payload) $this$single.get(Reflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null), (FeaturePreviewManager) $this$single.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null));
    }
}
