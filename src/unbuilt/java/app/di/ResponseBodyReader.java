package app.di;

/**
 * Success handler for executeParsedOrError: reads the body as text and passes it to the caller's
 * reader.
 */
public final class ResponseBodyReader<TValue> extends Lambda implements Function1<Response, TValue> {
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
