package dralalio.launcher.util

/**
 * Stored user data (a signed token) could not be decoded.
 */
class DecException(message: String) : Exception(message)
