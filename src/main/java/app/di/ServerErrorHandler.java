package app.di;

import dralalio.launcher.util.HttpException;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Error handler for requests answered outside 2xx: throws an HttpException with the status code
 * and the error body, which is left out when it cannot be read.
 */
public final class ServerErrorHandler<T> extends Lambda<T> implements Function1<Response, T> {
    public final ServerClient serverClient;

    public ServerErrorHandler(ServerClient serverClient) {
        super(1);
        this.serverClient = serverClient;
    }

    @Override
    public final T invoke(final Response response) {
        HttpException.ErrorResponse errorResponse = null;
        try {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : null;
            if (text != null && !text.isEmpty()) {
                errorResponse = serverClient.serializer.decodeFromString(HttpException.ErrorResponse.Companion.serializer(), text);
            }
        } catch (IOException | IllegalArgumentException e) {
            // an unreadable or unknown error body leaves only the status code
        }
        throw new HttpException(response.code(), errorResponse);
    }
}
