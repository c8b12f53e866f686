package dralalio.launcher.util

/**
 * A signed token from the backend failed verification: wrong issuer, malformed token, bad Base64
 * signature, invalid key or a signature that does not match.
 */
class SiException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)
