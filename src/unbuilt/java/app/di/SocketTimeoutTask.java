/*
 * Timeout handling for one socket. closeSocket closes it and logs failures at WARNING instead of
 * throwing. toTimeoutException builds the exception reported for a timeout.
 */
package app.di;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeoutTask extends AbstractTimeoutTask {
    public final Socket socket;

    public SocketTimeoutTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void closeSocket() {
        try {
            socket.close();
        } catch (Exception e) {
            SocketDispatcher.logger.log(
                    Level.WARNING, LangChecks.concat(
                            "Failed to close timed out socket ", socket), e);
        } catch (AssertionError e) {
            // Only known platform assertion failures are logged; any other is rethrown.
            if (ComponentResolver.isIgnorable(e)) {
                SocketDispatcher.logger.log(
                        Level.WARNING, LangChecks.concat(
                                "Failed to close timed out socket ", socket), e);
            } else {
                throw e;
            }
        }
    }

    @Override
    public IOException toTimeoutException(IOException cause) {
        // A new SocketTimeoutException with the message timeout; a non-null cause is chained so
        // the original failure stays visible.
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
