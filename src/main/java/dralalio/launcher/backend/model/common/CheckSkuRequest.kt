package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * What the purchase screen posts to the store's check-sku call before a purchase: the product
 * (SKU) to buy and the app's version code.
 */
@Serializable
data class CheckSkuRequest(
    val sku: String,
    val version: String,
)
