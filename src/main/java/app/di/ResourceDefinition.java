/*
 * A Koin definition lambda that ignores its scope and parameters and returns a new
 * ResourceProvider on each call; INSTANCE is the shared instance.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Builds the ResourceProvider the general settings screen takes. */
public final class ResourceDefinition extends Lambda implements Function2 {
    public static final ResourceDefinition INSTANCE = new ResourceDefinition();

    public ResourceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return new ResourceProvider();
    }
}
