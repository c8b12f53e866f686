/*
 * Builds a ServiceKey from a fixed app name and a value resolved from the container's Context.
 */
package app.di;

import android.content.Context;

public final class ServiceKeyFactory implements ResultTransformer {
    public final String appName;
    public final KeyComponents.Resolver resolver;

    public ServiceKeyFactory(String appName, KeyComponents.Resolver resolver) {
        this.appName = appName;
        this.resolver = resolver;
    }

    @Override
    public final Object transform(DependencySource source) {
        // Any source that is not a DependencyContainer throws ClassCastException at this cast.
        return new ServiceKey(this.appName, this.resolver.resolve((Context) ((DependencyContainer) source).get(Context.class)));
    }
}
