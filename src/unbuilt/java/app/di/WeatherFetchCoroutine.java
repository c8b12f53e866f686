package app.di;

public final class WeatherFetchCoroutine extends SuspendBlock implements BinaryFunction {
    public final WeatherRepository repository;
    public final StringKey $location;
    public final String $language;

    public WeatherFetchCoroutine(WeatherRepository weatherRepository, StringKey stringKey, String language, ContinuationRef<? super WeatherFetchCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.repository = weatherRepository;
        this.$location = stringKey;
        this.$language = language;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        ContinuationRef continuation = (ContinuationRef) obj2;
        // Each invocation builds a fresh instance with the new continuation instead of reusing
        // this one.
        return new WeatherFetchCoroutine(this.repository, this.$location, this.$language, continuation).invokeSuspend(UnitObject.instance);
    }

    @Override
    public final ContinuationRef<UnitObject> create(Object obj, ContinuationRef<?> continuation) {
        return (ContinuationRef<UnitObject>) (ContinuationRef) new WeatherFetchCoroutine(this.repository, this.$location, this.$language, (ContinuationRef) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value carries a failure from a prior step.
        ResultChecks.throwOnFailure(obj);
        String accessToken = this.repository.powerPolicy.getAccessToken();
        // Without an access token no request is sent and the result is null.
        if (accessToken == null) {
            return null;
        }
        ApiRequest.Builder builder = new ApiRequest.Builder();
        StringBuilder stringBuilder = new StringBuilder();
        // The query is built from coordinates and language without escaping, so the language value
        // must already be URL-safe.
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
        builder.header("Authorization", stringBuilder.toString());
        ApiRequest request = builder.build();
        WeatherRepository weatherRepository = this.repository;
        // The response body is parsed and cached by CacheWriteLambda, whose result is the value
        // returned here.
        return weatherRepository.httpClient.execute(request, new CacheWriteLambda(weatherRepository));
    }
}
