package app.di;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

/**
 * The advanced screen's "Analytics" sheet: keep or change whether advanced usage analytics is on.
 * The choice is stored under the key UsageAnalyticsManager watches, which starts or stops the
 * reports when it changes.
 */
public final class AnalyticsDialogAction extends Lambda implements Function1 {
    public final SharedPreferences prefs;

    public AnalyticsDialogAction(SharedPreferences prefs) {
        super(1);
        this.prefs = prefs;
    }

    @Override
    public Object invoke(Object receiver) {
        ListBuilder.Builder builder = (ListBuilder.Builder) receiver;
        builder.setTitleRes(R.string.analytics);
        boolean enabled = prefs.getBoolean("dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", false);
        builder.addEnableToggle(enabled, () -> Unit.INSTANCE, on -> {
            prefs.edit().putBoolean("dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", (Boolean) on).apply();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
