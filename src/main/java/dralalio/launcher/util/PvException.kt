package dralalio.launcher.util

import app.di.ProductPurchase

/**
 * The verification of a stored purchase failed. [reason] says why: 0 the server could not be
 * reached, 1 the server does not know the purchase (404), 2 the licence token has expired (the
 * device's clock), 3 the server refused or answered wrongly, 4 the token's signature failed,
 * 5 an unexpected error, 6 Play's purchases disagree, 8 Play does not hold the purchase, 9 no
 * purchase history while the remote config allows none, 10 not a Pro product, 11 cancelled.
 * [status] and [details] are the purchase (its state; its text for the support mail).
 */
class PvException(
    @JvmField val reason: Int,
    @JvmField val status: ProductPurchase,
    cause: Throwable?,
) : Exception("Purchase verification failed ($reason)", cause) {

    @JvmField
    val details: ProductPurchase = status

    /** Trying again cannot help: the server, the store or the clock gave a final answer. */
    val isPermanent: Boolean
        get() = reason in PERMANENT

    /** The server could not be reached: the verification waits for a connection first. */
    val requiresAuth: Boolean
        get() = reason == 0

    private companion object {
        val PERMANENT = setOf(1, 2, 4, 8, 9, 10)
    }
}
