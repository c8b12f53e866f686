package app.di

import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * The API token a request carries: a hash of its body (SHA-256; no caller names the function).
 */
fun createApiToken(bytes: ByteArray): ByteString = bytes.toByteString().sha256()
