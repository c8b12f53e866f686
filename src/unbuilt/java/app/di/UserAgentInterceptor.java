package app.di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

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
    public final Response intercept(Interceptor.Chain chain) {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;

        HttpRequest request = realChain.request;
        Objects.requireNonNull(request);
        // Existing request tags are copied, so the new request keeps them.
        Map tags = new LinkedHashMap();
        Map requestTags = request.tags;
        if (requestTags.isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            Map existingTags = request.tags;
            tags = new LinkedHashMap(existingTags);
        }

        Headers.HeadersBuilder headersBuilder = request.headers.newBuilder();
        String name = "User-Agent";
        String value = this.userAgent;
        Headers.HeadersCompanion headersCompanion = Headers.Companion;
        // The name and value are checked before use, so an invalid user agent fails here rather
        // than later in the chain.
        headersCompanion.checkName(name);
        headersCompanion.checkValue(value, name);
        // Existing User-Agent headers are removed first, so exactly one remains.
        headersBuilder.removeAll(name);
        headersBuilder.set(name, value);

        HttpRequest newRequest;
        if (request.url != null) {
            HttpUrl url = request.url;
            String method = request.method;
            Headers headers = headersBuilder.build();
            AbstractStreamCodec body = request.body;
            byte[] emptyBytes = ByteUtils.EMPTY_BYTES;
            Map newTags;
            // An empty tag set becomes the shared empty map; otherwise the copy is read-only.
            if (tags.isEmpty()) {
                newTags = (Map<? extends Class<?>, ?>) EmptyMap.INSTANCE;
            } else {
                newTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
            }

            newRequest = new HttpRequest(url, method, headers, body, newTags);
        } else {
            // A request cannot be rebuilt without a URL.
            throw new IllegalStateException("url == null".toString());
        }

        return realChain.proceed(newRequest);
    }
}
