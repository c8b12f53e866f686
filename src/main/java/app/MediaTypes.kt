package app

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Content types of the bodies the launcher posts to its servers.
 */
object MediaTypes {
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
}
