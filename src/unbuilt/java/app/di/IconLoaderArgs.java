/*
 * Immutable pair of an Android Context and a ComponentScope.FeatureFlags value, both set once in
 * the constructor.
 */
package app.di;

import android.content.Context;

public final class IconLoaderArgs {

    public final Context context;
    public final ComponentScope.FeatureFlags callbacks;

    public IconLoaderArgs(Context context, ComponentScope.FeatureFlags callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }
}
