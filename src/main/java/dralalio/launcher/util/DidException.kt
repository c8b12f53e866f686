package dralalio.launcher.util

/**
 * A signed token from the backend was issued for another device id (its "did" claim differs from
 * the one this install expects).
 */
class DidException : RuntimeException()
