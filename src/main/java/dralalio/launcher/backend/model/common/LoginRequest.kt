package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * What the purchase verification posts to the licence server's login (CommonUtilsKt.fetchPurchaseToken):
 * the Pro product, the Play purchase token, this device's id and the licence token held so far.
 */
@Serializable
class LoginRequest(
    @JvmField val productId: String,
    @JvmField val purchaseToken: String,
    @JvmField val deviceId: String,
    @JvmField val jwt: String?,
)

/** The licence server's answer: a signed licence token, or the error that kept it back. */
@Serializable
class LoginResponse(
    @JvmField val token: String? = null,
    @JvmField val error: String? = null,
)
