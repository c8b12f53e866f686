/*
 * One-argument Kotlin callback: on invoke it logs a usage_reports_requested event, then shows the
 * owner manager's usage source with a request built from that same manager, and returns Unit.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UsageReportsLambda extends Lambda implements Function1 {
	public UsageReportsLambda(ScreenNavigator owner) {
		super(1);
		this.owner = owner;
	}

	@Override
	public Object invoke(Object o) {
		View view = (View) o;
		UsageAnalyticsManager usageManager = owner.usageManager;
		usageManager.getEventLogger().logEvent("usage_reports_requested", null);
		usageManager.getUsageSource().show(true, null, new UsageReportsRequest(usageManager));
		return Unit.INSTANCE;
	}

	public final ScreenNavigator owner;
}
