/*
 * Builds a Pair2 from the PageDao and Analytics definitions, which are resolved from the Koin
 * Scope given as receiver. The second invoke argument is ignored.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PairedStateFactory extends Lambda implements Function2 {
    /**
     * A single stateless instance lets registrations reuse this object instead of allocating a new
     * lambda.
     */
    public static final PairedStateFactory INSTANCE = new PairedStateFactory();

    public PairedStateFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $this$single = (Scope) receiver;
        return new Pair2((PageDao) $this$single.get(Reflection.getOrCreateKotlinClass(PageDao.class), null, null), (Analytics) $this$single.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
