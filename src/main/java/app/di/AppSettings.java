/*
 * Bundles the context, shared preferences, content index, remote config and billing repository
 * passed to the constructor into final fields. It also holds fixed values for how icons are drawn.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;

public final class AppSettings {
    public final Context context;
    public final SharedPreferences preferences;
    public final ContentIndex serializer;
    public final RemoteConfig storage;
    public final BillingRepository config;

    /** How Sesame's quick searches (QuickSearchItem) draw their icon: shown, with no tint of their own. */
    public final int tintColor = 0;
    public final PorterDuff.Mode tintMode = null;
    public final boolean showIcon = true;

    public AppSettings(Context context, SharedPreferences sharedPreferences, RemoteConfig featureFlags3, ContentIndex contentIndex, BillingRepository billingRepository) {
        this.context = context;
        this.preferences = sharedPreferences;
        // The RemoteConfig argument is stored in storage, the ContentIndex in serializer and the
        // BillingRepository in config.
        this.storage = featureFlags3;
        this.serializer = contentIndex;
        this.config = billingRepository;
    }
}
