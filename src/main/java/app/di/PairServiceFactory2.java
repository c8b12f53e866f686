package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Singleton factory that builds a PairHolder from the scope's IconShapeManager and Analytics.
 */
public final class PairServiceFactory2 extends Lambda implements Function2 {
    public static final PairServiceFactory2 INSTANCE = new PairServiceFactory2();

    public PairServiceFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Resolution order follows the constructor parameters, IconShapeManager first, then
        // Analytics.
        return new PairHolder((IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
