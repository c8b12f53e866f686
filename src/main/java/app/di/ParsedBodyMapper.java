/*
 * Feeds the response body, read as text through ServerClient.parseBody, to a string parser;
 * executeParsedOrError uses it to handle non-2xx replies.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;
public final class ParsedBodyMapper<T> extends Lambda<T> implements Function1<Response, T> {
    public final Function1<? super String, ? extends T> parser;

    public ParsedBodyMapper(Function1<? super String, ? extends T> parser) {
        super(1);
        this.parser = parser;
    }

    @Override
    public final T invoke(final Response it) {
        return ServerClient.parseBody(it, this.parser);
    }
}
