/*
 * Koin definition that ignores both arguments and returns a new ComponentLoader each time it is
 * invoked.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Builds the ComponentLoader ComponentBundle carries. */
public final class ComponentLoaderFactory extends Lambda implements Function2 {
    /**
     * Stateless, so one instance can be shared.
     */
    public static final ComponentLoaderFactory INSTANCE = new ComponentLoaderFactory();

    public ComponentLoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new ComponentLoader();
    }
}
