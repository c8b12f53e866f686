package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * The app-info server's answer for one package (AppInfoFetcher): the app's tags and its tag labels;
 * both empty for an app that has not been rated. The JSON keys are the property names.
 */
@Serializable
data class AppInfoResponse(
    @JvmField val tags: List<String>,
    @JvmField val tagLabels: List<String>,
)
