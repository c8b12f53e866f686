package app.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replaces any User-Agent header on each request with this client's value before the request goes
 * on down the chain.
 */
public final class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        super();
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Existing request tags are kept by newBuilder. header() checks the name and value before
        // use, so an invalid user agent fails here rather than later in the chain, and removes any
        // existing User-Agent headers first, so exactly one remains.
        Request newRequest = request.newBuilder().header("User-Agent", this.userAgent).build();
        return chain.proceed(newRequest);
    }
}
