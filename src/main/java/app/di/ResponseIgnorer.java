/*
 * A response handler that discards the response and returns Unit; its single shared instance
 * serves requests whose reply body is not needed.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;
public final class ResponseIgnorer extends Lambda<Unit> implements Function1<Response, Unit> {
    public static final ResponseIgnorer instance = new ResponseIgnorer();

    public ResponseIgnorer() {
        super(1);
    }

    @Override
    public final Unit invoke(final Response it) {
        return Unit.INSTANCE;
    }
}
