package dralalio.launcher.util

/**
 * A request to the launcher's server failed: it could not be sent or its answer could not be read.
 * Subclasses say what was wrong with the answer.
 */
open class ServerConnectionException(cause: Throwable? = null, message: String? = null) :
    RuntimeException(message, cause)
