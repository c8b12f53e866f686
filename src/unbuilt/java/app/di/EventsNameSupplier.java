/*
 * Provider whose get returns the same fixed string each time; one shared instance is held in the
 * nested holder and created the first time that holder is used.
 */
package app.di;

public final class EventsNameSupplier implements Provider2 {
    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class InstanceHolder {
        public static final EventsNameSupplier INSTANCE = new EventsNameSupplier();
    }
}
