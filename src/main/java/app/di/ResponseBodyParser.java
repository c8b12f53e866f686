/*
 * Turns a response into a value by reading its whole body as a string and handing that string to
 * the stored parser.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;
import okhttp3.ResponseBody;
import dralalio.launcher.util.InvalidServerResponse;
import dralalio.launcher.util.ServerConnectionException;

import java.io.IOException;

public final class ResponseBodyParser<TValue> extends Lambda<TValue> implements Function1<Response, TValue> {
    public final Function1<? super String, ? extends TValue> parser;

    public ResponseBodyParser(Function1<? super String, ? extends TValue> parser) {
        super(1);
        this.parser = parser;
    }

    @Override
    public final TValue invoke(final Response response) {
        String body;
        try {
            ResponseBody responseBody = response.body();
            // A missing body, or one whose text comes back null, is rejected as an invalid server
            // response before the parser runs.
            if (responseBody == null || (body = responseBody.string()) == null) {
                throw new InvalidServerResponse(null, "empty response body");
            }
        } catch (IOException e) {
            throw new ServerConnectionException((java.lang.Throwable) e, null);
        }

        return this.parser.invoke(body);
    }
}
