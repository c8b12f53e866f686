package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the SyncQueue ReplyController is built with (SyncServicesFactory's third argument). What
 * its two values hold is not known from the tree, so both are unset.
 */
public final class SyncQueueFactory extends Lambda implements Function2 {
    public static final SyncQueueFactory INSTANCE = new SyncQueueFactory();

    public SyncQueueFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new SyncQueue(null, null);
    }
}
