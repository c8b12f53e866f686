/*
 * Carries the state of a suspended fetchForecast call. invokeSuspend stores the resumed result and
 * sets the label's sign bit. It then calls fetchForecast again, passing itself so that call can
 * read the result, label and saved locals.
 */
package app.di;

public final class SuspendCallState extends TrackedRequest {
    public final WeatherRepository repository;

    public Object result;

    public Object savedLocal1;

    public Object savedLocal2;

    public Object savedLocal3;

    public int label;

    public SuspendCallState(WeatherRepository repository, Continuation<? super SuspendCallState> completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Flag the state as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        final WeatherRepository repository = this.repository;
        return WeatherRepository.fetchForecast(repository, null, this);
    }
}
