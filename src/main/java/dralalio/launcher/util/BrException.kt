package dralalio.launcher.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/** A failed Play billing call, carrying its [result]. */
class BrException(val result: BillingResult) : Exception(result.debugMessage) {

    val billingResult: BillingResult
        get() = result

    fun isOk(): Boolean = result.responseCode == BillingClient.BillingResponseCode.OK

    /** True when the call failed for want of a connection to the billing service. */
    fun isNetworkError(): Boolean = result.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
        result.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR

    /**
     * True when the call failed because the billing service or the network is not reachable, so a
     * retry has to wait for a connection (the purchase screen waits, then tries again).
     */
    fun isFatal(): Boolean = isNetworkError() ||
        result.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
}
