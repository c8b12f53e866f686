package app.di;

import android.view.View;

/**
 * Click handler that records a usage report request and then queues the request task.
 */
public final class UsageReportsLambda extends LambdaBase implements SingleArgFunction {
	public UsageReportsLambda(ScreenNavigator owner) {
		super(1);
		this.owner = owner;
	}

	@Override
	public Object invoke(Object o) {
		View view = (View) o;
		UsageManager usageManager = owner.usageManager;
		// The event is tracked before the task is queued, so it is logged even if the task later
		// fails.
		EventTracker.DefaultImpls.track$default(usageManager.eventTracker, "usage_reports_requested", null, 2, null);
		TaskRunner.DefaultImpls.run$default(usageManager.taskRunner, false, null, new UsageReportsRequest(usageManager), 3, null);
		return UnitResult.INSTANCE;
	}

	public final ScreenNavigator owner;
}
