package app.di

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import dralalio.launcher.util.BrException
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
     * Unlimited capacity means trySend from the connect path and from sendResult never fails or
     * suspends, so a result is never dropped while receive is pending.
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
                val connection = connection as BillingClientImpl

                when {
                    connection.isReady() -> {
                        BillingClient.log("BillingClient", "Service connection is valid. No need to re-initialize.")
                        resultChannel.trySend(BillingResults.alreadyConnected)
                    }

                    connection.state == 1 -> {
                        Log.isLoggable("BillingClient", 5)
                        resultChannel.trySend(BillingResults.connectionInProgress)
                    }

                    connection.state == 3 -> {
                        Log.isLoggable("BillingClient", 5)
                        resultChannel.trySend(BillingResults.clientClosed)
                    }

                    else -> {
                        // Marks the client as connecting before binding, so a concurrent start
                        // sees state 1 and reports connection in progress instead of binding
                        // twice.
                        connection.state = 1
                        val purchasesUpdatedListener = connection.listener!!
                        val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                        val receiver = purchasesUpdatedListener.receiver
                        val context = purchasesUpdatedListener.context
                        // The receiver is registered at most once per listener; the flag prevents
                        // a second registration on later attempts.
                        if (!receiver.registered) {
                            context.registerReceiver(receiver.owner.receiver, intentFilter)
                            receiver.registered = true
                        }

                        BillingClient.log("BillingClient", "Starting in-app billing setup.")
                        connection.serviceConnection = ServiceConnectionImpl(connection, this@BillingConnection)
                        val explicitServiceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                        explicitServiceIntent.setPackage("com.android.vending")

                        // Binds only to the Play Store's own billing service
                        var bound = false
                        val services = connection.appContext.packageManager
                            .queryIntentServices(explicitServiceIntent, 0)
                        if (services != null && !services.isEmpty()) {
                            val serviceInfo = services[0].serviceInfo
                            if (serviceInfo != null) {
                                val str = serviceInfo.packageName
                                val str2 = serviceInfo.name
                                if ("com.android.vending" == str && str2 != null) {
                                    val componentName = ComponentName(str, str2)
                                    val launchIntent = Intent(explicitServiceIntent)
                                    launchIntent.setComponent(componentName)
                                    launchIntent.putExtra("playBillingLibraryVersion", connection.version)
                                    if (connection.appContext.bindService(launchIntent, connection.serviceConnection, 1)) {
                                        BillingClient.log("BillingClient", "Service was bonded successfully.")
                                        bound = true
                                    } else {
                                        Log.isLoggable("BillingClient", 5)
                                    }
                                } else {
                                    Log.isLoggable("BillingClient", 5)
                                }
                            }
                        }

                        // When no Play Store service could be bound, state returns to 0 so a later
                        // attempt takes this branch again, and a result is queued so the receive
                        // below does not wait forever.
                        if (!bound) {
                            connection.state = 0
                            BillingClient.log("BillingClient", "Billing service unavailable on device.")
                            resultChannel.trySend(BillingResults.serviceUnavailable)
                        }
                    }
                }

                // Waits for the outcome of this attempt: either a result queued above, or one
                // delivered later through sendResult by the service connection after binding.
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

    override fun sendResult(result: BillingResult) {
        resultChannel.trySend(result)
    }

    companion object
}
