package app.di;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The servers setting: when the system property launcher.servers names a server (for example
 * http://localhost:8080), each request for a *.example host goes to that server instead, with the
 * host it was meant for in its Host header; without the setting, requests go out unchanged.
 */
public final class ServersSetting implements Interceptor {
    public static final String PROPERTY = "launcher.servers";

    /** The server that the setting names, or null when none is set. */
    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        return value == null ? null : HttpUrl.parse(value);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl server = server();
        if (server == null || !url.host().endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl moved = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(moved).header("Host", url.host()).build());
    }
}
