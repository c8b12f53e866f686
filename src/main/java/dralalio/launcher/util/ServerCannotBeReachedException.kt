package dralalio.launcher.util

/**
 * The launcher's server could not be reached at all (no connection, timeout); worth retrying later,
 * unlike an answer that was wrong.
 */
class ServerCannotBeReachedException(cause: Throwable? = null) : ServerConnectionException(cause)
