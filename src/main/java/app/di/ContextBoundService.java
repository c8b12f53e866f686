package app.di;

import android.content.Context;

/**
 * The context a settings screen runs in, with the dialog collaborators (Koin-scoped, built by
 * ContextBoundFactory); LookPreferences hands it to the font picker.
 */
public final class ContextBoundService {
    public final Context context;
    public final ComponentScope.FeatureFlags featureFlags;

    public ContextBoundService(Context context, ComponentScope.FeatureFlags featureFlags) {
        this.context = context;
        this.featureFlags = featureFlags;
    }
}
