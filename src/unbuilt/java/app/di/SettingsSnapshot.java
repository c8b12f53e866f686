/*
 * Captures the application context, a start time and option values taken from a
 * ParcelableSnapshot. With null options, every option field keeps its default: data collection is
 * enabled, `creationTime` is 0 and the rest are null.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

public final class
SettingsSnapshot {
    public final Context appContext;
    public final Long startTimeMillis;
    public String appId;
    public String apiKey;
    public String projectId;
    public boolean dataCollectionEnabled=true;
    public ParcelableSnapshot config;
    public long creationTime;
    public String storageBucket;
    public Boolean dataCollectionDefault;

    public SettingsSnapshot(Context context, ParcelableSnapshot firebaseOptions,
                            Long creationTimeMillis) {
        Context applicationContext = context.getApplicationContext();
        // Throws NullPointerException with the message "null reference" when there is no
        // application context.
        Objects.requireNonNull(applicationContext, "null reference");

        this.appContext = applicationContext;
        this.startTimeMillis = creationTimeMillis;
        // The options are copied field by field: appId from summary, apiKey from title and
        // creationTime from endTime.
        if (firebaseOptions != null) {
            config = firebaseOptions;
            appId = firebaseOptions.summary;
            apiKey = firebaseOptions.title;
            projectId = firebaseOptions.projectId;
            dataCollectionEnabled = firebaseOptions.enabled;
            creationTime = firebaseOptions.endTime;
            storageBucket = firebaseOptions.storageBucket;

            Bundle bundle = firebaseOptions.extras;
            if (bundle != null) {
                // This runs only when an extras bundle exists; otherwise the field stays null. A
                // bundle without the key yields true, the default given to getBoolean.
                this.dataCollectionDefault = bundle
                        .getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }

}
