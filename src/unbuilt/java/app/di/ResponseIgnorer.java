package app.di;

/**
 * Success handler for requests whose response body is not needed; the response is closed without
 * being read.
 */
public final class ResponseIgnorer extends Lambda implements Function1<Response, UnitObject> {
    public static final ResponseIgnorer instance = new ResponseIgnorer();

    public ResponseIgnorer() {
        super(1);
    }

    @Override
    public final UnitObject invoke(final Response it) {
        return UnitObject.instance;
    }
}
