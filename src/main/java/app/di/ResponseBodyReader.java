/*
 * Wraps a string reader as a response handler; each call reads the body via
 * ServerClient.parseBody, so empty bodies and read errors fail the same way there.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;
public final class ResponseBodyReader<TValue> extends Lambda<TValue> implements Function1<Response, TValue> {
    public final Function1<? super String, ? extends TValue> reader;

    public ResponseBodyReader(Function1<? super String, ? extends TValue> reader) {
        super(1);
        this.reader = reader;
    }

    @Override
    public final TValue invoke(final Response response) {
        return ServerClient.parseBody(response, this.reader);
    }
}
