package app.di

import android.net.Uri

/** Muzei's content provider (its API's MuzeiContract.Artwork.CONTENT_URI): the current artwork. */
object ArtworkUris {
    @JvmField
    val currentArtwork: Uri = Uri.parse("content://com.google.android.apps.muzei/artwork")
}
