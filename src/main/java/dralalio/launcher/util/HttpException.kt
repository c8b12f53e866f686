package dralalio.launcher.util

import kotlinx.serialization.Serializable

/**
 * The server answered with a status outside 2xx ([statusCode]); [errorResponse] is its error body
 * when one could be read.
 */
class HttpException(@JvmField val statusCode: Int, @JvmField val errorResponse: ErrorResponse?) :
    ServerConnectionException(null, "HTTP $statusCode") {

    /** The error body of a refused request; [code] names the error (e.g. DEVICE_ID_SESSION_MISMATCH). */
    @Serializable
    class ErrorResponse(@JvmField val code: String? = null)
}
