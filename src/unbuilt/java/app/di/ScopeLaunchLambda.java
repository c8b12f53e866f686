/*
 * Dialog callback that takes two arguments without reading them, launches LaunchBody with the
 * stored delay on the stored component's scope, and returns the unit instance.
 */
package app.di;

@SuppressWarnings("all")
public final class ScopeLaunchLambda extends LambdaBase implements Function2 {
    public final AppComponent scope;
    public final long delayMillis;

    public ScopeLaunchLambda(AppComponent appComponent, long j) {
        // The arity passed to the base class is 2, matching the two parameters of invoke.
        super(2);
        this.scope = appComponent;
        this.delayMillis = j;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SimpleDialog $this$show = (SimpleDialog) p1;
        DialogResult outcome = (DialogResult) p2;
        {
            AppComponent appComponent = this.scope;
            final long delay = delayMillis;
            // The launched job is not kept, so invoke returns at once and does not wait for the
            // delay or the body to finish.
            CoroutineBuilders.launch$default(appComponent.scope, null, 0, new LaunchBody(delay, appComponent, null), 3, null);
        }
        return UnitObject.instance;
    }
}
