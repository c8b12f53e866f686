package dralalio.launcher.util

/**
 * The server answered, but the answer was empty or could not be parsed.
 */
class InvalidServerResponse(cause: Throwable? = null, message: String? = null) :
    ServerConnectionException(cause, message)
