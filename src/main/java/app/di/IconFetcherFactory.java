package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the IconFetcher, the Pro state the features follow: ObservableStateHolder over billing. */
public final class IconFetcherFactory extends Lambda implements Function2 {
    public static final IconFetcherFactory INSTANCE = new IconFetcherFactory();

    public IconFetcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new ObservableStateHolder(
                (BillingRepository) scope.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null),
                (SyncController) scope.get(Reflection.getOrCreateKotlinClass(SyncController.class), null, null));
    }
}
