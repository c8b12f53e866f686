package dralalio.launcher.util

/**
 * Thrown when an entity (widget, user profile, shortcut, intent) cannot be made or stored as
 * given.
 */
class EntityException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
