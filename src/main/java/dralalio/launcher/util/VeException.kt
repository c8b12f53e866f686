package dralalio.launcher.util

/**
 * A sign-in, session refresh or sign-out of the launcher account failed (AccountManager); [code]
 * says why: 0 the server could not be reached, 1 a gateway error, 2 an expired token, 3 another
 * server error or an unreadable answer, 4 a token that could not be decoded or belongs to another
 * account, 5 the user data could not be stored, 12 a refused refresh, 14 a session the server no
 * longer accepts, 15 a session of another device.
 */
class VeException(@JvmField val code: Int, cause: Throwable?) : Exception("Account error $code", cause)
