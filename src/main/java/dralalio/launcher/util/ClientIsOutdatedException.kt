package dralalio.launcher.util

/**
 * This version of the launcher is no longer served: requests are refused before they are sent.
 */
class ClientIsOutdatedException : ServerConnectionException(null, "client is outdated")
