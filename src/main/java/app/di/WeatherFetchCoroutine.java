/*
 * Coroutine body that requests forecast JSON for a location and language from the weather endpoint
 * and hands the response to CacheWriteLambda for parsing and caching. The coroutine machinery
 * calls create or invoke to get a fresh instance carrying the same repository, location and
 * language, then runs invokeSuspend. The result is whatever the HTTP client's executeParsed
 * returns, or null when no access token is available.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;

public final class WeatherFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeatherRepository repository;
    public final LatLngPoint $location;
    public final String $language;

    public WeatherFetchCoroutine(WeatherRepository weatherRepository, LatLngPoint stringKey, String language, Continuation<? super WeatherFetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = weatherRepository;
        this.$location = stringKey;
        this.$language = language;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // The scope argument is unused; only the continuation goes into the new instance.
        return new WeatherFetchCoroutine(this.repository, this.$location, this.$language, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WeatherFetchCoroutine(this.repository, this.$location, this.$language, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, which must be checked before the suspend
        // body runs.
        ResultKt.throwOnFailure(obj);
        String accessToken = this.repository.powerPolicy.getAccessToken();
        // Without a token, no request is sent and the coroutine completes with null.
        if (accessToken == null) {
            return null;
        }
        Request.Builder builder = new Request.Builder();
        StringBuilder stringBuilder = new StringBuilder();
        // For example, latitude 52.5, longitude 13.4 and language "de" give
        // ...weather2?lat=52.5&long=13.4&lang=de.
        stringBuilder.append("https://app.example/api/weather2?lat=");
        stringBuilder.append(this.$location.latitude);
        stringBuilder.append("&long=");
        stringBuilder.append(this.$location.longitude);
        stringBuilder.append("&lang=");
        stringBuilder.append(this.$language);
        builder.url(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("Bearer ");
        stringBuilder.append(accessToken);
        // The token goes in a standard Bearer Authorization header.
        builder.header("Authorization", stringBuilder.toString());
        Request request = builder.build();
        WeatherRepository weatherRepository = this.repository;
        // The same repository backs the callback, which parses the body and caches it.
        return weatherRepository.httpClient.executeParsed(request, new CacheWriteLambda(weatherRepository));
    }
}
