/*
 * Exposes a stateless definition function that treats its receiver as a Koin Scope and returns a
 * new HistoryStore built from four dependencies resolved there: AnalyticsLogger, CoroutineScope,
 * CalendarObserver and PostDao, in constructor order.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class QuadComponentFactory extends Lambda implements Function2 {
    public static final QuadComponentFactory INSTANCE = new QuadComponentFactory();

    public QuadComponentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Every call resolves afresh, so whether these four are shared between stores depends on
        // how the scope binds them.
        return new HistoryStore((AnalyticsLogger) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CalendarObserver) scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null), (PostDao) scope.get(Reflection.getOrCreateKotlinClass(PostDao.class), null, null));
    }
}
