package app.di;

import android.os.Bundle;

import java.util.Objects;

/**
 * A pending analytics call that, when run, asks the client's measurement service to clear the
 * conditional user property named by origin, name and parameters.
 */
public final class ClearConditionalPropertyTask extends PendingAnalyticsCall {

    public final String name;
    public final Bundle params;
    public final AnalyticsClient analytics;
    public final String origin;

    public ClearConditionalPropertyTask(
            AnalyticsClient analytics, String origin, String name, Bundle params) {
        super(analytics, true);
        this.analytics = analytics;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        MeasurementService service =
                analytics.service;
        // If the client has no service, this throws NullPointerException with the message "null
        // reference" before any call is made.
        Objects.requireNonNull(service, "null reference");
        service.clearConditionalUserProperty(origin, name, params);
    }
}
