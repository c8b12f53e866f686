package app.di

import dralalio.launcher.util.BrException
import com.android.billingclient.api.BillingResult
import app.di.RetryUtils as Retry
import com.android.billingclient.api.BillingClient as AbstractStreamCodec
import com.android.billingclient.api.BillingClientStateListener as BillingStateListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Starts connecting as soon as it is constructed.
 */
class BillingConnection(
    private val scope: CoroutineScope,
    private val connection: AbstractStreamCodec,
    private val logger: AnalyticsLogger,
    private val setupBlock: suspend () -> Unit
) : BillingStateListener {

    /**
     * Unlimited capacity means trySend from onBillingSetupFinished never fails or suspends, so a
     * result is never dropped while receive is pending.
     */
    private val resultChannel = Channel<BillingResult>(Channel.UNLIMITED)
    private val isConnecting = AtomicBoolean(false)

    init {
        startConnection()
    }

    fun startConnection() {
        // Only one connect loop runs at a time: getAndSet claims the flag, and it is cleared only
        // after the retry loop finishes, so repeated calls while connecting do nothing.
        if (!connection.isReady() && !isConnecting.getAndSet(true)) scope.launch {
            Retry.retry(6, 4_000L) { attempt ->
                if (connection.isReady()) {
                    setupBlock()
                    return@retry
                }
                AppLog.d("Trying to start connection (attempt #$attempt)")
                connection.startConnection(this@BillingConnection)

                // Waits for the outcome of this attempt, which the billing client delivers through
                // onBillingSetupFinished (at once when no billing service can be bound).
                val result = resultChannel.receive()
                when (result.responseCode) {
                    -3 -> AppLog.w(describe(result))
                    3 -> AppLog.e(describe(result))
                    5 -> AppLog.w(describe(result))
                    -1 -> throw BrException(result)
                    0 -> {
                        AppLog.d("onConnected")
                        setupBlock()
                    }

                    else -> {
                        val e = BrException(result)
                        e.report()
                        throw e
                    }
                }
            }
            // Success is judged by readiness after the loop ends, not by the last result code.
            val result = if (connection.isReady()) "billing_connection_successful" else "billing_connection_failed"
            logger.log(result)
            isConnecting.set(false)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        resultChannel.trySend(result)
    }

    companion object
}

// Joins: BillingConnection's names for the members the tree holds under others.

/** Runs [block] up to [times] times, [wait] ms apart and doubling, until one attempt does not throw. */
private suspend fun Retry.retry(times: Int, wait: Long, block: suspend (attempt: Int) -> Unit) {
    var attempt = 0
    retry(times, wait, wait, { true }) { block(attempt++) }
}

private fun AppLog.d(message: String) = log(message)

private fun AppLog.w(message: String) = warn(message)

private fun AppLog.e(message: String) = warn(message)

private fun describe(result: BillingResult) = "Billing response ${result.responseCode}: ${result.debugMessage}"

private fun BrException.report() = ErrorReporter.report(this)
